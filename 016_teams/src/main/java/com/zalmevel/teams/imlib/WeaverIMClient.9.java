package com.zalmevel.teams.imlib;

import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.db.IMDatabase;
import com.zalmevel.teams.db.SessionDao;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.UserInfo;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.CallbackWrapper;
import com.zalmevel.teams.imlib.callback.ICallback;
import com.zalmevel.teams.imlib.callback.IGetGroupOperNoteCallback;
import com.zalmevel.teams.imlib.callback.IGetMsgRemindCfgCallback;
import com.zalmevel.teams.imlib.callback.IGetSessionsCallback;
import com.zalmevel.teams.imlib.callback.IGetSigTaskSysMsgRemindCfgCallback;
import com.zalmevel.teams.imlib.callback.IGroupListCallback;
import com.zalmevel.teams.imlib.callback.IGroupMemberListCallback;
import com.zalmevel.teams.imlib.callback.IGroupMsgReadDetailCallback;
import com.zalmevel.teams.imlib.callback.ISetGroupMsgReadCallback;
import com.zalmevel.teams.imlib.callback.ISyncUserInfoCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.result.GroupMemberListResult;
import com.zalmevel.teams.imlib.callback.result.GroupMsgReadDetailResult;
import com.zalmevel.teams.imlib.callback.result.SetGroupMsgReadResult;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.DisturbSession;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.GroupOp;
import com.zalmevel.teams.imlib.module.IMSession;
import com.zalmevel.teams.imlib.module.ReadStatus;
import com.zalmevel.teams.imlib.module.SysMsgRemindCfg;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.net.connect.NetworkChangedListener;
import com.zalmevel.teams.utils.CacheUtils;
import com.zalmevel.teams.utils.DoNotDisturbUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class WeaverIMClient implements NetworkChangedListener {

    private IHandler mLibHandler;

    private static IUserInfoProvider sUserInfoProvider;

    /**
     * get group members read status of a message
     *
     * @param groupType 0:normal group,1:hyper group
     * @param groupId
     * @param msgId
     * @return
     */
    public CallbackWrapper getGroupMsgReadStatusDetail(final int groupType, final String groupId, final String msgId,
                                                       final ResultCallback<List<ReadStatus>> callback) {
        final CallbackWrapper<ResultCallback<List<ReadStatus>>> callbackWrapper = new CallbackWrapper<ResultCallback<List<ReadStatus>>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                IGroupMsgReadDetailCallback iCallback = new IGroupMsgReadDetailCallback.Stub() {
                    @Override
                    public void onSuccess(GroupMsgReadDetailResult result) {
                        try {
                            if (callbackWrapper.isCanceled()) {
                                return;
                            }
                            final List<ReadStatus> readStatusList = result.getReadStatusList();
                            //判断读取人的信息是否存在
                            final List<User> unCachedUsers = new ArrayList<User>();
                            // A null read status list from the result would throw here; the catch
                            // below only prints it, so neither onSuccess nor onError reaches the
                            // caller.
                            for (ReadStatus readStatus : readStatusList) {
                                User user = readStatus.getUser();
                                UserDetail ud = CacheUtils.getCachedUserDetail(user.getCid(), user.getUid());
                                if (ud != null) {
                                    readStatus.setUser(UserInfo.fromUserDetail(ud));
                                } else {
                                    unCachedUsers.add(user);
                                }
                            }
                            // The list goes out at once with whatever users were cached; any
                            // uncached readers are fetched afterwards and the same list is
                            // delivered a second time, so callers must expect onSuccessMainThread
                            // to run once or twice.
                            callbackWrapper.getCallback().onSuccessMainThread(readStatusList);

                            if (!unCachedUsers.isEmpty()) {
                                runOnWorkThread(new Executable() {
                                    @Override
                                    public void run() throws Exception {
                                        // This blocks the work thread until the user sync returns;
                                        // the provider path instead returns directly. Users whose
                                        // cid or uid is "0" are removed from unCachedUsers here
                                        // and stay as plain User entries.
                                        internalGetUserInfo(unCachedUsers);
                                        for (ReadStatus readStatus : readStatusList) {
                                            User user = readStatus.getUser();
                                            // Entries already replaced in the first pass are
                                            // UserInfo, so only readers still missing details are
                                            // looked up again from the cache that
                                            // internalGetUserInfo filled.
                                            if (!(user instanceof UserInfo)) {
                                                // 未获取到user信息
                                                UserDetail ud = CacheUtils.getCachedUserDetail(user.getCid(), user.getUid());
                                                if (ud != null) {
                                                    readStatus.setUser(UserInfo.fromUserDetail(ud));
                                                }
                                            }
                                        }
                                        // The second delivery checks cancellation again because
                                        // the caller may cancel between the first and second
                                        // callbacks.
                                        if (!callbackWrapper.isCanceled()) {
                                            callbackWrapper.getCallback().onSuccessMainThread(readStatusList);
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                };

                // Only 0 and 1 are handled; any other groupType sends no request, so the returned
                // wrapper's callback never fires.
                if (groupType == 0) {
                    //普通群
                    mLibHandler.GetGroupMsgReadDetailByMsgid(groupId, msgId, iCallback);
                } else if (groupType == 1) {
                    //全员群
                    mLibHandler.GetHGroupMsgReadDetailByMsgid(groupId, msgId, iCallback);
                }

            }
        });
        return callbackWrapper;
    }

    /**
     * get group operation notifications
     *
     * @param group_id
     * @param type
     * @param operId
     * @return
     */
    public CallbackWrapper getGroupOperNote(final String group_id, final int type, final long operId, final ResultCallback<List<GroupOp>> callback) {
        final CallbackWrapper<ResultCallback<List<GroupOp>>> callbackWrapper = new CallbackWrapper<ResultCallback<List<GroupOp>>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetGroupOperNote(group_id, type, operId, new IGetGroupOperNoteCallback.Stub() {
                    @Override
                    public void onSuccess(List<GroupOp> groupOpList) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(groupOpList);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 设置群/会话的勿扰设置
     *
     * @param target
     * @param preventDisturb
     * @param callback
     * @return
     */
    public CallbackWrapper setConversationDisturbCfg(ChatTarget target, boolean preventDisturb,
                                                     final Callback callback) {
        // The local do-not-disturb setting is changed before the server call and is not rolled
        // back on error, so the UI may show a state the server rejected.
        DoNotDisturbUtils.modifyDisturbSetting(target, !preventDisturb);
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                // preventDisturb true maps to remind value 1 here, while setSysMsgRemindCfg maps
                // disturb false to 1; the two methods use opposite flag senses for the same value.
                long remindValue = preventDisturb ? 1 : 0;
                ICallback iCallback = new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        //缓存状态
                        updateDisturbInfo(target, !preventDisturb);
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                };
                // PRIVATE and HELPER share the single-chat setting keyed by the remote cid and
                // uid. Any other conversation type sends nothing and the callback never fires.
                if (target.getConversationType() == ConversationType.PRIVATE
                        || target.getConversationType() == ConversationType.HELPER) {
                    mLibHandler.SetSingleMsgRemindCfg(target.getrCid(),
                            target.getrUid(), remindValue, iCallback);
                } else if (target.getConversationType() == ConversationType.GROUP) {
                    // Group type 0 is a normal group; every other value is sent to the hyper group
                    // call.
                    if (target.getGroupType() == 0) {
                        //普通群
                        mLibHandler.SetGroupMsgRemindCfg(target.getGroupId(), target.getGroupType(),
                                remindValue, iCallback);
                    } else {
                        mLibHandler.SetHGroupMsgRemindCfg(target.getGroupId(), remindValue, iCallback);
                    }
                } else if (target.getConversationType() == ConversationType.SYSTEM) {
                    // System sessions always pass type 0 here, unlike setSysMsgRemindCfg where the
                    // caller chooses the type.
                    mLibHandler.SetSysMsgRemindCfg(target.getSysGroupId(), 0, remindValue, iCallback);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * Persists the disturb flag to the session table on a work thread so the database is never
     * written from a binder callback thread. Conversation types not listed are ignored.
     */
    private void updateDisturbInfo(final ChatTarget chatTarget, final boolean disturb) {
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                SessionDao dao = IMDatabase.getInstance().sessionDao();
                switch (chatTarget.getConversationType()) {
                    case GROUP:
                        //群会话
                        dao.updateDisturbInfoByGroupId(disturb, chatTarget.getGroupId());
                        break;
                    case SYSTEM:
                        //系统消息会话
                        dao.updateDisturbInfoBySysGroupId(disturb, chatTarget.getSysGroupId());
                        break;
                    case PRIVATE:
                    case HELPER:
                        //私聊会话
                        dao.updateDisturbInfoByCidUid(disturb, chatTarget.getrCid(), chatTarget.getrUid());
                        break;
                    default:
                        //do nothing
                }
            }
        });
    }

    /**
     * 设置勿扰/恢复
     * 设置系统组信息的提醒配置
     *
     * @param group
     * @param type
     * @param disturb
     * @param callback
     * @return
     */
    public CallbackWrapper setSysMsgRemindCfg(final long group, final int type, final boolean disturb, final Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                // disturb true yields remind value 0 and false yields 1, so 1 means reminders are
                // on.
                long remindValue = !disturb ? 1 : 0;
                mLibHandler.SetSysMsgRemindCfg(group, type, remindValue, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取消息提醒设置
     *
     * @param callback
     * @return
     */
    public CallbackWrapper getMsgRemindCfg(final ResultCallback<List<DisturbSession>> callback) {
        final CallbackWrapper<ResultCallback<List<DisturbSession>>> callbackWrapper = new CallbackWrapper<ResultCallback<List<DisturbSession>>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetMsgRemindCfg(new IGetMsgRemindCfgCallback.Stub() {
                    @Override
                    public void onSuccess(List<DisturbSession> result) {
                        // The settings are cached before the cancellation check, so a canceled
                        // call still refreshes the local do-not-disturb state.
                        DoNotDisturbUtils.cacheDisturbSetting(result);
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(result);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 设置消息提醒的免打扰时间段
     *
     * @param startHour
     * @param startMinute
     * @param endHour
     * @param endMinute
     * @param disturbType
     * @param callback
     * @return
     */
    public CallbackWrapper setMsgRemindTimeCfg(final int startHour,
                                               final int startMinute, final int endHour,
                                               final int endMinute, final int disturbType, final Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetMsgRemindTimeCfg(startHour, startMinute, endHour, endMinute, disturbType, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        // The local time window is updated only after the server accepts it,
                        // unlike setConversationDisturbCfg which changes local state first.
                        DoNotDisturbUtils.modifyDisturbTimeSetting(startHour, startMinute, endHour,
                                endMinute, disturbType);
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 设置任务和日程的系统消息提醒配置
     *
     * @param group
     * @param type
     * @param entityid
     * @param remindval
     * @param callback
     * @return
     */
    public CallbackWrapper setSigTaskSysMsgRemindCfg(final long group,
                                                     final int type, final String entityid, final long remindval, final Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetSigTaskSysMsgRemindCfg(group, type, entityid, remindval, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取某系统消息设置
     *
     * @param group
     * @param type
     * @param entityid
     * @param callback
     * @return
     */
    public CallbackWrapper getSigTaskSysMsgRemindCfg(final long group,
                                                     final int type, final String entityid,
                                                     final ResultCallback<SysMsgRemindCfg> callback) {
        final CallbackWrapper<ResultCallback<SysMsgRemindCfg>> callbackWrapper = new CallbackWrapper<ResultCallback<SysMsgRemindCfg>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetSigTaskSysMsgRemindCfg(group, type, entityid, new IGetSigTaskSysMsgRemindCfgCallback.Stub() {
                    @Override
                    public void onSuccess(SysMsgRemindCfg sysMsgRemindCfg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(sysMsgRemindCfg);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取全员群组信息
     *
     * @param jsongroupIdlist
     * @param callback
     * @return
     */
    public CallbackWrapper getHGroupInfo(final String jsongroupIdlist,
                                         final ResultCallback<List<Group>> callback) {
        final CallbackWrapper<ResultCallback<List<Group>>> callbackWrapper = new CallbackWrapper<ResultCallback<List<Group>>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetHGroupInfo(jsongroupIdlist, new IGroupListCallback.Stub() {
                    @Override
                    public void onSuccess(List<Group> groupList) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(groupList);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 同步全员群组成员
     *
     * @param groupId
     * @param forceupdate
     * @param callback
     * @return
     */
    public CallbackWrapper syncHGroupMemberList(final String groupId, final boolean forceupdate,
                                                final ResultCallback<GroupMemberListResult> callback) {
        final CallbackWrapper<ResultCallback<GroupMemberListResult>> callbackWrapper = new CallbackWrapper<ResultCallback<GroupMemberListResult>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SyncHGroupMemberList(groupId, forceupdate, new IGroupMemberListCallback.Stub() {
                    @Override
                    public void onSuccess(GroupMemberListResult group) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(group);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 退出全员群组
     *
     * @param groupId
     * @param callback
     * @return
     */
    public CallbackWrapper exitHGroup(final String groupId, final Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.ExitHGroup(groupId, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取所有固定会话集合
     *
     * @param callback
     * @return
     */
    public CallbackWrapper getCustomGroupSession(final ResultCallback<List<IMSession>> callback) {
        final CallbackWrapper<ResultCallback<List<IMSession>>> callbackWrapper = new CallbackWrapper<ResultCallback<List<IMSession>>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetCustomGroupSession(new IGetSessionsCallback.Stub() {
                    @Override
                    public void onSuccess(List<IMSession> iMSession) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(iMSession);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 设置全员群组消息的已读未读状态
     *
     * @param groupId
     * @param clearUnreadCount
     * @param callback
     * @return
     */
    private CallbackWrapper setHGroupMsgReadStatus(final String groupId,
                                                   final boolean clearUnreadCount,
                                                   final ResultCallback<SetGroupMsgReadResult> callback) {
        // Same pattern as the public methods: the work thread issues the request and cancellation
        // only suppresses delivery, it does not stop the request.
        final CallbackWrapper<ResultCallback<SetGroupMsgReadResult>> callbackWrapper = new CallbackWrapper<ResultCallback<SetGroupMsgReadResult>>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetHGroupMsgReadStatus(groupId, clearUnreadCount, new ISetGroupMsgReadCallback.Stub() {
                    @Override
                    public void onSuccess(SetGroupMsgReadResult result) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread(result);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 删除全员群组会话和消息记录
     *
     * @param groupId
     * @param callback
     * @return
     */
    private CallbackWrapper deleteHGroupChatSession(final String groupId, final Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.DeleteHGroupChatSession(groupId, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 设置全员群组会话的置顶状态
     *
     * @param groupId
     * @param top_status
     * @param callback
     * @return
     */
    private CallbackWrapper setHGroupChatSessionTopStatus(final String groupId,
                                                          final long top_status, final Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<Callback>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetHGroupChatSessionTopStatus(groupId, top_status, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onSuccessMainThread();
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * Fetches user details either through the registered provider or by a blocking sync call. The
     * incoming list is modified in place, so callers passing a list they reuse will see entries
     * removed. Returns an empty list when nothing valid is left or the sync fails.
     */
    public <T extends User> List<UserDetail> internalGetUserInfo(List<T> userList) throws Exception {
        final List<UserDetail> result = new ArrayList<UserDetail>();

        //去除cid,uid不合法的情况
        Iterator iterator = userList.iterator();
        while (iterator.hasNext()) {
            User user = (User) iterator.next();
            if ("0".equals(user.getUid()) || "0".equals(user.getCid())) {
                iterator.remove();
            }
        }

        // Returning early skips both the provider and the sync request when every entry was
        // filtered out or the list was empty to begin with.
        if (userList.isEmpty()) {
            return result;
        }

        // Without a provider the native sync is used and this thread waits on a latch of one
        // count, which both onSuccess and onError release, so the wait ends whichever way the call
        // finishes.
        if (sUserInfoProvider == null) {
            final CountDownLatch latch = new CountDownLatch(1);
            mLibHandler.SyncUserInfo(IMUtils.parseUserList2Json(userList),
                    new ISyncUserInfoCallback.Stub() {
                        @Override
                        public void onSuccess(List<UserDetail> ordinaryUsers) {
                            // Details are cached before being returned so that later cache
                            // lookups, such as the second pass in getGroupMsgReadStatusDetail,
                            // find them.
                            CacheUtils.cacheUserDetails(ordinaryUsers);
                            result.addAll(ordinaryUsers);
                            latch.countDown();
                        }

                        @Override
                        public void onError(ErrorMsg errorMsg) {
                            latch.countDown();
                        }
                    });
            try {
                // The wait has no timeout; if the handler never calls back, this thread stays
                // blocked. On interruption the method returns whatever result holds, which may be
                // empty.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            // Results from the provider are not written to the user detail cache, so cache lookups
            // after this call still miss those users.
            result.addAll(sUserInfoProvider.getUserInfo(userList));

        }
        return result;
    }

}
