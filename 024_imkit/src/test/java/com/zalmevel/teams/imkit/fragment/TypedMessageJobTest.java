/*
 * Sends an entity card and a plain text into a one-to-one chat, then opens that chat's
 * typed-message list for entities. Each send waits for its success callback, so both messages
 * exist before the screen loads. The test waits until the card's title is shown, then checks the
 * module label and that the text message is left out.
 */
package com.zalmevel.teams.imkit.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.MsgObject;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.SendMessageCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.MessageAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A chat's messages of one kind: the item cards sent in the chat, without its texts. */
@RunWith(RobolectricTestRunner.class)
public class TypedMessageJobTest {

    private static void send(WeaverIMClient client, ChatTarget target, MsgObject object) throws Exception {
        // A one-element array, so the anonymous callback can set the flag that the wait below
        // polls.
        final boolean[] done = new boolean[1];
        client.sendMessage(target, object, new SendMessageCallback() {
            @Override
            public void onMessageAction(MessageAction action, UIMessage message) {
                // The flag is OR-ed in, so once a success action arrives, any later non-success
                // action cannot clear it.
                done[0] |= action.status == MessageAction.MessageStatus.success;
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
            }
        });
        ImKit.await("send", () -> done[0]);
    }

    @Test
    public void listsTheItemCards() throws Exception {
        WeaverIMClient client = ImKit.signIn("ada", "k6", "ua");
        new ImKit.Peer("k6", "ub", "bob");
        ChatTarget withBob = ChatTarget.getSingleMsgTarget("k6", "ub");
        UIMessage card = new UIMessage();
        card.messageType = 8;
        card.entityId = "77";
        card.entityName = "Release plan";
        card.entityModuleName = "task";
        // The card is built as a UI message and converted to a message object for sending, with
        // its entity id, name and module set.
        send(client, withBob, MsgObject.getMsgObjectFromUI(card));
        send(client, withBob, MsgObject.getTextObject("see the card"));

        ActivityController<ImKit.Host> screen = ImKit.open(TypedMessageFragment.class,
                ImKit.uri("typed_message/1?cid=k6&uid=ub&search_type=entity"), null);
        RecyclerView list = screen.get().findViewById(R.id.et_recycler_view);
        ImKit.await("cards", () -> {
            ImKit.layout(list);
            return ImKit.texts(list).contains("Release plan");
        });
        List<String> shown = ImKit.texts(list);
        // The module name was given in lower case, so the row shows it as a formatted label, not
        // the raw value.
        assertTrue(shown.toString(), shown.contains("Task"));
        // The text sent in the same chat must not appear in the entity list.
        assertFalse(shown.contains("see the card"));
    }
}
