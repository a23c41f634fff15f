/*
 * Drives ada's signed-in client and bob's peer device against the in-memory IM server to check the
 * conversation list, history paging, local page counts, read receipts and unread counts in one
 * test. Bob sends twelve messages. The test then reads them back as one conversation, pages them
 * ten and then two, counts local pages, exchanges read marks and clears the unread count. Result
 * and Page each collect one callback and spin the main looper through ImTestSupport.await until it
 * arrives, so each step relies on the state the one before left.
 */
package com.zalmevel.teams.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalmevel.teams.constant.ImErrorCode;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.ConversationItem;
import com.zalmevel.teams.domain.MsgObject;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imlib.callback.OnMessageReceivedListener;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.result.GetMsgReadStatusResult;
import com.zalmevel.teams.imlib.callback.result.InitLocalDataResult;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 3: the conversation list, history pages, read receipts and unread counts. */
@RunWith(RobolectricTestRunner.class)
public class ConversationJobTest {

    /** Collects one result or error of a ResultCallback. */
    static final class Result<T> extends ResultCallback<T> {
        T value;
        ErrorMsg error;

        @Override
        public void onSuccess(T result) {
            value = result;
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            error = errorMsg;
        }

        /**
         * Waits until either field is set, then returns value. After an error that is null, so
         * callers expecting a refusal read error instead.
         */
        T await(String what) throws InterruptedException {
            ImTestSupport.await(what, () -> value != null || error != null);
            return value;
        }
    }

    /** Collects one page of a PageResultCallback. */
    static final class Page extends PageResultCallback<UIMessage> {
        List<UIMessage> list;
        boolean last;

        @Override
        public void onSuccess(List<UIMessage> messages, boolean isListEndReq) {
            list = messages;
            last = isListEndReq;
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
        }

        /**
         * Waits only on list. onError records nothing, so an error leaves this waiting until
         * ImTestSupport.await fails on its timeout.
         */
        Page await() throws InterruptedException {
            ImTestSupport.await("page", () -> list != null);
            return this;
        }
    }

    /**
     * Fails unless exactly one conversation is listed, then returns it.
     */
    private static ConversationItem onlyConversation(WeaverIMClient client) throws InterruptedException {
        Result<List<ConversationItem>> list = new Result<>();
        client.getConversationList(list);
        assertEquals(1, list.await("conversations").size());
        return list.value.get(0);
    }

    @Test
    public void conversationsHistoryReadReceiptsAndUnreadCounts() throws Exception {
        WeaverIMClient client = ImTestSupport.startClient("ada");
        ImTestSupport.login(client, "c1", "ua");
        ImTestSupport.Peer bob = new ImTestSupport.Peer("c1", "ub", "bob");
        final List<List<String>> readByBob = new ArrayList<>();
        // Read marks from bob arrive here as lists of message ids.
        WeaverIMClient.registerOnReceiveMessageListener(new OnMessageReceivedListener() {
            @Override
            public void onSingleChatMarkRead(User reader, List<String> msgIds) {
                readByBob.add(msgIds);
            }
        });
        // Bob's engine sends each message, and next(1100) waits for its reply with ret 0 before
        // the next send, so the messages go out in order m1 to m12.
        for (int i = 1; i <= 12; i++) {
            bob.engine.SendSingleMsg(bob.seq(), "cli-" + i, "c1", "ua",
                    "{\"type\":\"1\",\"sname\":\"bob\",\"dt\":[{\"txt\":{\"v\":\"m" + i + "\"}}]}", "", 1001);
            bob.next(1100);
        }
        ChatTarget withBob = ChatTarget.getSingleMsgTarget("c1", "ub");

        // Twelve incoming unread messages form one conversation. Its title is bob's sname, its
        // subtitle the newest text m12, and the client-wide unread count equals this
        // conversation's count.
        ConversationItem item = onlyConversation(client);
        assertEquals(withBob, item.chatTarget);
        assertEquals("bob", item.title);
        assertEquals("m12", item.subTitle);
        assertEquals(12, item.unreadCount);
        assertEquals(12, client.getUnreadCount());

        // history, ten a page from the newest, then the rest from the id before the oldest shown
        Page first = new Page();
        // Starting at getMaxMsgId gives the newest first, ten to a page: m12 down to m3. last is
        // false because two messages remain.
        client.getMessageList(withBob, WeaverIMClient.getMaxMsgId(), first);
        first.await();
        assertEquals(10, first.list.size());
        assertEquals("m12", first.list.get(0).content);
        assertFalse(first.last);
        Page second = new Page();
        // Starting from getNextId of the tenth, and oldest shown, id (m3) gives the remaining m2
        // and m1 and marks the end of the list.
        client.getMessageList(withBob, IMUtils.getNextId(first.list.get(9).id), second);
        second.await();
        assertEquals(Arrays.asList("m2", "m1"), Arrays.asList(second.list.get(0).content, second.list.get(1).content));
        assertTrue(second.last);

        // local pages of no size are refused; pages of five give three
        Result<InitLocalDataResult> none = new Result<>();
        // A page size of 0 is refused through onError with kParamError, so await returns null and
        // the error is checked instead.
        client.initLocalHistoryData(withBob, null, 0, none);
        none.await("refusal");
        assertEquals(ImErrorCode.kParamError, none.error.getErrorCode());
        Result<InitLocalDataResult> pages = new Result<>();
        client.initLocalHistoryData(withBob, null, 5, pages);
        // Twelve messages at five a page give three pages: 5, 5 and 2.
        assertEquals(3, pages.await("pages").getTotalPage());

        // read receipts: ada's answer is unread until bob reads it, bob's first message is still unread for ada
        MessageJobTest.Sent answer = new MessageJobTest.Sent();
        client.sendMessage(withBob, MsgObject.getTextObject("got them"), answer);
        ImTestSupport.await("answer", answer::done);
        Result<GetMsgReadStatusResult> state = new Result<>();
        // Asks about one sent and one received message. Ada's answer shows one reader still to
        // read it (bob), and recv_msgids lists bob's m1 as still unread by ada.
        client.getMessageReadStatus(withBob, Arrays.asList(answer.message, second.list.get(1)), state);
        state.await("read state");
        assertEquals(1, state.value.getDatas().get(0).getUnread_count());
        assertEquals(Arrays.asList(second.list.get(1).id), state.value.getRecv_msgids());
        // Bob marks ada's answer read from his engine, and ada's listener gets exactly that id.
        bob.engine.SetSigMsgReadStatusByMsgid(bob.seq(), "c1", "ua", "[\"" + answer.message.id + "\"]");
        ImTestSupport.await("bob's read mark", () -> !readByBob.isEmpty());
        assertEquals(Arrays.asList(answer.message.id), readByBob.get(0));

        // ada reads the chat: bob is told, the unread counts drop to none
        client.setConversationReadStatus(withBob, true);
        assertTrue(bob.next(1107).get("cls_unreadcount").getAsBoolean());
        ImTestSupport.await("local unread count", () -> client.getUnreadCount() == 0);
        assertEquals(0, onlyConversation(client).unreadCount);
    }
}
