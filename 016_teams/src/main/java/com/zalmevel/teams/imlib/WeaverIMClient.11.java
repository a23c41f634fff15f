package com.zalmevel.teams.imlib;
import android.text.TextUtils;
import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.common.MainHandler;
import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.constant.ConnectionStatus;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.db.IMDatabase;
import com.zalmevel.teams.db.SysGroupEntityWithI18N;
import com.zalmevel.teams.db.SysTypeEntityWithI18n;
import com.zalmevel.teams.db.mapper.SysGroupMapper;
import com.zalmevel.teams.db.mapper.SysTypeMapper;
import com.zalmevel.teams.domain.BeForceLogoutInfo;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.CombineForwardResult;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UISysGroup;
import com.zalmevel.teams.domain.UISysMsgType;
import com.zalmevel.teams.domain.mapper.MessageMapper;
import com.zalmevel.teams.imlib.callback.CallbackWrapper;
import com.zalmevel.teams.imlib.callback.ConnectionStatusListener;
import com.zalmevel.teams.imlib.callback.IForwardMsgCallback;
import com.zalmevel.teams.imlib.callback.IGetAppKeyCallback;
import com.zalmevel.teams.imlib.callback.IGetPagedMessageCallback;
import com.zalmevel.teams.imlib.callback.ISendMessageCallback;
import com.zalmevel.teams.imlib.callback.OnMessageReceivedListener;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.SendMessageCallback;
import com.zalmevel.teams.imlib.callback.result.BeForceLogoutObject;
import com.zalmevel.teams.imlib.callback.result.CombineForwardMsgResult;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.common.MessageCreator;
import com.zalmevel.teams.imlib.ipc.IpcCallbackProxy;
import com.zalmevel.teams.imlib.module.AvCallKey;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.MessageAction;
import com.zalmevel.teams.imlib.module.Msg;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.net.connect.NetworkChangedListener;
import com.zalmevel.teams.utils.CacheUtils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeaverIMClient implements NetworkChangedListener {

    public static final String TAG = WeaverIMClient.class.getSimpleName();

    private static ILocationThumbnailProvider defaultThumbnailGenerator;//默认地理位置缩略图
    private static FileUrlGenerator defaultFileUrlGenerator;//默认文件网络路径获取生成器
    private static IUploadClient sUploadClient;

    private IHandler mLibHandler;
    private int mReconnectCount = 0;

    private MessageCreator messageCreator;
    private MessageMapper messageMapper;
    private SysTypeMapper sysTypeMapper;
    private SysGroupMapper sysGroupMapper;
    private static ILocationThumbnailProvider sLocationThumbnailGenerator;
    private static FileUrlGenerator fileUrlGenerator;
    private ConnectionStatus mConnectionStatus = ConnectionStatus.DISCONNECTED;
    private static StatusListener sStatusListener;
    private static List<OnMessageReceivedListener> sReceiveMessageListeners;
    private static ConversationItemCustomization conversationItemCustomization;
    private static IUserInfoProvider sUserInfoProvider;
    private static boolean needCustomConsult = false;

    /**
     * Merges messageList into one combined message and forwards it to each target. Only a PRIVATE,
     * GROUP or HELPER source is accepted. Any other source returns the wrapper without ever
     * calling the callback.
     */
    public CallbackWrapper combineForwardMsg(final List<ChatTarget> chatTargetList/*目的聊天对象*/, final ChatTarget sourceTarget,
                                             final List<UIMessage> messageList, ResultCallback<List<CombineForwardResult>> callback) {
        final CallbackWrapper<ResultCallback<List<CombineForwardResult>>> callbackWrapper = new CallbackWrapper(callback);
        if ((sourceTarget.getConversationType() != ConversationType.PRIVATE) && (sourceTarget.getConversationType() != ConversationType.GROUP)
                && (sourceTarget.getConversationType() != ConversationType.HELPER)) {
            return callbackWrapper;
        }
        // Going over the limit only logs an error. The loops below quietly keep the first 20
        // targets and the first 100 message ids; the rest are dropped.
        if (chatTargetList.size() > 20) {
            WLog.e(TAG, "不支持20以上聊天对象合并转发", new Object[0]);
        }
        if (messageList.size() > 100) {
            WLog.e(TAG, "不支持100条以上消息合并转发", new Object[0]);
        }
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                JSONObject params = new JSONObject();
                JSONArray users = new JSONArray();
                JSONArray group_ids = new JSONArray();
                for (int i = 0; i < Math.min(chatTargetList.size(), 20); i++) {
                    ChatTarget target = chatTargetList.get(i);
                    // HELPER targets are sent as users, the same way as PRIVATE ones. Targets of
                    // any other type are skipped.
                    if (target.getConversationType() == ConversationType.PRIVATE
                            || target.getConversationType() == ConversationType.HELPER) {
                        JSONObject user = new JSONObject();
                        user.put("cid", target.getrCid());
                        user.put("uid", target.getrUid());
                        users.put(user);
                    } else if (target.getConversationType() == ConversationType.GROUP) {
                        group_ids.put(target.getGroupId());
                    }
                }

                JSONObject recv_obj = new JSONObject();
                recv_obj.put("users", users);
                recv_obj.put("group_ids", group_ids);
                params.put("recv_obj", recv_obj);

                JSONObject source = new JSONObject();
                // This initial flag is overwritten by both branches below. It only stays in place
                // for a source type that matches neither branch.
                source.put("flag", sourceTarget.getConversationType() == ConversationType.GROUP ? 1 : 0);
                if (sourceTarget.getConversationType() == ConversationType.GROUP) {
                    source.put("flag", 1);
                    source.put("group_id", sourceTarget.getGroupId());
                } else if (sourceTarget.getConversationType() == ConversationType.PRIVATE
                        || sourceTarget.getConversationType() == ConversationType.HELPER) {
                    source.put("flag", 0);
                    JSONObject user = new JSONObject();
                    user.put("cid", sourceTarget.getrCid());
                    user.put("uid", sourceTarget.getrUid());
                    source.put("user", user);
                }
                params.put("source", source);

                Msg msg = messageCreator.createCombineMessages(messageList, sourceTarget);
                params.put("msg", GsonUtil.toJson(msg));

                JSONArray msgids = new JSONArray();
                for (int i = 0; i < Math.min(messageList.size(), 100); i++) {
                    msgids.put(messageList.get(i).id);
                }
                params.put("msgids", msgids);
                String cliMsgId = mLibHandler.GetCliMsgId();
                params.put("cli_msgid", cliMsgId);

                mLibHandler.ForwardMsg(params.toString(), new IForwardMsgCallback.Stub() {
                    @Override
                    public void onSuccess(CombineForwardMsgResult result) {
                        if (!callbackWrapper.isCanceled()) {
                            List<CombineForwardMsgResult.Source> notice = result.getNotice();
                            List<CombineForwardResult> resultList = new ArrayList<>();
                            if (notice != null && !notice.isEmpty()) {
                                for (CombineForwardMsgResult.Source source : notice) {
                                    ChatTarget target = null;
                                    // Flag 0 marks a one-to-one target and 1 a group target,
                                    // matching the flag sent in the request. Entries with a
                                    // missing user or group id, or any other flag, are left out of
                                    // the result.
                                    if (source.getFlag() == 0) {//是个体聊天
                                        User user = source.getUser();
                                        if (user != null) {
                                            target = ChatTarget.getSingleMsgTarget(user.getCid(), user.getUid());
                                        }
                                    } else if (source.getFlag() == 1) {//群聊
                                        if (!TextUtils.isEmpty(source.getGroup_id())) {
                                            target = ChatTarget.getGroupMsgTarget(source.getGroup_id());
                                        }
                                    }
                                    if (target == null) {
                                        continue;
                                    }

                                    //处理回调
                                    CombineForwardResult forwardResult = new CombineForwardResult();
                                    forwardResult.chatTarget = target;

                                    // Every target gets its own UIMessage built from the same
                                    // combined msg. Only the id and chatRecordId taken from the
                                    // server notice differ between them. The time is the local
                                    // receive time, not the server time.
                                    Message m = new Message();
                                    m.setMsgO(msg);
                                    UIMessage message = messageMapper.transformMessage(m);
                                    message.id = source.getMsgid();
                                    message.chatRecordId = source.getMsgid();
                                    message.time = System.currentTimeMillis();
                                    forwardResult.message = message;
                                    resultList.add(forwardResult);
                                }
                            }

                            // Success is reported even when the result list is empty, for example
                            // when the notice is null or every entry was skipped.
                            callbackWrapper.getCallback().onSuccessMainThread(resultList);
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
     * Loads the first page of 10 entries in forward order.
     */
    public CallbackWrapper getCombineMsg(String originMsgId, ChatTarget chatTarget, String startMsgId, PageResultCallback<UIMessage> resultCallback) {
        return getCombineMsg(originMsgId, chatTarget, startMsgId, false, 10, resultCallback);
    }

    public CallbackWrapper getCombineMsg(final String originMsgId, final ChatTarget chatTarget, final String startMsgId, final boolean reverse, final int size,
                                         PageResultCallback<UIMessage> resultCallback) {
        final CallbackWrapper<PageResultCallback<UIMessage>> callbackWrapper = new CallbackWrapper(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                JSONObject params = new JSONObject();

                JSONObject source = new JSONObject();
                // Only PRIVATE and GROUP set a flag and a user or group. HELPER, unlike in
                // combineForwardMsg, sends a source with only msgid.
                if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
                    source.put("flag", 0);
                    JSONObject user = new JSONObject();
                    user.put("cid", chatTarget.getrCid());
                    user.put("uid", chatTarget.getrUid());
                    source.put("user", user);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    source.put("flag", 1);
                    source.put("group_id", chatTarget.getGroupId());
                }
                source.put("msgid", originMsgId);
                params.put("source", source);
                if (!TextUtils.isEmpty(startMsgId)) {
                    try {
                        // The start id is moved one step past the given message so the page does
                        // not repeat it. For example, start 500 becomes 501 going forward and 499
                        // in reverse. A non-numeric id is ignored and no start is sent.
                        long start = Long.valueOf(startMsgId);
                        if (reverse) {
                            start -= 1;
                        } else {
                            start += 1;
                        }
                        params.put("start", start);
                    } catch (Exception e) {

                    }
                }
                // The order field is sent only for reverse paging; without it the default order
                // applies.
                if (reverse) {
                    params.put("order", 1);
                }
                params.put("max_num", size);
                mLibHandler.GetCombineMsg(params.toString(), new IGetPagedMessageCallback.Stub() {
                    @Override
                    public void onSuccess(List<Message> msgList, boolean isLastPage) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(messageMapper.transformMessage(msgList), isLastPage);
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

    public CallbackWrapper<ResultCallback<AvCallKey>> getAvCallKey(final ResultCallback<AvCallKey> resultCallback) {
        final CallbackWrapper<ResultCallback<AvCallKey>> callbackWrapper = new CallbackWrapper(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetAppKey(0L, new IGetAppKeyCallback.Stub() {
                    @Override
                    public void onSuccess(String appKey) {
                        if (!callbackWrapper.isCanceled()) {
                            final AvCallKey avCallKey = GsonUtil.getObject(appKey, AvCallKey.class);
                            // The mid is logged without a null check. If appKey cannot be parsed
                            // into an AvCallKey, this line throws inside the IPC callback.
                            WLog.d("ChatLogger", "mid: " + avCallKey.mid, new Object[0]);
                            callbackWrapper.getCallback().onSuccessMainThread(avCallKey);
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
     * Uses messageType -1 with 25 entries per page.
     */
    public CallbackWrapper<PageResultCallback<UIMessage>> getMessageList(ChatTarget chatTarget/*对方聊天对象*/, String startMsgId, String endMsgId, PageResultCallback<UIMessage> callback) {
        return getMessageList(chatTarget, startMsgId, endMsgId, -1, 25, callback);
    }

    public CallbackWrapper<PageResultCallback<UIMessage>> getMessageList(final ChatTarget chatTarget/*对方聊天对象*/, final String startMsgId, final String endMsgId,
                                                                         final int messageType, final int pageNum, PageResultCallback<UIMessage> callback) {
        final CallbackWrapper<PageResultCallback<UIMessage>> callbackWrapper = new CallbackWrapper(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                IGetPagedMessageCallback resultCallback = new IGetPagedMessageCallback.Stub() {
                    @Override
                    public void onSuccess(List<Message> msgList, boolean isLastPage) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(messageMapper.transformMessage(msgList), isLastPage);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }

                };
                // The UI message type is converted to the kind filter that the handler queries
                // expect.
                int kind = IMUtils.getFilterMsgType(messageType);

                // Only PRIVATE and GROUP targets are queried. For any other type no request is
                // made and the callback never fires.
                if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
                    mLibHandler.GetPPChatMsg(chatTarget.getrCid(), chatTarget.getrUid(), startMsgId, endMsgId, kind, pageNum, resultCallback);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    mLibHandler.GetGroupMsg(chatTarget.getGroupId(), startMsgId, endMsgId, kind, pageNum, resultCallback);
                }

            }
        });
        return callbackWrapper;
    }


    //IPC回调接口包装类
    private class DefaultSendMessageCallback extends ISendMessageCallback.Stub {
        Message localMessage;
        SendMessageCallback callback;

        DefaultSendMessageCallback(Message localMessage, SendMessageCallback callback) {
            this.localMessage = localMessage;
            this.callback = callback;
        }

        @Override
        public void onMessageAction(MessageAction messageAction, Message message) {
            // Messages passed here were sent by this account. They are marked read for the sender,
            // and the unread count is set to the number of recipients still to read them.
            message.setRead_status(true);//因为是自己，默认成已读
            if (!TextUtils.isEmpty(message.getTo_uid()) && !TextUtils.isEmpty(message.getTo_cid())) {
                message.setUnread_num(1);
            } else if (!TextUtils.isEmpty(message.getGroup_id())) {//群聊
                Group group = CacheUtils.getCachedGroup(message.getGroup_id());
                // The sender is excluded from the group member count. For example, a cached group
                // of 5 members gives 4 unread. A group not in the cache gives 0.
                message.setUnread_num((group != null) ? group.getUser_num() - 1 : 0);//因为是自己，所以减一
            }
            // The local message's cli_msgid and time replace the server's values. Without this,
            // the UI could not match the result to the message it already shows, and the message
            // could move in the list.
            message.setCli_msgid(localMessage.getCli_msgid());//统一使用本地消息的cli_msgid和时间
            message.setMsgtime(localMessage.getMsgtime());

            UIMessage uiMessage = messageMapper.transformMessage(message);
            findUserAvatar(uiMessage.sender);
            if (callback != null) {
                callback.onMessageActionMainThread(messageAction, uiMessage);
            }
        }

        /**
         * On failure the caller first gets the error, then a failed action for the local message.
         * The message is then stored as a failed message so it stays in the local cache.
         */
        @Override
        public void onError(ErrorMsg errorMsg) {
            if (callback != null) {
                callback.onErrorMainThread(errorMsg);
            }
            if (callback != null) {
                callback.onMessageActionMainThread(new MessageAction(MessageAction.MessageStatus.failed), messageMapper.transformMessage(localMessage));
            }

            internalSaveFailedMsg(localMessage);//内部增量缓存没有存储成功的消息
        }
    }

    /**
     * Passes connection events on to the StatusListener held by the proxy. It does nothing if the
     * proxy is null.
     */
    public class DefaultConnectionStatusListener extends IConnectionStatusListener.Stub {

        IpcCallbackProxy<StatusListener> ipcCallbackProxy;

        DefaultConnectionStatusListener(IpcCallbackProxy<StatusListener> ipcCallbackProxy) {
            this.ipcCallbackProxy = ipcCallbackProxy;
        }

        @Override
        public void onChanged(int status) {
            if (ipcCallbackProxy != null) {
                // Status code 3 is dropped while this client is in the CONNECTING state, so
                // listeners behind the proxy never see it during a connect attempt. Every other
                // code is passed through unchanged.
                if (status == 3
                        && mConnectionStatus == ConnectionStatus.CONNECTING) {//忽略C++
                    return;
                }
                ipcCallbackProxy.callback.onChanged(status);
            }
        }

        @Override
        public void onKicked(BeForceLogoutObject forceLoginInfo) {
            if (ipcCallbackProxy != null) {
                ipcCallbackProxy.callback.onKicked(forceLoginInfo);
            }
        }

        /**
         * Only runs the listener callbacks on the main thread; unlike onKicked it does not change
         * the connection status or clear the login cache.
         */
        @Override
        public void onBeKickOutTeam() {
            if (ipcCallbackProxy != null) {
                ipcCallbackProxy.callback.onBeKickOutTeam();
            }
        }
    }

    /**
     * Keeps its own last status so that only changes are dispatched to registered listeners. Every
     * callback to those listeners is posted to the main thread.
     */
    private class StatusListener extends IConnectionStatusListener.Stub {
        private ConnectionStatus lastStatus = ConnectionStatus.DISCONNECTED;
        private List<ConnectionStatusListener> sConnectionListeners = new ArrayList<>();

        void registerConnectionListener(ConnectionStatusListener sConnectionListener) {
            sConnectionListeners.add(sConnectionListener);
        }

        void unregisterConnectionListener(ConnectionStatusListener sConnectionListener) {
            sConnectionListeners.remove(sConnectionListener);
        }

        @Override
        public void onChanged(int status) {
            onStatusChange(ConnectionStatus.getConnectionStatusByCode(status));
        }

        @Override
        public void onKicked(final BeForceLogoutObject forceLoginInfo) {
            onStatusChange(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            clearLoginCache();
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!sConnectionListeners.isEmpty()) {
                        BeForceLogoutInfo info = BeForceLogoutInfo.transformBeForceLogoutObject(forceLoginInfo);
                        for (ConnectionStatusListener listener : sConnectionListeners) {
                            listener.onKicked(info);
                        }
                    }
                }
            });
        }

        @Override
        public void onBeKickOutTeam() {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!sConnectionListeners.isEmpty()) {
                        for (ConnectionStatusListener listener : sConnectionListeners) {
                            listener.onBeKickOutTeam();
                        }
                    }
                }
            });
        }

        private void onStatusChange(ConnectionStatus status) {
            WLog.d(TAG, "--- onStatusChange " + lastStatus.name() + " ---> " + status.name(), new Object[0]);
            // A successful connection resets the reconnect counter, so the next failure starts
            // counting again from zero.
            if (status.equals(ConnectionStatus.CONNECTED)) {
                mReconnectCount = 0;
            } else if (status == ConnectionStatus.DISCONNECTED || status == ConnectionStatus.SERVER_INVALID) {
                // A DISCONNECTED or SERVER_INVALID report is ignored while isConnected() still
                // reports true. The method returns early, so neither lastStatus nor the listeners
                // change.
                if (isConnected()) {
                    WLog.d(TAG, "onStatusChange -> isConnected true; 无需重连", new Object[0]);
                    return;
                } else {
                    WLog.d(TAG, "onStatusChange -> postReconnectRunnable", new Object[0]);
                    postReconnectRunnable();
                }
            }

            // Listeners hear only real transitions. Repeated reports of the same status, such as
            // two CONNECTED in a row, dispatch nothing. A reconnect is still posted for each
            // disconnect that gets this far.
            if (lastStatus != status) {//状态变化时再回调
                lastStatus = status;
                dispatchConnectionStatus(lastStatus);

            }
        }

        private void dispatchConnectionStatus(final ConnectionStatus status) {//回调放主线程
            WLog.d(TAG, "dispatchConnectionStatus: " + status.name(), new Object[0]);
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!sConnectionListeners.isEmpty()) {
                        for (ConnectionStatusListener listener : sConnectionListeners) {
                            listener.onChanged(status);
                        }
                    }
                }
            });
        }
    }

    public static void registerConnectionStatusListener(ConnectionStatusListener statusListener) {
        if (sStatusListener != null) {
            sStatusListener.registerConnectionListener(statusListener);
        }
    }

    public static void unregisterConnectionStatusListener(ConnectionStatusListener statusListener) {
        if (sStatusListener != null) {
            sStatusListener.unregisterConnectionListener(statusListener);
        }
    }

    /**
     * Registration is ignored until sStatusListener exists, so listeners added before setup are
     * lost. The same rule applies to unregistering and to the thumbnail generator.
     */
    public static void registerOnReceiveMessageListener(OnMessageReceivedListener listener) {
        if (sStatusListener != null) {
            sReceiveMessageListeners.add(listener);
        }

    }

    public static void unregisterOnReceiveMessageListener(OnMessageReceivedListener listener) {
        if (sStatusListener != null) {
            sReceiveMessageListeners.remove(listener);
        }
    }

    public static void registerLocationThumbnailGenerator(ILocationThumbnailProvider generator) {
        if (sStatusListener != null) {
            sLocationThumbnailGenerator = generator;
        }
    }

    /**
     * A registered generator takes priority; the default is used only when none has been
     * registered.
     */
    public static ILocationThumbnailProvider getLocationThumbnailGenerator() {
        if (sLocationThumbnailGenerator == null)
            return defaultThumbnailGenerator;
        return sLocationThumbnailGenerator;
    }

    public static void registerDefaultFileUrlGenerator(FileUrlGenerator generator) {
        fileUrlGenerator = generator;
    }

    /**
     * A generator registered through registerDefaultFileUrlGenerator takes priority over
     * defaultFileUrlGenerator.
     */
    public static FileUrlGenerator getFileUrlGenerator() {
        if (fileUrlGenerator == null)
            return defaultFileUrlGenerator;
        return fileUrlGenerator;
    }

    public static void registerConversationItemCustomization(ConversationItemCustomization itemCustomization) {
        WeaverIMClient.conversationItemCustomization = itemCustomization;
    }

    public static void registerIUploadClient(IUploadClient uploadClient) {
        sUploadClient = uploadClient;
    }

    public static void registerUserInfoProvider(IUserInfoProvider userInfoProvider) {
        sUserInfoProvider = userInfoProvider;
    }

    public static IUploadClient getUploadClient() {
        return sUploadClient;
    }

    public static void needCustomConsult(boolean flag) {
        needCustomConsult = flag;
    }

    /**
     * Reads the database on the calling thread. Returns null when no row matches the id.
     */
    public UISysGroup loadSysGroupById(long sysGroupId) {
        SysGroupEntityWithI18N sysGroupEntity = IMDatabase.getInstance().sysGroupDao().loadSysGroupById(sysGroupId);
        if (sysGroupEntity != null) {
            return sysGroupMapper.transformSysGroupEntity(sysGroupEntity);
        }
        return null;
    }

    /**
     * Reads the database on the calling thread. Returns null when no row matches the id.
     */
    public UISysMsgType loadSysMsgTypeById(long sysTypeId) {
        SysTypeEntityWithI18n sysTypeEntity = IMDatabase.getInstance().sysTypeDao().loadSysType(sysTypeId);

        if (sysTypeEntity != null) {
            return sysTypeMapper.transformSysTypeEntity(sysTypeEntity);
        }
        return null;
    }
}
