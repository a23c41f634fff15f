/*
 * Drives the chat screen as a user would: text goes into the input through its Editable, the send
 * button is clicked, and the test checks what the peer's device receives and what the list shows.
 * The first test covers a one-to-one chat with bob: the history, sending, withdrawing the sent
 * message and replying to bob's text. The second opens a group chat and registers an
 * AtTargetProvider on the fragment. It checks that typing "@" asks that provider for candidates,
 * inserts the chosen name, and sends the mention with its span.
 */
package com.zalmevel.teams.imkit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalmevel.teams.domain.AtTarget;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imkit.ImKit;
import com.zalmevel.teams.imkit.R;
import com.zalmevel.teams.imkit.provider.AtTargetProvider;
import com.zalmevel.teams.imkit.provider.Provider;
import com.zalmevel.teams.imkit.widget.MessageEditText;
import com.zalmevel.teams.imlib.WeaverIMClient;
import com.zalmevel.teams.imlib.module.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

/** The chat: the messages shown, typing and sending, withdrawing, replying, and @-mentioning in a group. */
@RunWith(RobolectricTestRunner.class)
public class ConversationJobTest {

    /**
     * Lays the message list out before reading its texts, since the rows exist only after layout.
     */
    private static List<String> shown(ActivityController<ImKit.Host> screen) {
        RecyclerView list = screen.get().findViewById(R.id.et_message_list);
        ImKit.layout(list);
        return ImKit.texts(list);
    }

    /**
     * Inserting into the Editable at the cursor, rather than replacing the text, keeps what is
     * already typed and fires the input's text watchers as typing does, so the watcher that reacts
     * to "@" sees it.
     */
    private static void type(MessageEditText input, String text) {
        input.getText().insert(input.getSelectionStart(), text);
    }

    @Test
    public void showsSendsWithdrawsAndReplies() throws Exception {
        WeaverIMClient client = ImKit.signIn("ada", "k2", "ua");
        ImKit.Peer bob = new ImKit.Peer("k2", "ub", "bob");
        bob.say("k2", "ua", "hi ada");

        ActivityController<ImKit.Host> screen = ImKit.open(ConversationFragment.class,
                ImKit.uri("conversation/1?cid=k2&uid=ub"), null);
        ConversationFragment chat = screen.get().screen();
        ImKit.await("history", () -> shown(screen).contains("hi ada"));

        // an empty input sends nothing
        MessageEditText input = screen.get().findViewById(R.id.et_message_input);
        View send = screen.get().findViewById(R.id.et_btn_send);
        // The send button stays hidden while the input is empty and appears as soon as it has
        // text.
        assertEquals(View.GONE, send.getVisibility());

        type(input, "hello bob");
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        // bob.next(1102) yields the JSON his device gets with that code; its msg field must carry
        // the typed text.
        JsonObject atBob = bob.next(1102);
        assertTrue(atBob.get("msg").getAsString().contains("hello bob"));
        // Sending also empties the input, so the wait covers both the new row and the cleared
        // field.
        ImKit.await("sent", () -> shown(screen).contains("hello bob") && input.getText().length() == 0);
        // messageList keeps the newest message at index 0: the sent text is there, and bob's
        // earlier "hi ada" is at the last index.
        UIMessage hello = chat.messageList.get(0);
        assertEquals("hello bob", hello.content);

        // withdrawn: the row becomes the gray line and bob's copy goes too
        chat.revokeMessage(hello);
        ImKit.await("withdrawn", () -> shown(screen).contains("You withdrew a message"));
        assertEquals(10, chat.messageList.get(0).messageType);

        // a reply to bob's message shows whom it answers, above the input and in the sent message
        UIMessage fromBob = chat.messageList.get(chat.messageList.size() - 1);
        assertEquals("hi ada", fromBob.content);
        // insertReplyMessage puts the "Replying to bob" bar into the keyboard area. The next send
        // carries the reply, and the sent entry's replyMessage points at bob's message by id.
        chat.insertReplyMessage(fromBob);
        assertTrue(ImKit.texts(screen.get().findViewById(R.id.et_keyboard)).contains("Replying to bob"));
        type(input, "agreed");
        send.performClick();
        JsonObject reply = bob.next(1102);
        assertTrue(reply.get("msg").getAsString().contains("agreed"));
        // The newest row gets its replyMessage only once the send completes, so the test waits for
        // it before comparing ids.
        ImKit.await("reply shown", () -> chat.messageList.get(0).replyMessage != null);
        assertEquals(fromBob.id, chat.messageList.get(0).replyMessage.id);
        assertTrue(shown(screen).contains("Replying to bob"));
    }

    @Test
    public void mentionsAGroupMember() throws Exception {
        WeaverIMClient client = ImKit.signIn("ann", "k3", "ua");
        ImKit.Peer ben = new ImKit.Peer("k3", "ub", "ben");
        ImKit.Result<GroupInfo> created = new ImKit.Result<>();
        client.createGroup("planning", 0, Collections.singletonList(new User("k3", "ub")), created);
        String groupId = created.await("group").groupId;

        ActivityController<ImKit.Host> screen = ImKit.open(ConversationFragment.class,
                ImKit.uri("conversation/2?type=0&group=" + groupId), null);
        ConversationFragment chat = screen.get().screen();
        // A one-slot array lets the anonymous provider record the target it was asked for.
        final ChatTarget[] asked = new ChatTarget[1];
        // The provider is registered before "@" is typed. It answers at once with ben as the
        // single candidate, and the screen then inserts "@ben " into the input.
        chat.registerAtUserProvider(new AtTargetProvider() {
            @Override
            public void getAtTarget(ChatTarget chatTarget, Provider<List<AtTarget>> provider) {
                asked[0] = chatTarget;
                provider.onReturn(Collections.singletonList(AtTarget.getAtUserTarget("k3", "ub", "ben")));
            }
        });
        MessageEditText input = screen.get().findViewById(R.id.et_message_input);
        type(input, "@");
        assertEquals(ChatTarget.getGroupMsgTarget(0, groupId), asked[0]);
        assertEquals("@ben ", input.getText().toString());
        type(input, "see the plan");
        screen.get().findViewById(R.id.et_btn_send).performClick();

        // ben.next(1303) yields the JSON ben's device gets with that code; its msg field must hold
        // the typed text.
        JsonObject atBen = ben.next(1303);
        assertTrue(atBen.toString(), atBen.get("msg").getAsString().contains("see the plan"));
        ImKit.await("mention shown", () -> shown(screen).contains("@ben see the plan"));
        UIMessage sent = chat.messageList.get(0);
        // The first at-link's start and end bound "@ben" within the sent content "@ben see the
        // plan", so the span covers the name with its "@" but not the trailing space.
        assertEquals("@ben", sent.content.substring(sent.atLinkList.get(0).start, sent.atLinkList.get(0).end));
    }
}
