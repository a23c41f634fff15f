/*
 * Implements the IM service's receive-message binder interface with an empty body for every
 * callback, so the client has a listener object to hand over before the app supplies one. It keeps
 * no state and forwards nothing. An event that arrives while this object is in place is discarded,
 * not stored, and nothing here passes it on to a listener set later.
 */
package com.zalmevel.teams.imlib;

import com.zalmevel.teams.imlib.callback.result.GroupChatSessionTopResult;
import com.zalmevel.teams.imlib.callback.result.SingleChatSessionTopResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkReadByGroupAndTypeResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkReadByMsgIdsResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkReadByTaskIdResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkUnReadByMsgIdResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgSessionTopResult;
import com.zalmevel.teams.imlib.module.DisturbSession;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.IMSession;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserStatus;

import java.util.List;

/**
 * Stands in for the message listener until the app's one is set (NativeClient.getReceiveMessageListener): drops
 * every event.
 */
public class FakeMessageListener extends IReceiveMessageListener.Stub {

    /**
     * Presence changes end here unconverted; no UserStatus mapping runs, unlike in
     * ReceiveMessageListener.
     */
    @Override
    public void onStatusChanged(UserStatus status) {
    }

    /**
     * A received message is neither mapped nor queued, and no ChatTarget is worked out for it.
     */
    @Override
    public void onMessageReceived(Message message) {
    }

    @Override
    public void onGroupMsgBlocked(Message message) {
    }

    @Override
    public void onSingleChatMarkRead(User from, boolean clsUnreadCount) {
    }

    /**
     * Both mark-read forms, the boolean one above and this message-id one, are dropped alike.
     */
    @Override
    public void onSingleChatMsgMarkRead(User from, List<String> msgUserIds) {
    }

    @Override
    public void onGroupAnnounceChanged(String groupId, int groupType, String content) {
    }

    @Override
    public void onGroupNameChanged(String groupId, int groupType, String name) {
    }

    @Override
    public void onGroupAvatarChanged(String groupId, int groupType, String headImage) {
    }

    @Override
    public void onPeopleInvited(Group group, User inviter, List<User> invitees) {
    }

    @Override
    public void onPeopleExitGroup(Group group, User user) {
    }

    @Override
    public void onPeopleBeKickGroup(Group group, User from, List<User> kickee) {
    }

    @Override
    public void onGroupMsgReadChanged(String groupId, int groupType, boolean setManualReadTime, int version) {
    }

    @Override
    public void onGroupMsgReadStatusChanged(Group group, User user, List<String> clientMsgIds) {
    }

    @Override
    public void onSysMsgReceived(Message message) {
    }

    @Override
    public void onSysMsgModified(Message message) {
    }

    /**
     * All six system-message read and unread callbacks, from this one through
     * onSysMsgMarkUnreadByMsgId, are no-ops, so nothing from them reaches any screen through this
     * object.
     */
    @Override
    public void onSysMsgMarkReadByTargetId(SysMsgMarkReadByTaskIdResult result) {
    }

    @Override
    public void onSysMsgMarkReadByGroup(long group, int status) {
    }

    @Override
    public void onSysMsgMarkReadByGroupAndType(SysMsgMarkReadByGroupAndTypeResult result) {
    }

    @Override
    public void onSysMsgMarkReadStatusByMsgIds(SysMsgMarkReadByMsgIdsResult result) {
    }

    @Override
    public void onSysMsgAllMarkRead() {
    }

    @Override
    public void onSysMsgMarkUnreadByMsgId(SysMsgMarkUnReadByMsgIdResult result) {
    }

    /**
     * The three session-top callbacks are ignored here, whereas ReceiveMessageListener merges them
     * into one listener call.
     */
    @Override
    public void onSingleChatSessionTopChanged(SingleChatSessionTopResult result) {
    }

    @Override
    public void onGroupChatSessionTopChanged(GroupChatSessionTopResult result) {
    }

    @Override
    public void onSysMsgSessionTopChanged(SysMsgSessionTopResult result) {
    }

    @Override
    public void onOtherTeamSessionUpdate(IMSession session) {
    }

    @Override
    public void onOtherTeamSessionTop(int top) {
    }

    @Override
    public void onDisturbConfigChanged(DisturbSession session) {
    }

    @Override
    public void onSessionUnreadCountChange(int sessionType, int mcType, int unreadCount) {
    }

    @Override
    public void onUserTransportReceived(User from, String ext) {
    }

    @Override
    public void onGroupTransportReceived(User from, String to, String ext) {
    }

    /**
     * Friend removal is dropped like the rest. Because the Stub leaves the interface methods
     * abstract, any method added to the interface needs an empty body here too, or this class will
     * not compile.
     */
    @Override
    public void onUserRemoveFriend(User friend, User ext) {
    }
}
