/*
 * Ada sends a text to a group of three, bob's device marks it read, and the read status screen is
 * opened for that message. Its list must show the members who have not read it first, each with an
 * "Unread" label, and then the readers.
 */
package com.zalmevel.teams.imkit.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.domain.MsgObject;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.callback.SendMessageCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.MessageAction;
import com.zalmevel.teams.imlib.module.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Who has read a group message: the unread members first, then the readers. */
@RunWith(RobolectricTestRunner.class)
public class MsgReadStatusJobTest {

    @Test
    public void showsWhoReadTheMessage() throws Exception {
        WeaverIMClient client = ImKit.signIn("ada", "k13", "ua");
        ImKit.Peer bob = new ImKit.Peer("k13", "ub", "bob");
        new ImKit.Peer("k13", "uc", "carol");
        ImKit.Result<GroupInfo> created = new ImKit.Result<>();
        client.createGroup("standup", 0, Arrays.asList(new User("k13", "ub"), new User("k13", "uc")), created);
        String groupId = created.await("group").groupId;
        // The callback stores the message only when the action reports success, so the wait below
        // ends on the sent message, whose id is used afterwards.
        final UIMessage[] sent = new UIMessage[1];
        client.sendMessage(ChatTarget.getGroupMsgTarget(0, groupId), MsgObject.getTextObject("standup at ten"),
                new SendMessageCallback() {
                    @Override
                    public void onMessageAction(MessageAction action, UIMessage message) {
                        if (action.status == MessageAction.MessageStatus.success) {
                            sent[0] = message;
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                    }
                });
        // Every later step needs the message's id, so the test waits for the send to succeed
        // first.
        ImKit.await("send", () -> sent[0] != null);
        // Bob marks the message read by passing its id in a JSON array. bob.next(1321) then waits
        // for the reply with that code, so the read state is in place before the screen asks for
        // it.
        bob.engine.SetGroupMsgReadStatusByMsgid(bob.seq(), groupId, "[\"" + sent[0].id + "\"]");
        bob.next(1321);

        ActivityController<ImKit.Host> screen = ImKit.open(MsgReadStatusFragment.class,
                ImKit.uri("group_msg_read_status?group_type=0&group_id=" + groupId + "&msg_id=" + sent[0].id), null);
        RecyclerView list = screen.get().findViewById(R.id.et_recycler_view);
        // Both names must be shown before the order is checked, and the list is laid out on each
        // check since rows exist only after layout.
        ImKit.await("read status", () -> {
            ImKit.layout(list);
            return ImKit.texts(list).contains("bob") && ImKit.texts(list).contains("carol");
        });
        // Carol has not read the message, so she comes first, with "Unread" after her name; bob,
        // the reader, follows at index 2.
        assertEquals("carol", ImKit.texts(list).get(0));
        assertEquals("Unread", ImKit.texts(list).get(1));
        assertEquals("bob", ImKit.texts(list).get(2));
    }
}
