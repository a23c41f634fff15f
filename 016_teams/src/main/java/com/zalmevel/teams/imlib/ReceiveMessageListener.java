/*
 * Receives the IM service's push callbacks as the binder stub of IReceiveMessageListener and
 * relays each one to the app's OnMessageReceivedListener list. Each callback first converts on the
 * calling thread: it maps messages, statuses and other-team sessions, and works out the ChatTarget
 * that a message, top change or disturb setting belongs to. It then wraps the listener call in an
 * Event and hands it to post, which runs it on the main thread for a snapshot of the listeners.
 * Simpler events pass their arguments through unchanged, so listeners see wire objects such as
 * Group and User as they came.
 */
package com.zalmevel.teams.imlib;

import android.text.TextUtils;

import com.zalmevel.teams.common.MainHandler;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.OtherTeamConversationItem;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UISysMessage;
import com.zalmevel.teams.domain.UiDeviceInfo;
import com.zalmevel.teams.domain.UiUserStatus;
import com.zalmevel.teams.domain.mapper.ConversationItemMapper;
import com.zalmevel.teams.domain.mapper.MessageMapper;
import com.zalmevel.teams.domain.mapper.UserStatusMapper;
import com.zalmevel.teams.imlib.callback.OnMessageReceivedListener;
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

import java.util.Collections;
import java.util.List;

/**
 * The app side of the IM service's pushes: turns each event from the wire model into the screens' model and
 * hands it to every registered OnMessageReceivedListener on the main thread.
 */
public class ReceiveMessageListener extends IReceiveMessageListener.Stub {
    /**
     * Kept by reference, not copied: whoever owns this list adds and removes listeners, and each
     * post reads whatever it holds at the moment its runnable runs.
     */
    private final List<OnMessageReceivedListener> listeners;
    /**
     * Supplied by the caller and used for every chat and system message; the two mappers below are
     * created per instance.
     */
    private final MessageMapper messageMapper;
    private final UserStatusMapper userStatusMapper = new UserStatusMapper();
    /**
     * Used only for other-team session updates.
     */
    private final ConversationItemMapper conversationItemMapper = new ConversationItemMapper();

    /**
     * One listener call with its arguments already captured, so post holds the main-thread
     * dispatch loop once for every kind of event.
     */
    private interface Event {
        void fire(OnMessageReceivedListener listener);
    }

    /**
     * Does no registration itself; events reach the listeners only once the service has been given
     * this stub.
     */
    public ReceiveMessageListener(List<OnMessageReceivedListener> listeners, MessageMapper messageMapper) {
        this.listeners = listeners;
        this.messageMapper = messageMapper;
    }

    /**
     * Work done before post, such as mapping and target lookup, stays on the caller's thread. Only
     * the loop over listeners runs on the main thread.
     */
    private void post(final Event event) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // toArray copies first, so a listener that registers or unregisters during
                // dispatch changes the list, not this loop; the change counts from the next event.
                for (OnMessageReceivedListener listener : listeners.toArray(new OnMessageReceivedListener[0])) {
                    // Every listener receives the same captured objects, so a listener that
                    // changes a UIMessage changes it for those called after it.
                    event.fire(listener);
                }
            }
        });
    }

    /** The conversation a message belongs to: its group, else the other user of the private chat. */
    static ChatTarget chatTargetOf(Message message) {
        // A group id wins: a group message maps to its group whoever sent it.
        if (!TextUtils.isEmpty(message.getGroup_id())) {
            return ChatTarget.getGroupMsgTarget(message.getGroupType(), message.getGroup_id());
        }
        // Both cid and uid must equal the login's; the same uid under another cid counts as
        // someone else.
        boolean fromMe = TextUtils.equals(message.getFrom_cid(), SharedPreferencesUtil.getLoginCid())
                && TextUtils.equals(message.getFrom_uid(), SharedPreferencesUtil.getLoginUid());
        // Either way the target is the other party. With login c1/u1, a message from c1/u1 to
        // c2/u2 and one from c2/u2 to c1/u1 both give c2/u2, so sent and received messages land in
        // one conversation.
        return fromMe ? ChatTarget.getSingleMsgTarget(message.getTo_cid(), message.getTo_uid())
                : ChatTarget.getSingleMsgTarget(message.getFrom_cid(), message.getFrom_uid());
    }

    @Override
    public void onStatusChanged(UserStatus status) {
        // The mapper works on lists, so the single status is wrapped and its one result taken back
        // at index 0.
        final UiUserStatus uiStatus = userStatusMapper.transformUserStatus(Collections.singletonList(status)).get(0);
        List<UiDeviceInfo> devices = uiStatus.getDeviceInfoList();
        // Sorts the mapped device list in place by UiDeviceInfo's own ordering; the first device
        // after sorting is the one listeners are told about.
        Collections.sort(devices);
        // A status with no devices still fires the event, with a null device.
        final UiDeviceInfo device = devices.isEmpty() ? null : devices.get(0);
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onStatusChanged(uiStatus.getUser(), device);
            }
        });
    }

    @Override
    public void onMessageReceived(Message message) {
        // Mapping runs before posting, so if the mapper throws, it throws here and no listener
        // hears of the message.
        final UIMessage uiMessage = messageMapper.transformMessage(message);
        final ChatTarget from = chatTargetOf(message);
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onMessageReceived(uiMessage, from);
            }
        });
    }

    @Override
    public void onGroupMsgBlocked(Message message) {
        // Blocked group messages take the same path as received ones, with the same target lookup.
        final UIMessage uiMessage = messageMapper.transformMessage(message);
        final ChatTarget from = chatTargetOf(message);
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onGroupMsgBlocked(uiMessage, from);
            }
        });
    }

    /**
     * Read marks, group changes and member changes carry wire objects and are posted without
     * conversion.
     */
    @Override
    public void onSingleChatMarkRead(final User from, final boolean clsUnreadCount) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onSingleChatMarkRead(from, clsUnreadCount);
            }
        });
    }

    @Override
    public void onSingleChatMsgMarkRead(final User from, final List<String> msgUserIds) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                // Goes to the list form of onSingleChatMarkRead: the two server events share one
                // listener name, told apart by the second argument, a boolean against message ids.
                listener.onSingleChatMarkRead(from, msgUserIds);
            }
        });
    }

    @Override
    public void onGroupAnnounceChanged(final String groupId, final int groupType, final String content) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onGroupAnnounceChanged(groupId, groupType, content);
            }
        });
    }

    @Override
    public void onGroupNameChanged(final String groupId, final int groupType, final String name) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onGroupNameChanged(groupId, groupType, name);
            }
        });
    }

    @Override
    public void onGroupAvatarChanged(final String groupId, final int groupType, final String headImage) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onGroupAvatarChanged(groupId, groupType, headImage);
            }
        });
    }

    /** The app changed a chat group's avatar itself: tells the listeners as the server would. */
    public void onGroupAvatarChanged(String groupId, String headImage) {
        // Passes groupType 0, so listeners get 0 from this path whatever type the group has on the
        // server.
        onGroupAvatarChanged(groupId, 0, headImage);
    }

    @Override
    public void onPeopleInvited(final Group group, final User inviter, final List<User> invitees) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onPeopleInvited(group, inviter, invitees);
            }
        });
    }

    @Override
    public void onPeopleExitGroup(final Group group, final User user) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onPeopleExitGroup(group, user);
            }
        });
    }

    @Override
    public void onPeopleBeKickGroup(final Group group, final User from, final List<User> kickee) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onPeopleBeKickGroup(group, from, kickee);
            }
        });
    }

    @Override
    public void onGroupMsgReadChanged(final String groupId, final int groupType, final boolean setManualReadTime,
                                      final int version) {
        // The version and manual-read flag are passed on as given; nothing here compares versions.
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onGroupMsgReadChanged(groupId, groupType, setManualReadTime, version);
            }
        });
    }

    @Override
    public void onGroupMsgReadStatusChanged(final Group group, final User user, final List<String> clientMsgIds) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onGroupMsgReadStatusChanged(group, user, clientMsgIds);
            }
        });
    }

    @Override
    public void onSysMsgReceived(Message message) {
        // System messages have their own mapping and no ChatTarget; listeners get only the
        // UISysMessage.
        final UISysMessage sysMessage = messageMapper.transformSysMessage(message);
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onSysMsgReceived(sysMessage);
            }
        });
    }

    @Override
    public void onSysMsgModified(Message message) {
        final UISysMessage sysMessage = messageMapper.transformSysMessage(message);
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onSysMsgModified(sysMessage);
            }
        });
    }

    /**
     * The system-message read results below are forwarded as the same result objects the service
     * delivered.
     */
    @Override
    public void onSysMsgMarkReadByTargetId(final SysMsgMarkReadByTaskIdResult result) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onSysMsgMarkReadByTargetId(result);
            }
        });
    }

    @Override
    public void onSysMsgMarkReadByGroup(final long group, final int status) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onSysMsgMarkReadByGroup(group, status);
            }
        });
    }

    @Override
    public void onSysMsgMarkReadByGroupAndType(final SysMsgMarkReadByGroupAndTypeResult result) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onSysMsgMarkReadByGroupAndType(result);
            }
        });
    }

    @Override
    public void onSysMsgMarkReadStatusByMsgIds(final SysMsgMarkReadByMsgIdsResult result) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onSysMsgMarkReadStatusByMsgIds(result);
            }
        });
    }

    @Override
    public void onSysMsgAllMarkRead() {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onSysMsgAllMarkRead();
            }
        });
    }

    @Override
    public void onSysMsgMarkUnreadByMsgId(final SysMsgMarkUnReadByMsgIdResult result) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onSysMsgMarkUnreadByMsgId(result);
            }
        });
    }

    /**
     * The three session-top pushes all end here once turned into a ChatTarget, so listeners handle
     * private, group and system sessions in one method.
     */
    private void topChanged(final ChatTarget target, final int topStatus) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                // Only 1 means topped; 0, 2 or any other value gives false.
                listener.onSessionTopStatusChanged(target, topStatus == 1);
            }
        });
    }

    @Override
    public void onSingleChatSessionTopChanged(SingleChatSessionTopResult result) {
        topChanged(ChatTarget.getSingleMsgTarget(result.user.getCid(), result.user.getUid()), result.topStatus);
    }

    @Override
    public void onGroupChatSessionTopChanged(GroupChatSessionTopResult result) {
        // The group's type goes into the target here, unlike in the disturb case below.
        topChanged(ChatTarget.getGroupMsgTarget(result.group.getType(), result.group.getGroup_id()), result.topStatus);
    }

    @Override
    public void onSysMsgSessionTopChanged(SysMsgSessionTopResult result) {
        // A system session is keyed by its sysGroupId alone.
        topChanged(ChatTarget.getSystemTarget(result.sysGroupId), result.topStatus);
    }

    @Override
    public void onOtherTeamSessionUpdate(IMSession session) {
        // Mapped before posting, like chat messages, into an OtherTeamConversationItem.
        final OtherTeamConversationItem item = conversationItemMapper.transformOtherTeamSession(session);
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onOtherTeamSessionUpdate(item);
            }
        });
    }

    @Override
    public void onOtherTeamSessionTop(final int top) {
        // The raw top value is forwarded; unlike topChanged, it is not turned into a boolean.
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onOtherTeamSessionTop(top);
            }
        });
    }

    @Override
    public void onDisturbConfigChanged(DisturbSession session) {
        final ChatTarget target;
        // Picks the target in order: a non-empty group id first, then a user, else the system
        // group. A session with both a group id and a user counts as the group.
        if (!TextUtils.isEmpty(session.getGroup_id())) {
            // The one-argument form is used, so no group type is passed here as it is in
            // chatTargetOf.
            target = ChatTarget.getGroupMsgTarget(session.getGroup_id());
        } else if (session.getUser() != null) {
            target = ChatTarget.getSingleMsgTarget(session.getUser().getCid(), session.getUser().getUid());
        } else {
            target = ChatTarget.getSystemTarget(session.getGroup());
        }
        // Any non-zero reminder means disturb prevention is on: 0 gives false, while 1 or 2 give
        // true.
        final boolean preventDisturb = session.getReminder() != 0;
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onDisturbConfigChanged(target, preventDisturb);
            }
        });
    }

    @Override
    public void onSessionUnreadCountChange(final int sessionType, final int mcType, final int unreadCount) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                // Session type, mc type and count pass through as given; nothing here recomputes
                // them.
                listener.onSessionUnreadCountChange(sessionType, mcType, unreadCount);
            }
        });
    }

    @Override
    public void onUserTransportReceived(final User from, final String ext) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                // The ext text goes out as received and is not parsed here; the group form below
                // does the same.
                listener.onUserTransportReceived(from, ext);
            }
        });
    }

    @Override
    public void onGroupTransportReceived(final User from, final String to, final String ext) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                listener.onGroupTransportReceived(from, to, ext);
            }
        });
    }

    @Override
    public void onUserRemoveFriend(final User friend, final User ext) {
        post(new Event() {
            @Override
            public void fire(OnMessageReceivedListener listener) {
                // The removed friend and ext are both User objects passed on unconverted.
                listener.onUserRemoveFriend(friend, ext);
            }
        });
    }
}
