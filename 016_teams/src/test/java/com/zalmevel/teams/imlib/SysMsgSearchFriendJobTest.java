/*
 * Logs ada (ua) in, creates bob as a Peer with his own engine, and checks user info, friends,
 * system messages, search and removal of a friend in one ordered run. Bob's engine answers ada's
 * friend request, and that answer arrives at ada as a system message of group 1, which the later
 * system-message steps then read and mark. Found collects one page callback, while Result and Done
 * come from the other job tests; each is polled with ImTestSupport.await before asserting. Frames
 * that reach bob's side are read with bob.next and a frame type.
 */
package com.zalmevel.teams.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalmevel.teams.constant.ImErrorCode;
import com.zalmevel.teams.constant.RelationType;
import com.zalmevel.teams.constant.SearchSessionResultType;
import com.zalmevel.teams.constant.SearchSessionType;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.MsgObject;
import com.zalmevel.teams.domain.SearchSessionGroup;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UISysGroup;
import com.zalmevel.teams.domain.UISysMessage;
import com.zalmevel.teams.imlib.ConversationJobTest.Result;
import com.zalmevel.teams.imlib.GroupJobTest.Done;
import com.zalmevel.teams.imlib.callback.OnMessageReceivedListener;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.imlib.module.UserRelationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 5: system messages, search of messages and sessions, user info and friends. */
@RunWith(RobolectricTestRunner.class)
public class SysMsgSearchFriendJobTest {

    /**
     * Keeps whichever of a page or an error arrives; list is replaced, not appended, so one Found
     * serves a single call.
     */
    static final class Found<T> extends PageResultCallback<T> {
        List<T> list;
        ErrorMsg error;

        @Override
        public void onSuccess(List<T> result, boolean isListEndReq) {
            list = result;
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            error = errorMsg;
        }

        /**
         * Returns this so that a wait and a read chain, as in friends.await().list.get(0).
         */
        Found<T> await() throws InterruptedException {
            ImTestSupport.await("page", () -> list != null || error != null);
            return this;
        }
    }

    /**
     * Asks for group 1's system messages starting at getMaxMsgId(), with a fresh Found on each
     * call, so the read flag is fetched again after it is marked.
     */
    private static List<UISysMessage> friendNotices(WeaverIMClient client) throws InterruptedException {
        Found<UISysMessage> notices = new Found<>();
        client.getSysMsgByGroup(1, WeaverIMClient.getMaxMsgId(), 0, 0, notices);
        return notices.await().list;
    }

    @Test
    public void systemMessagesSearchUserInfoAndFriends() throws Exception {
        WeaverIMClient client = ImTestSupport.startClient("ada");
        ImTestSupport.login(client, "c1", "ua");
        ImTestSupport.Peer bob = new ImTestSupport.Peer("c1", "ub", "bob");
        final List<UISysMessage> arrived = new ArrayList<>();
        WeaverIMClient.registerOnReceiveMessageListener(new OnMessageReceivedListener() {
            @Override
            public void onSysMsgReceived(UISysMessage message) {
                arrived.add(message);
            }
        });
        User bobUser = new User("c1", "ub");

        Result<UserDetail> detail = new Result<>();
        client.getUserInfo(bobUser, detail);
        assertEquals("bob", detail.await("user info").getName());

        // friends: ada asks, bob agrees on his device, ada gets the answer as a system message of group 1
        Done asked = new Done();
        client.applyFriend(bobUser, "hi bob", asked);
        ImTestSupport.await("apply", () -> asked.success);
        // Bob's 1405 frame holds the request's ser_msgid; his reply sends it back with 1 and an
        // empty text, and ada must then get a group 1 system message from ub.
        String request = bob.next(1405).get("ser_msgid").getAsString();
        bob.engine.UserReplyFriend(bob.seq(), "c1", "ua", request, 1, "");
        ImTestSupport.await("friend reply", () -> !arrived.isEmpty());
        assertEquals(1, arrived.get(0).group);
        assertEquals("ub", arrived.get(0).sender.getUid());
        Found<UserRelationData> friends = new Found<>();
        client.getUserFriends(null, 1, friends);
        assertEquals("bob", friends.await().list.get(0).getName());
        Result<List<UserRelationData>> relation = new Result<>();
        // Asks how ua relates to bob; the list is wrapped in a new ArrayList before it is passed.
        client.getUserRelation(new User("c1", "ua"), new ArrayList<>(Collections.singletonList(bobUser)), relation);
        assertEquals(RelationType.FRIEND, relation.await("relation").get(0).getRelation());

        // system messages: the group list names the friends group, its message is unread until marked
        Result<List<UISysGroup>> sysGroups = new Result<>();
        client.getSysMsgGroupList(sysGroups);
        assertEquals("Friends", sysGroups.await("system groups").get(0).name);
        // The first friend notice is unread before markSysMsgRead(1) and read when it is fetched
        // again after the mark succeeds.
        assertFalse(friendNotices(client).get(0).read);
        Done marked = new Done();
        client.markSysMsgRead(1, marked);
        ImTestSupport.await("mark read", () -> marked.success);
        assertTrue(friendNotices(client).get(0).read);

        // search: messages of the chat with bob, sessions by name
        ChatTarget withBob = ChatTarget.getSingleMsgTarget("c1", "ub");
        MessageJobTest.Sent sent = new MessageJobTest.Sent();
        client.sendMessage(withBob, MsgObject.getTextObject("project kickoff at nine"), sent);
        // Waits for the send to end so that the message exists before the search for "kickoff" in
        // the chat with bob.
        ImTestSupport.await("send", sent::done);
        Found<UIMessage> hits = new Found<>();
        client.searchMessage("kickoff", withBob, 10, 1, hits);
        assertEquals("project kickoff at nine", hits.await().list.get(0).content);
        // an empty keyword is refused by the server
        Found<UIMessage> nothing = new Found<>();
        client.searchMessage("", withBob, 10, 1, nothing);
        // The empty keyword comes back as an error with code kParamError, not as an empty page.
        assertEquals(ImErrorCode.kParamError, nothing.await().error.getErrorCode());
        Result<List<SearchSessionGroup>> sessions = new Result<>();
        // "bo" over all session types: the first result group must be team members, and its first
        // item is bob with the single-chat target c1/ub.
        client.searchSession(SearchSessionType.ALL, "bo", 10, 1, sessions);
        SearchSessionGroup people = sessions.await("session search").get(0);
        assertEquals(SearchSessionResultType.TEAM_MEMBER, people.type);
        assertEquals("bob", people.itemList.get(0).name);
        assertEquals(withBob, people.itemList.get(0).chatTarget);

        Done removed = new Done();
        client.removeFriend(bobUser, removed);
        ImTestSupport.await("remove", () -> removed.success);
        // Bob's 2105 frame names ua, the remover, under user.uid.
        assertEquals("ua", bob.next(2105).getAsJsonObject("user").get("uid").getAsString());
    }
}
