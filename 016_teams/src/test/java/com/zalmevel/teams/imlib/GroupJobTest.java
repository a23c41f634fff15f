/*
 * Follows one group's life on ada's client against the in-memory IM server, with bob and carol as
 * peer devices. An empty group is refused, a group with bob is created, carol is invited, members
 * are listed with their role types, the group is renamed, bob's group message reaches ada, and ada
 * leaves. Each step waits on its callback and, where a peer is told, on that peer's event code, so
 * the steps run strictly in order. Result comes from ConversationJobTest; Done records a callback
 * that carries no value.
 */
package com.zalmevel.teams.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalmevel.teams.constant.ImErrorCode;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.domain.GroupMember;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imlib.ConversationJobTest.Result;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.OnMessageReceivedListener;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 4: create a group, invite, list its members, rename it, a member's message, leave. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobTest {

    static final class Done extends Callback {
        boolean success;
        ErrorMsg error;

        @Override
        public void onSuccess() {
            success = true;
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            error = errorMsg;
        }
    }

    @Test
    public void createInviteListRenameAndExit() throws Exception {
        WeaverIMClient client = ImTestSupport.startClient("ada");
        ImTestSupport.login(client, "c1", "ua");
        ImTestSupport.Peer bob = new ImTestSupport.Peer("c1", "ub", "bob");
        ImTestSupport.Peer carol = new ImTestSupport.Peer("c1", "uc", "carol");
        final List<UIMessage> received = new ArrayList<>();
        final List<ChatTarget> from = new ArrayList<>();
        WeaverIMClient.registerOnReceiveMessageListener(new OnMessageReceivedListener() {
            @Override
            public void onMessageReceived(UIMessage message, ChatTarget target) {
                received.add(message);
                from.add(target);
            }
        });

        // a group of nobody is refused
        Result<GroupInfo> empty = new Result<>();
        // An empty member list is refused with kParamError through onError.
        client.createGroup("nobody", 0, Collections.<User>emptyList(), empty);
        empty.await("refusal");
        assertEquals(ImErrorCode.kParamError, empty.error.getErrorCode());

        Result<GroupInfo> created = new Result<>();
        // The group starts with bob only. Bob's device gets event 1211, whose group id must match
        // the one returned to ada.
        client.createGroup("team", 0, Collections.singletonList(new User("c1", "ub")), created);
        String groupId = created.await("create").groupId;
        assertEquals("team", created.value.groupName);
        assertEquals(groupId, bob.next(1211).getAsJsonObject("group").get("group_id").getAsString());

        Done invited = new Done();
        client.inviteToGroup(groupId, 0, Collections.singletonList(new User("c1", "uc")), invited);
        // Done has no await of its own, so the test waits on success. An error would leave this
        // waiting until the timeout fails the test.
        ImTestSupport.await("invite", () -> invited.success);
        // Carol, invited after creation, is told through event 1210 rather than 1211.
        assertEquals(groupId, carol.next(1210).getAsJsonObject("group").get("group_id").getAsString());

        Result<List<GroupMember>> members = new Result<>();
        client.getGroupMemberList(groupId, 0, members);
        List<String> names = new ArrayList<>();
        for (GroupMember member : members.await("members")) {
            names.add(member.getName() + "/" + member.getRoleType());
        }
        // Members come back in this order. Ada, who created the group, has role type 2; bob and
        // carol, who were added, have 1.
        assertEquals(Arrays.asList("ada/2", "bob/1", "carol/1"), names);

        Done renamed = new Done();
        client.modifyGroupName(groupId, 0, "team two", renamed);
        ImTestSupport.await("rename", () -> renamed.success);
        // Bob learns the new name through event 1209. getGroupInfo then shows the new name and all
        // three members.
        assertEquals("team two", bob.next(1209).get("groupname").getAsString());
        Result<GroupInfo> info = new Result<>();
        client.getGroupInfo(0, groupId, info);
        assertEquals("team two", info.await("group info").groupName);
        assertEquals(3, info.value.memberCount);

        bob.engine.SendGroupMsg(bob.seq(), "cli-g1", groupId, 0,
                "{\"type\":\"1\",\"sname\":\"bob\",\"dt\":[{\"txt\":{\"v\":\"hello team\"}}]}", "", 1001);
        // Bob's group message reaches ada's listener with the group, not bob, as its target.
        ImTestSupport.await("group message", () -> !received.isEmpty());
        assertEquals("hello team", received.get(0).content);
        assertEquals(ChatTarget.getGroupMsgTarget(groupId), from.get(0));

        Result<Group> left = new Result<>();
        client.exitGroup(groupId, left);
        left.await("exit");
        // Bob's event 1212 names ua as the user who left. Afterwards ada's group list holds no
        // groups.
        assertEquals("ua", bob.next(1212).getAsJsonObject("user").get("uid").getAsString());
        Result<List<GroupInfo>> groups = new Result<>();
        client.getGroupList(groups);
        assertTrue(groups.await("groups").isEmpty());
    }
}
