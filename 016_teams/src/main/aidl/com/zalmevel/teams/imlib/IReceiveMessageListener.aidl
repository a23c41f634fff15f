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

// Pushes from the IM service to the client (the events of OnMessageReceivedListener, in the wire model).
interface IReceiveMessageListener {
    void onStatusChanged(in UserStatus status);
    void onMessageReceived(in Message message);
    void onGroupMsgBlocked(in Message message);
    void onSingleChatMarkRead(in User from, boolean clsUnreadCount);
    void onSingleChatMsgMarkRead(in User from, in List<String> msgUserIds);
    void onGroupAnnounceChanged(String groupId, int groupType, String content);
    void onGroupNameChanged(String groupId, int groupType, String name);
    void onGroupAvatarChanged(String groupId, int groupType, String headImage);
    void onPeopleInvited(in Group group, in User inviter, in List<User> invitees);
    void onPeopleExitGroup(in Group group, in User user);
    void onPeopleBeKickGroup(in Group group, in User from, in List<User> kickee);
    void onGroupMsgReadChanged(String groupId, int groupType, boolean setManualReadTime, int version);
    void onGroupMsgReadStatusChanged(in Group group, in User user, in List<String> clientMsgIds);
    void onSysMsgReceived(in Message message);
    void onSysMsgModified(in Message message);
    void onSysMsgMarkReadByTargetId(in SysMsgMarkReadByTaskIdResult result);
    void onSysMsgMarkReadByGroup(long group, int status);
    void onSysMsgMarkReadByGroupAndType(in SysMsgMarkReadByGroupAndTypeResult result);
    void onSysMsgMarkReadStatusByMsgIds(in SysMsgMarkReadByMsgIdsResult result);
    void onSysMsgAllMarkRead();
    void onSysMsgMarkUnreadByMsgId(in SysMsgMarkUnReadByMsgIdResult result);
    void onSingleChatSessionTopChanged(in SingleChatSessionTopResult result);
    void onGroupChatSessionTopChanged(in GroupChatSessionTopResult result);
    void onSysMsgSessionTopChanged(in SysMsgSessionTopResult result);
    void onOtherTeamSessionUpdate(in IMSession session);
    void onOtherTeamSessionTop(int top);
    void onDisturbConfigChanged(in DisturbSession session);
    void onSessionUnreadCountChange(int sessionType, int mcType, int unreadCount);
    void onUserTransportReceived(in User from, String ext);
    void onGroupTransportReceived(in User from, String to, String ext);
    void onUserRemoveFriend(in User friend, in User ext);
}
