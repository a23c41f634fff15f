package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.OtherTeamConversationItem;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UISysMessage;
import com.zalmevel.teams.domain.UiDeviceInfo;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkReadByGroupAndTypeResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkReadByMsgIdsResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkReadByTaskIdResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkUnReadByMsgIdResult;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.User;

import java.util.List;

/**
 * 消息监听事件回调
 */
public class OnMessageReceivedListener {

    /**
     * 当状态更改时
     *
     * @param user       当前用户
     * @param deviceInfo 状态详情
     */
    public void onStatusChanged(User user, UiDeviceInfo deviceInfo) {
    }

    /**
     * 单聊收到新消息
     *
     * @param message 消息
     * @param from    消息发送人
     */
    public void onMessageReceived(UIMessage message, ChatTarget from) {
    }

    /**
     * 收到一条屏蔽了原始消息的群聊消息
     */
    public void onGroupMsgBlocked(UIMessage message, ChatTarget from) {
    }

    /**
     * 单聊消息已读状态变更(一次全部消息已读)，全量拉取即可
     */
    public void onSingleChatMarkRead(User from, boolean clsUnreadCount) {
    }

    /**
     * 单聊消息已读状态变更(逐条消息已读)
     *
     * @param from       变更者
     * @param msgUserIds 已读消息的 msg_user_id 列表(客户端本地消息 msg_user_id)
     */
    public void onSingleChatMarkRead(User from, List<String> msgUserIds) {
    }

    /**
     * 声明发生了更改
     *
     * @param content 声明内容
     */
    public void onGroupAnnounceChanged(String groupId, int groupType, String content) {
    }

    /**
     * 群名发生了更改
     *
     * @param name 群名
     */
    public void onGroupNameChanged(String groupId, int groupType, String name) {
    }

    /**
     * 群头像发生了更改
     *
     * @param headImage 群头像
     */
    public void onGroupAvatarChanged(String groupId, int groupType, String headImage) {
    }

    /**
     * 好友已经接受邀请
     *
     * @param group    受邀人群组
     * @param inviter  受邀来源
     * @param invitees 受邀人
     */
    public void onPeopleInvited(Group group, User inviter, List<User> invitees) {
    }

    /**
     * 退群
     *
     * @param group 群
     * @param user  离开者
     */
    public void onPeopleExitGroup(Group group, User user) {
    }

    /**
     * 被T
     *
     * @param group  指定群
     * @param from   T人者
     * @param kickee 被T者
     */
    public void onPeopleBeKickGroup(Group group, User from, List<User> kickee) {
    }


    /**
     * 群聊消息已读状态变更(一次全部消息已读)，全量拉取即可
     *
     * @param groupId           群号
     * @param groupType         群类型
     * @param setManualReadTime 是否清除未读数
     **/
    public void onGroupMsgReadChanged(String groupId, int groupType, boolean setManualReadTime, int version) {
    }

    /**
     * 群聊消息已读状态变更(逐条消息已读)
     *
     * @param group        群
     * @param user         变更人
     * @param clientMsgIds 已读消息的 client_msg_id 列表(客户端本地消息 msg_user_id)
     */
    public void onGroupMsgReadStatusChanged(Group group, User user, List<String> clientMsgIds) {
    }

    /**
     * 收到新的系统消息
     *
     * @param message 消息
     */
    public void onSysMsgReceived(UISysMessage message) {
    }

    /**
     * 系统消息被更改，目前用于改变审批通过/驳回标识位置
     *
     * @param message 消息
     */
    public void onSysMsgModified(UISysMessage message) {
    }

    /**
     * 标记某个任务的未读状态为已读
     */
    public void onSysMsgMarkReadByTargetId(SysMsgMarkReadByTaskIdResult result) {
    }

    /**
     * 标记某个群的未读状态为已读
     */
    public void onSysMsgMarkReadByGroup(long group, int status) {
    }

    /**
     * 标记某个群的类型为已读
     */
    public void onSysMsgMarkReadByGroupAndType(SysMsgMarkReadByGroupAndTypeResult result) {
    }

    /**
     * 标记某条系统消息未读状态为已读
     */
    public void onSysMsgMarkReadStatusByMsgIds(SysMsgMarkReadByMsgIdsResult result) {
    }

    /**
     * 标记所有系统消息未读状态为已读
     */
    public void onSysMsgAllMarkRead() {
    }

    /**
     * 标记某条系统未读状态为未读
     */
    public void onSysMsgMarkUnreadByMsgId(SysMsgMarkUnReadByMsgIdResult result) {
    }

    /**
     * 会话置顶信息变更推送
     * <p>
     * 和{@link ChatTarget#id}保持一致
     * 例如
     * 某群置顶(95431390), 返回 param:[group,95431390,1,1500720764]
     * 某群取消置顶(95431390), 返回 param:[group,95431390,0,1500720764]
     * 6号消息通道置顶(sys), 返回 param:[sys,0,1,1500720764]
     * 6号消息通道取消置顶(sys), 返回 param:[sys,0,0,1500720764]
     *
     * @param target 变更目标
     * @param isTop  置顶状态
     */
    public void onSessionTopStatusChanged(ChatTarget target, boolean isTop) {
    }

    /**
     * 接收其他团队发过来的消息
     */
    public void onOtherTeamSessionUpdate(OtherTeamConversationItem session) {
    }

    /**
     * 此某个团队置顶或者取消置顶的时候同步该团队的置顶和取消置顶的状态.
     *
     * @param top 置顶状态，0-1
     */
    public void onOtherTeamSessionTop(int top) {
    }

    /**
     * / 用户的会话免打扰状态发生变化
     * / 和{@link ChatTarget#id}保持一致
     * / 例如
     * / 某群免打扰设置(95431390), 返回 param：[group, 95431390, 1, 1500720764]
     * / 某群取消免打扰设置(95431390), 返回 param：[group, 95431390, 0, 1500720764]
     * / 组织架构成员免打扰设置(395431390), 返回 param：[contract, 395431390, 1, 1500720764]
     * / 组织架构成员取消免打扰设置(395431390), 返回 param：[group, 395431390, 0, 1500720764]
     *
     * @param isTop  免打扰状态
     */
    public void onDisturbConfigChanged(ChatTarget target, boolean isTop) {
    }

    /**
     * <p>未读数变化推送</p>
     *
     * <p>由session_type决定是会话总未读还是某个会话未读</p>
     */
    public void onSessionUnreadCountChange(int session_type, int mcType, int unreadCount) {

    }

    /**
     * 透传接收单聊透传消息
     */
    public void onUserTransportReceived(User from, String ext) {

    }

    /**
     * 透传接收群聊透传消息
     */
    public void onGroupTransportReceived(User from, String to, String ext) {

    }

    /**
     * 删除好友
     *
     * @param friend 删除者, 本人
     * @param ext    被删除者
     */
    public void onUserRemoveFriend(User friend, User ext) {

    }

}
