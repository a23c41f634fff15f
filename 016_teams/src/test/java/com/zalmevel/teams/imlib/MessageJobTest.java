/*
 * Drives one logged-in client (ada, uid ua) against second users whose own engines are built by
 * ImTestSupport.Peer, and checks both sides of each exchange. Every client call reports through a
 * callback on another thread, so each callback only records into fields or lists, and the test
 * polls those with ImTestSupport.await before asserting. The steps run in order and share state:
 * the hello sent to bob is later revoked, and carol's Peer is created only after the first send to
 * her has failed. Sent records the send callbacks, and history reads the chat as stored on the
 * device.
 */
package com.zalmevel.teams.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.MsgObject;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UIRevokedMessage;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.OnMessageReceivedListener;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.SendMessageCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.MessageAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 2: send a text and receive one from a second user, resend a failed message, revoke. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    /** Records what a send reports: its error and its last action with the message. */
    static final class Sent extends SendMessageCallback {
        /**
         * Set only by onError; it stays null while a send goes through, which is what the refusal
         * step waits on.
         */
        ErrorMsg error;
        /**
         * Overwritten by each onMessageAction, so it holds the last status reported, not the
         * first.
         */
        MessageAction.MessageStatus status;
        UIMessage message;

        @Override
        public void onMessageAction(MessageAction action, UIMessage message) {
            status = action.status;
            this.message = message;
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            error = errorMsg;
        }

        /**
         * True only for the two end states, success or failed; any other status leaves a waiting
         * test polling.
         */
        boolean done() {
            return status == MessageAction.MessageStatus.success || status == MessageAction.MessageStatus.failed;
        }
    }

    /**
     * Reads one page of the chat's locally stored messages, starting at
     * WeaverIMClient.getMaxMsgId(), and blocks until the page arrives; onError leaves done unset,
     * so only a success ends the wait.
     */
    private static List<UIMessage> history(WeaverIMClient client, ChatTarget target) {
        final List<UIMessage> list = new ArrayList<>();
        // A one-element array, because the anonymous callback may capture only effectively final
        // locals yet must change the flag.
        final boolean[] done = new boolean[1];
        client.getLocalMessageList(target, WeaverIMClient.getMaxMsgId(), new PageResultCallback<UIMessage>() {
            @Override
            public void onSuccess(List<UIMessage> messages, boolean isListEndReq) {
                list.addAll(messages);
                done[0] = true;
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
            }
        });
        // The InterruptedException is wrapped in an AssertionError so that history needs no throws
        // clause and can be called inside await's condition lambda, as the failed-copy step does.
        try {
            ImTestSupport.await("history", () -> done[0]);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return list;
    }

    @Test
    public void sendReceiveResendAndRevoke() throws Exception {
        WeaverIMClient client = ImTestSupport.startClient("ada");
        ImTestSupport.login(client, "c1", "ua");
        ImTestSupport.Peer bob = new ImTestSupport.Peer("c1", "ub", "bob");
        // Filled by the listener on the delivering thread and read by the test only after await
        // has seen an entry.
        final List<UIMessage> received = new ArrayList<>();
        final List<ChatTarget> from = new ArrayList<>();
        WeaverIMClient.registerOnReceiveMessageListener(new OnMessageReceivedListener() {
            @Override
            public void onMessageReceived(UIMessage message, ChatTarget target) {
                received.add(message);
                from.add(target);
            }
        });
        ChatTarget toBob = ChatTarget.getSingleMsgTarget("c1", "ub");

        // a text over 1000 characters is refused before it is sent
        Sent tooLong = new Sent();
        // 1001 copies of "x" is one character over the 1000 limit, so the send is refused with
        // error code -1009 and nothing is sent.
        client.sendMessage(toBob, MsgObject.getTextObject(String.join("", Collections.nCopies(1001, "x"))), tooLong);
        ImTestSupport.await("refusal", () -> tooLong.error != null);
        assertEquals(-1009, tooLong.error.getErrorCode());

        Sent hello = new Sent();
        client.sendMessage(toBob, MsgObject.getTextObject("hello bob"), hello);
        ImTestSupport.await("send", hello::done);
        assertEquals(MessageAction.MessageStatus.success, hello.status);
        assertNotNull(hello.message.id);
        // Bob's next frame of type 1102 must carry the server id given to ada's message as
        // ser_msgid, and the text inside msg.
        JsonObject atBob = bob.next(1102);
        assertEquals(hello.message.id, atBob.get("ser_msgid").getAsString());
        assertTrue(atBob.get("msg").getAsString().contains("hello bob"));

        // bob answers from his device; the app's listener gets it as a message of the chat with bob
        String body = "{\"type\":\"1\",\"scid\":\"c1\",\"suid\":\"ub\",\"sname\":\"bob\",\"dt\":[{\"txt\":{\"v\":\"hi ada\"}}]}";
        // Bob's engine sends a type "1" body to ua whose dt holds the text; the listener must
        // report it under the single-chat target c1/ub, which equals toBob.
        bob.engine.SendSingleMsg(bob.seq(), "cli-b1", "c1", "ua", body, "", 1001);
        ImTestSupport.await("receive", () -> !received.isEmpty());
        assertEquals("hi ada", received.get(0).content);
        assertEquals("bob", received.get(0).sender.getName());
        assertEquals(toBob, from.get(0));

        // a message to someone the server does not know yet fails and is kept as failed; once carol signs up,
        // the resend reaches her and the failed copy is gone
        ChatTarget toCarol = ChatTarget.getSingleMsgTarget("c1", "uc");
        Sent early = new Sent();
        client.sendMessage(toCarol, MsgObject.getTextObject("welcome carol"), early);
        ImTestSupport.await("failed send", early::done);
        assertEquals(MessageAction.MessageStatus.failed, early.status);
        // The failed copy is polled for rather than asserted at once, and it must be the only
        // message of the chat with carol.
        ImTestSupport.await("failed copy", () -> history(client, toCarol).size() == 1);
        assertTrue(history(client, toCarol).get(0).failedMsg);
        // Creating carol's Peer is what lets the server know uc, so the resend below can reach
        // her.
        ImTestSupport.Peer carol = new ImTestSupport.Peer("c1", "uc", "carol");
        UIMessage failed = early.message;
        // The message handed to resendMessage is marked failed, as the stored copy is.
        failed.failedMsg = true;
        Sent again = new Sent();
        client.resendMessage(toCarol, failed, again);
        ImTestSupport.await("resend", again::done);
        assertEquals(MessageAction.MessageStatus.success, again.status);
        assertTrue(carol.next(1102).get("msg").getAsString().contains("welcome carol"));
        // After the resend the chat still holds a single message and it is no longer failed, so
        // the failed copy was replaced, not joined by a second one.
        List<UIMessage> carolChat = history(client, toCarol);
        assertEquals(1, carolChat.size());
        assertFalse(carolChat.get(0).failedMsg);

        // revoke: bob's copy turns into the notice, the app keeps the text to edit again
        final boolean[] revoked = new boolean[1];
        client.revokeMessage(toBob, hello.message, new Callback() {
            @Override
            public void onSuccess() {
                revoked[0] = true;
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
            }
        });
        ImTestSupport.await("revoke", () -> revoked[0]);
        // Bob gets a 1119 frame with the revoked message's server id, and its msg body is a type
        // "10" message.
        JsonObject notice = bob.next(1119);
        assertEquals(hello.message.id, notice.get("ser_msgid").getAsString());
        assertEquals("10", JsonParser.parseString(notice.get("msg").getAsString()).getAsJsonObject().get("type").getAsString());
        // On ada's device the chat with bob holds the hello and bob's answer; the entry at index 1
        // now shows the notice, type 10, with the sender's name.
        UIMessage shown = history(client, toBob).get(1);
        assertEquals(10, shown.messageType);
        assertEquals("ada withdrew a message", shown.content);

        // Keeps the original text so that queryRevokedMsgList can return it with its content
        // "hello bob".
        client.saveRevokedMessage(toBob, hello.message);
        final List<UIRevokedMessage> kept = new ArrayList<>();
        client.queryRevokedMsgList(toBob, new ResultCallback<List<UIRevokedMessage>>() {
            @Override
            public void onSuccess(List<UIRevokedMessage> result) {
                kept.addAll(result);
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
            }
        });
        ImTestSupport.await("revoked list", () -> !kept.isEmpty());
        assertEquals("hello bob", kept.get(0).content);
    }
}
