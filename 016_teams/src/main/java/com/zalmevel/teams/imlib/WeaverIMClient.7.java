package com.zalmevel.teams.imlib;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.constant.ConnectionStatus;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.db.IMDatabase;
import com.zalmevel.teams.db.SessionDao;
import com.zalmevel.teams.db.SessionEntity;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.ConversationItem;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.mapper.ConversationItemMapper;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.CallbackWrapper;
import com.zalmevel.teams.imlib.callback.ICallback;
import com.zalmevel.teams.imlib.callback.IGetLocalChatCallback;
import com.zalmevel.teams.imlib.callback.IGetSessionsCallback;
import com.zalmevel.teams.imlib.callback.InitLocalDataResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.result.GetLocalChatResult;
import com.zalmevel.teams.imlib.callback.result.InitLocalDataResult;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.IMSession;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.net.connect.NetworkChangedListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class WeaverIMClient implements NetworkChangedListener {

    public static final String TAG = WeaverIMClient.class.getSimpleName();

    private Context mContext;

    private ConversationItemMapper conversationItemMapper;

    private IHandler mLibHandler;

    private ReconnectRunnable mReconnectRunnable;

    private ConnectionStatus mConnectionStatus = ConnectionStatus.DISCONNECTED;

    private static StatusListener sStatusListener;

    private static boolean needCustomConsult;
    private static ConversationItemCustomization conversationItemCustomization;

    private CountDownLatch mDatabaseLatch;

    private User mCurrentUser;

    /**
     * 获取网络会话列表；未连接时返回本地会话列表
     */
    public CallbackWrapper getConversationList(final ResultCallback<List<ConversationItem>> callback,
                                               final boolean fireStatus) {
        // Any status other than CONNECTED, including COLLECTING, serves the local list, so a
        // second call made while a fetch is running reads the database instead of starting another
        // request.
        if (mConnectionStatus != ConnectionStatus.CONNECTED) {
            WLog.d(TAG, "<----- getLocalConversationList - getConversationList", new Object[0]);
            return getLocalConversationList(callback);
        } else {
            final CallbackWrapper<ResultCallback<List<ConversationItem>>> callbackWrapper = new CallbackWrapper<>(callback);
            final List<ConversationItem> localData = new ArrayList<>();
            if (fireStatus) {
                sStatusListener.dispatchConnectionStatus(ConnectionStatus.COLLECTING);
            }
            final User user = mCurrentUser;
            WLog.d(TAG, "<----- getConversationList", new Object[0]);
            runOnWorkThread(new Executable() {
                @Override
                public void run() throws Exception {
                    mLibHandler.GetSession(new IGetSessionsCallback.Stub() {
                        @Override
                        public void onSuccess(final List<IMSession> iMSession) {
                            WLog.d(TAG, "-----> getConversationList", new Object[0]);
                            if (fireStatus) {
                                // The status is restored to the value held when the server
                                // answers, not to the value held before COLLECTING was sent.
                                sStatusListener.dispatchConnectionStatus(mConnectionStatus);
                            }

                            // The server list is copied because resolveConversationListResult
                            // removes entries through its iterator, and the copy keeps those
                            // removals off the list the callback received.
                            final List<IMSession> sessionList = new ArrayList<>(iMSession);
                            runOnWorkThread(new Executable() {
                                @Override
                                public void run() throws Exception {
                                    // data in database may not be saved, so we need wait until it saved
                                    if (mDatabaseLatch != null) {
                                        // The wait is capped at two seconds, so a latch that is
                                        // never counted down delays the result but cannot block
                                        // this worker thread forever; after the timeout the list
                                        // is built from whatever the database holds.
                                        mDatabaseLatch.await(2, TimeUnit.SECONDS);
                                    }
                                    // 当前用户已变化时丢弃结果
                                    if (mCurrentUser != user) {
                                        // The user captured before the request is compared by
                                        // reference, so a login switch while the request was in
                                        // flight drops the result without calling the callback.
                                        // The caller then gets neither success nor error for this
                                        // request.
                                        return;
                                    }
                                    localData.addAll(loadLocalSessionData());
                                    WLog.d(TAG, "getConversationList -> loadLocalSessionData, size: " + localData.size(), new Object[0]);
                                    resolveConversationListResult(localData, sessionList, callbackWrapper);
                                    WLog.d(TAG, "getConversationList -> onSuccess.", new Object[0]);
                                }
                            });
                        }

                        @Override
                        public void onError(ErrorMsg errorMsg) {
                            if (!callbackWrapper.isCanceled()) {
                                // For these two error codes the caller gets a success carrying
                                // localData, not an error. localData is only filled on the success
                                // path, so here it is normally the empty list created before the
                                // request.
                                if (errorMsg.getErrorCode() == 10003 ||
                                        errorMsg.getErrorCode() == 10005) {
                                    callbackWrapper.getCallback().onSuccessMainThread(localData);
                                } else {
                                    callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                                }
                            }
                        }
                    });

                }
            });
            return callbackWrapper;
        }
    }

    /**
     * Filters and decorates the server sessions in place, merges them with the local rows, applies
     * the customer-consult draft and the optional customization, then delivers the list. Its order
     * matters: the mapper sees only sessions that survived filtering, and customization sees the
     * items after the draft is merged.
     */
    private void resolveConversationListResult(List<ConversationItem> localData, List<IMSession> iMSession, CallbackWrapper<ResultCallback<List<ConversationItem>>> callbackWrapper) {
        Iterator<IMSession> iterator = iMSession.iterator();
        while (iterator.hasNext()) {
            // The try is inside the loop, so an exception thrown by one session is logged and the
            // loop moves on. Any edits already made to that session before the throw stay, and the
            // session is kept in the list.
            try {
                IMSession session = iterator.next();
                // 移除集成群会话
                if (session.getGroup() == 111) {
                    iterator.remove();
                    continue;
                }

                // 移除客户会话
                if (session.getGroup() == 3 && !needCustomConsult) {
                    iterator.remove();
                    continue;
                }

                // Only session types 1, 2, 3, 4, 5 and 7 are kept; every other type is dropped
                // before the mapper sees it.
                if (session.getSession_type() != 1 &&
                        session.getSession_type() != 2 &&
                        session.getSession_type() != 3 &&
                        session.getSession_type() != 4 &&
                        session.getSession_type() != 7 &&
                        session.getSession_type() != 5) {
                    iterator.remove();
                    continue;
                }

                if (session.getSession_type() == 1 && ("0".equals(session.getFrom_cid()) || "0".equals(session.getFrom_uid()))) {
                    iterator.remove();
                    continue;
                }

                if (session.getSession_type() == 5) {
                    // A type 5 session is kept only for this one cid/uid pair; every other type 5
                    // session is removed. The kept one gets a fixed title, and gets a subtitle
                    // only when its title is not empty.
                    if ("10000".equals(session.getFrom_cid()) && "10001".equals(session.getFrom_uid())) {
                        if (!TextUtils.isEmpty(session.getTitle())) {
                            session.setSession_subTitle("[" + session.getName() + "]" + IMUtils.getSessionSubTitle(session));
                        }
                        session.setSession_title(mContext.getString(R.string.et_my_other_team));
                    } else {
                        // There is no continue after this remove, so the checks below still run on
                        // the removed session. None of them matches type 5, so it is not changed
                        // again.
                        iterator.remove();
                    }
                } else {
                    session.setSession_title(IMUtils.getSessionTitle(session.getName()));

                    if (session.isSubtitle_local_del()) {
                        session.setSession_subTitle("");
                    } else {
                        session.setSession_subTitle(IMUtils.getSessionSubTitle(session));
                    }
                }

                // 小助手会话
                if ("10000".equals(session.getFrom_cid()) && "10000".equals(session.getFrom_uid())) {
                    session.setSession_title(mContext.getString(R.string.et_eteams_helper));
                    session.setImg("http://cdn.imapp.example/app/img/logo/logo-72.png");
                    // The helper session keeps the fixed title and image set here and skips the
                    // type-specific handling below.
                    continue;
                }

                if (session.getSession_type() == 1 || session.getSession_type() == 2) {
                    continue;
                }

                if (session.getSession_type() == 4) {
                    if (!TextUtils.isEmpty(session.getAvatar())) {
                        session.setImg(getFileUrlGenerator().getImageOriginUrl(session.getAvatar()));
                    }
                    continue;
                }

                if (session.getSession_type() == 3) {
                    session.setSession_title(mContext.getString(R.string.et_eteams_consult_collection));
                    session.setImg(SharedPreferencesUtil.getImHost() + "static/img/headimg/service_group.png");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<ConversationItem> conversationItemList = mergeLocalAndNetData(localData,
                conversationItemMapper.transformImSessionList(iMSession));
        // 将最新带草稿的客户会话的草稿应用到客户咨询会话项

        if (needCustomConsult) {
            SessionEntity sessionEntity = loadLatestCustomerConsultSessionWithDraft();
            if (sessionEntity != null) {
                for (ConversationItem item : conversationItemList) {
                    // Only the first item of type 3 takes the draft. The item's update time is
                    // overwritten with the draft's, even when that time is older.
                    if (item.sessionType == 3) {
                        item.draft = sessionEntity.draft;
                        if (!TextUtils.isEmpty(sessionEntity.draftReplyTarget)) {
                            item.draftReplyTarget = GsonUtil.getObject(sessionEntity.draftReplyTarget, UIMessage.class);
                        }
                        item.updateTime = sessionEntity.updateTime;
                        break;
                    }

                }
            }
        }

        if (conversationItemCustomization != null) {
            for (int i = 0; i < conversationItemList.size(); i++) {
                ConversationItem item = conversationItemList.get(i);
                ConversationItem customized = conversationItemCustomization.customize(item);
                // A null result or the same instance leaves the item as it is; only a different,
                // non-null object replaces it at the same position, so the list order is
                // unchanged.
                if (customized != null && customized != item) {
                    conversationItemList.set(i, customized);
                }
            }
        }

        if (!callbackWrapper.isCanceled()) {
            callbackWrapper.getCallback().onSuccessMainThread(conversationItemList);
        }
    }

    private List<ConversationItem> loadLocalSessionData() {
        List<SessionEntity> sessionEntityList = IMDatabase.getInstance().sessionDao().loadTopSessions();
        return conversationItemMapper.transformSessionEntityList(sessionEntityList);
    }

    /**
     * Matches local and server items by chatTarget. On a match the local row is deleted, its draft
     * fields move to the server item, and the later update time wins. For example, local 1700 and
     * server 1500 give 1700. Local rows with no server match stay in the list with their unread
     * count set to zero.
     */
    private List<ConversationItem> mergeLocalAndNetData(List<ConversationItem> localList,
                                                        List<ConversationItem> netList) {
        List<String> deleteIdsList = new ArrayList<>();
        List<String> markReadIdsList = new ArrayList<>();
        ArrayMap<ChatTarget, ConversationItem> netMap = new ArrayMap<>();

        for (ConversationItem conversationItem : netList) {
            // If two server items share a chatTarget, the later one replaces the earlier in the
            // map, so only that one receives the merged local draft.
            netMap.put(conversationItem.chatTarget, conversationItem);
        }

        Iterator<ConversationItem> iterator = localList.iterator();
        while (iterator.hasNext()) {
            ConversationItem localItem = iterator.next();
            ConversationItem netItem = netMap.get(localItem.chatTarget);
            if (netItem != null) {
                // Matched local items are removed so the set union below does not hold both copies
                // of one conversation.
                iterator.remove();

                // remove the local copy of this conversation item
                deleteIdsList.add(localItem.id);

                // merge needed field from local item to net item
                netItem.draftReplyTarget = localItem.draftReplyTarget;
                netItem.draft = localItem.draft;
                netItem.draftReplyType = localItem.draftReplyType;
                if (netItem.updateTime < localItem.updateTime) {
                    netItem.updateTime = localItem.updateTime;
                }
            } else {
                // local-only conversation item: clear its unread count and mark it as read
                localItem.unreadCount = 0;
                markReadIdsList.add(localItem.id);
            }
        }

        IMDatabase database = IMDatabase.getInstance();
        WLog.d(TAG, "get conversation list insert database: " + database.toString(), new Object[0]);
        SessionDao sessionDao = database.sessionDao();
        // remove conversation items that might been duplicated
        sessionDao.deleteSessionByIds(deleteIdsList);
        // mark local-only sessions as read
        sessionDao.markSessionsRead(markReadIdsList);

        List<SessionEntity> insertData = conversationItemMapper.transformConversationItemList(netList);
        sessionDao.insertSessions(insertData);
        WLog.v(TAG, "insert sessions: " + insertData.toString());

        // remove duplicate data
        Set<ConversationItem> itemSet = new HashSet<>(netList);
        itemSet.addAll(localList);
        return new ArrayList<>(itemSet);
    }

    /**
     * Returns the sub-session with a draft or a draft reply target that has the greatest update
     * time, or null when none has either. On a tie the first one met is kept, because the
     * comparison is strict.
     */
    private SessionEntity loadLatestCustomerConsultSessionWithDraft() {
        List<SessionEntity> sessionEntityList = IMDatabase.getInstance().sessionDao().loadSubSessions();
        SessionEntity latestSessionEntity = null;

        for (SessionEntity entity : sessionEntityList) {
            if (TextUtils.isEmpty(entity.draft) && TextUtils.isEmpty(entity.draftReplyTarget)) {
                continue;
            }
            if (latestSessionEntity == null || latestSessionEntity.updateTime < entity.updateTime) {
                latestSessionEntity = entity;
            }
        }

        return latestSessionEntity;
    }

    /**
     * Runs the draft lookup on the worker thread and delivers the entity, which may be null, on
     * the main thread unless the request was canceled.
     */
    public CallbackWrapper loadLatestCustomerConsultSessionWithDraft(final ResultCallback<SessionEntity> callback) {
        final CallbackWrapper<ResultCallback<SessionEntity>> wrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                if (!wrapper.isCanceled()) {
                    wrapper.getCallback().onSuccessMainThread(loadLatestCustomerConsultSessionWithDraft());
                }
            }
        });

        return wrapper;
    }

    public int getUnreadCount() {
        List<SessionEntity> entityList = IMDatabase.getInstance().sessionDao().loadTopSessions();
        int count = 0;
        for (SessionEntity entity : entityList) {
            // Sums unread counts only for sessions whose disturb flag is set, and leaves out the
            // one cid/uid pair that gets the other-team title.
            if (entity.disturb && !("10000".equals(entity.cid) && "10001".equals(entity.uid))) {
                count += entity.unreadCount;
            }
        }
        return count;
    }

    // 获取登录账号的其他团队会话列表
    public CallbackWrapper getOtherTeamSessionList(final ResultCallback<List<ConversationItem>> callback) {
        final CallbackWrapper<ResultCallback<List<ConversationItem>>> callbackWrapper =
                new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetCorpSessionList(new IGetSessionsCallback.Stub() {
                    @Override
                    public void onSuccess(List<IMSession> imSessionList) {
                        // Server sessions of other teams are shown by raw name and get a prefixed
                        // subtitle only when they have a title. They are neither merged with nor
                        // written to the local database.
                        for (IMSession session : imSessionList) {
                            session.setSession_title(session.getName());
                            if (!TextUtils.isEmpty(session.getTitle())) {
                                session.setSession_subTitle("[" + session.getName() + "]" + IMUtils.getSessionSubTitle(session));
                            }
                        }
                        // A mapping failure is only logged, so the callback then gets neither
                        // success nor error.
                        try {
                            List<ConversationItem> conversationItemList = conversationItemMapper.transformImSessionList(imSessionList);
                            if (!callbackWrapper.isCanceled()) {
                                callbackWrapper.getCallback().onSuccessMainThread(conversationItemList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    public CallbackWrapper getCustomConsultSessionList(final ResultCallback<List<ConversationItem>> callback) {
        final CallbackWrapper<ResultCallback<List<ConversationItem>>> callbackWrapper =
                new CallbackWrapper<>(callback);

        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetCustomGroupSession(new IGetSessionsCallback.Stub() {
                    @Override
                    public void onSuccess(List<IMSession> imSessionList) {
                        for (IMSession session : imSessionList) {
                            session.setSession_title(IMUtils.getSessionTitle(session.getName()));
                            session.setSession_subTitle(IMUtils.getSessionSubTitle(session));
                        }

                        try {
                            List<SessionEntity> sessionEntityList = IMDatabase.getInstance().sessionDao().loadSubSessions();
                            List<ConversationItem> conversationItemList = conversationItemMapper.transformSessionEntityList(sessionEntityList);
                            // Customer-consult sessions are merged with the local sub-sessions, so
                            // mergeLocalAndNetData also deletes, marks read and inserts rows for
                            // them here.
                            conversationItemList = mergeLocalAndNetData(conversationItemList, conversationItemMapper.transformImSessionList(imSessionList));
                            if (!callbackWrapper.isCanceled()) {
                                callbackWrapper.getCallback().onSuccessMainThread(conversationItemList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    public void deleteConversation(final ConversationItem item) {
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ChatTarget chatTarget = item.chatTarget;
                // 清除本地数据库对应session
                IMDatabase.getInstance().sessionDao().deleteSessionById(item.id);

                if (chatTarget.getConversationType() == ConversationType.PRIVATE ||
                        chatTarget.getConversationType() == ConversationType.HELPER) {
                    deleteSingleChatSession(chatTarget.getrCid(), chatTarget.getrUid(), null);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    // Group type 0 and group type 1 use different delete calls; any other group
                    // type leaves only the local row deleted.
                    if (chatTarget.getGroupType() == 0) {
                        deleteGroupChatSession(chatTarget.getGroupId(), null);
                    }
                    if (chatTarget.getGroupType() == 1) {
                        deleteHGroupChatSession(chatTarget.getGroupId(), null);
                    }
                } else if (chatTarget.getConversationType() == ConversationType.SYSTEM) {
                    deleteSysMsgSession(chatTarget.getSysGroupId(), null);
                }
            }
        });
    }

    /**
     * 删除单聊会话
     */
    private CallbackWrapper deleteSingleChatSession(String cid, String uid, final Callback callback) throws Exception {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        mLibHandler.DeleteSingleChatSession(cid, uid, new ICallback.Stub() {
            @Override
            public void onSuccess() {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onSuccessMainThread();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 删除群组会话
     */
    private CallbackWrapper deleteGroupChatSession(String groupId, final Callback callback) throws Exception {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        mLibHandler.DeleteGroupChatSession(groupId, new ICallback.Stub() {
            @Override
            public void onSuccess() {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onSuccessMainThread();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 删除系统群组会话
     */
    private CallbackWrapper deleteSysMsgSession(long groupId, final Callback callback) throws Exception {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        mLibHandler.DeleteSysMsgSession(groupId, new ICallback.Stub() {
            @Override
            public void onSuccess() {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onSuccessMainThread();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                }
            }
        });
        return callbackWrapper;
    }


    public void forceDisconnect() {
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.ForceDisconnect();
            }
        });
    }

    /**
     * 主动关闭重连机制
     */
    public void disableReconnect(boolean disable) {
        // true installs a new ReconnectRunnable and false clears the field, so the argument value
        // maps directly to whether the field is set.
        if (disable) {
            mReconnectRunnable = new ReconnectRunnable();
        } else {
            mReconnectRunnable = null;
        }
    }


    /**
     * 获取单聊某个会话的本地聊天数据。
     *
     * @param callback 回调函数
     */
    public CallbackWrapper initLocalSingleMsgData(final String targetCid, final String targetUid,
                                                  final long aiOffset, final String aiMsgCount,
                                                  final ResultCallback<InitLocalDataResult> callback) {
        // All the local-message loaders follow one pattern: the wrapper is returned at once, the
        // request runs on the worker thread, and a canceled wrapper keeps the result from reaching
        // the callback.
        final CallbackWrapper<ResultCallback<InitLocalDataResult>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.InitLocalSingleMsgData(targetCid, targetUid, aiOffset, aiMsgCount, new InitLocalDataResultCallback.Stub() {
                    @Override
                    public void onSuccess(InitLocalDataResult group) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(group);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    public CallbackWrapper getLocalSingleMsgByPageIndex(final String targetCid, final String targetUid,
                                                        final long aiPageIndex, final ResultCallback<GetLocalChatResult> callback) {
        final CallbackWrapper<ResultCallback<GetLocalChatResult>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetLocalSingleMsgByPageIndex(targetCid, targetUid, aiPageIndex, new IGetLocalChatCallback.Stub() {
                    @Override
                    public void onSuccess(GetLocalChatResult group) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(group);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取群组某个会话的本地聊天数据。
     */
    public CallbackWrapper initLocalGroupMsgData(final String groupId, final long aiOffset,
                                                 final String aiMsgCount, final ResultCallback<InitLocalDataResult> callback) {
        final CallbackWrapper<ResultCallback<InitLocalDataResult>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.InitLocalGroupMsgData(groupId, aiOffset, aiMsgCount, new InitLocalDataResultCallback.Stub() {
                    @Override
                    public void onSuccess(InitLocalDataResult group) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(group);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }
}
