package com.zalmevel.teams.imlib;
import android.net.Uri;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.db.IMDatabase;
import com.zalmevel.teams.db.SessionDao;
import com.zalmevel.teams.db.SessionEntity;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.ConversationItem;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UserInfo;
import com.zalmevel.teams.domain.mapper.ConversationItemMapper;
import com.zalmevel.teams.domain.mapper.MessageMapper;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.CallbackWrapper;
import com.zalmevel.teams.imlib.callback.ICallback;
import com.zalmevel.teams.imlib.callback.IGetChannelIdCallback;
import com.zalmevel.teams.imlib.callback.IGetNoReadSigMsgCallback;
import com.zalmevel.teams.imlib.callback.ISyncMessageCallback;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.result.SyncMessageData;
import com.zalmevel.teams.imlib.module.ChatData;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.SingleChatUnreadCount;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.net.connect.NetworkChangedListener;
import com.zalmevel.teams.utils.CacheUtils;
import com.zalmevel.teams.utils.DoNotDisturbUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * IM Client
 */
public class WeaverIMClient implements NetworkChangedListener{

    public static final String TAG = WeaverIMClient.class.getSimpleName();

    private IHandler mLibHandler;

    public static String getMinMsgId() {
        // Lowest message id used as the lower bound when reading local history; local loads pass
        // it as the stop id so a page may reach back to the oldest stored message.
        return "0";
    }
    public static String getMaxMsgId() {
        // Sentinel id, distinct from the minimum id, used to mark the newest end of a
        // conversation; its meaning is interpreted by the handler, not by this class.
        return "-1";
    }

    private ConversationItemMapper conversationItemMapper;
    private MessageMapper messageMapper;

    /**
     * 获取头像
     * @param userInfo
     * @return
     */
    private boolean findUserAvatar(UserInfo userInfo){
        UserDetail user = CacheUtils.getCachedUserDetail(userInfo.getCid(),userInfo.getUid());
        String headFid = user == null ? "": user.getHead_pic();
        if (!TextUtils.isEmpty(headFid) && !"0".equals(headFid)) {
            userInfo.setPortraitUri(Uri.parse(getFileUrlGenerator().getImageThumbnailUrl(headFid)));
        }
        return user != null;
    }

    /**
     * 同步本地消息
     * @param chatTarget
     * @param startMsgId
     * @param callback
     */
    public CallbackWrapper getLocalMessageList(ChatTarget chatTarget, String startMsgId, PageResultCallback<UIMessage> callback) {
        return getMessageList(chatTarget,startMsgId,callback,true);
    }

    /**
     * 同步远程消息
     * @param chatTarget
     * @param startMsgId
     * @param callback
     */
    public CallbackWrapper getMessageList(ChatTarget chatTarget, String startMsgId, final PageResultCallback<UIMessage> callback) {
        return getMessageList(chatTarget,startMsgId,callback,false);
    }

    /**
     * 同步消息
     * @param chatTarget
     * @param startMsgId
     * @param callback
     * @param loadLocal
     */
    private CallbackWrapper getMessageList(final ChatTarget chatTarget, final String startMsgId, final PageResultCallback<UIMessage> callback, final boolean loadLocal) {
        final CallbackWrapper<PageResultCallback<UIMessage>> callbackWrapper = new CallbackWrapper<>(callback);
        final int msgCount = 10;

        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ISyncMessageCallback iSyncMessageCallback = new ISyncMessageCallback.Stub(){

                    @Override
                    public void onSuccess(SyncMessageData result) {
                        // Only the first ChatData entry is used; further entries in the result are
                        // ignored.
                        ArrayList<ChatData> dataList = result.datas;
                        List<Message> messageList = null;
                        if(dataList != null && !dataList.isEmpty()) {
                            ChatData data = dataList.get(0);
                            messageList = data.getDatas();
                        }

                        // A missing or empty result still reports success with an empty list, so
                        // the caller always gets a callback on success.
                        if(messageList == null) {
                            messageList = new ArrayList<>();
                        }
                        List<UIMessage> uiMessageList = WeaverIMClient.this.messageMapper.transformMessage(messageList);
                        // Cancellation is checked only here, after mapping, so a canceled request
                        // still does the mapping work but delivers nothing.
                        if (!callbackWrapper.isCanceled()) {
                            // end_flag of 0 is passed as the second argument; any nonzero value is
                            // reported as the opposite state.
                            callbackWrapper.getCallback().onSuccessMainThread(uiMessageList, result.end_flag == 0);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                };

                if (chatTarget.getConversationType() == ConversationType.PRIVATE
                        || chatTarget.getConversationType() == ConversationType.HELPER
                        ) {
                    if(!loadLocal) {
                        mLibHandler.SyncMultiSingleMsg(chatTarget.getrCid(), chatTarget.getrUid(), startMsgId, msgCount, iSyncMessageCallback);
                    }else {
                        // Local history reads from startMsgId down to the minimum id, bounded by
                        // the page size.
                        mLibHandler.GetLocalHistorySingleMsg(chatTarget.getrCid(), chatTarget.getrUid(), startMsgId, WeaverIMClient.getMinMsgId(), msgCount, iSyncMessageCallback);
                    }
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    if(chatTarget.getGroupType() == 0) {
                        if(!loadLocal) {
                            mLibHandler.SyncMultiGroupMsg(chatTarget.getGroupType(), chatTarget.getGroupId(), startMsgId, msgCount, iSyncMessageCallback);
                        }else {
                            mLibHandler.GetLocalHistoryGroupMsg(chatTarget.getGroupId(), chatTarget.getGroupType(), startMsgId, WeaverIMClient.getMinMsgId(), msgCount, iSyncMessageCallback);
                        }
                    }else if(chatTarget.getGroupType() == 1) {
                        if(!loadLocal) {
                            mLibHandler.SyncMultiHGroupMsg(chatTarget.getGroupId(), startMsgId, msgCount, iSyncMessageCallback);
                        }else {
                            mLibHandler.GetLocalHistoryHGroupMsg(chatTarget.getGroupId(), startMsgId, WeaverIMClient.getMinMsgId(), msgCount, iSyncMessageCallback);
                        }
                    }
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 加载会话
     * @param chatTarget
     * @param resultCallback
     */
    public CallbackWrapper loadSessionByChatTarget(final ChatTarget chatTarget, final ResultCallback<ConversationItem> resultCallback) {
        final CallbackWrapper<ResultCallback<ConversationItem>> callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                // Checked once before the query; a cancel arriving during the database read does
                // not stop delivery.
                if (!callbackWrapper.isCanceled()) {
                    SessionEntity entity = null;
                    SessionDao sessionDao = IMDatabase.getInstance().sessionDao();
                    switch (chatTarget.getConversationType()) {
                        case SYSTEM:
                            entity = sessionDao.loadSessionBySysGroupId(chatTarget.getSysGroupId());
                            break;
                        case PRIVATE:
                        case HELPER:
                            entity = sessionDao.loadSessionByCidUid(chatTarget.getrCid(), chatTarget.getrUid());
                            break;
                        case GROUP:
                            entity = sessionDao.loadSessionByGroupId(chatTarget.getGroupId());
                            break;
                    }

                    if (entity != null) {
                        callbackWrapper.getCallback().onSuccessMainThread(WeaverIMClient.this.conversationItemMapper.transformSessionEntity(entity));
                    }
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 加载会话
     * @param chatTarget
     * @return
     */
    public ConversationItem loadSessionByChatTarget(final ChatTarget chatTarget) {
        SessionEntity entity = null;
        SessionDao sessionDao = IMDatabase.getInstance().sessionDao();
        switch (chatTarget.getConversationType()) {
            case SYSTEM:
                entity = sessionDao.loadSessionBySysGroupId(chatTarget.getSysGroupId());
                break;
            case PRIVATE:
            case HELPER:
                entity = sessionDao.loadSessionByCidUid(chatTarget.getrCid(), chatTarget.getrUid());
                break;
            case GROUP:
                entity = sessionDao.loadSessionByGroupId(chatTarget.getGroupId());
                break;
        }

        if (entity != null) {
            return conversationItemMapper.transformSessionEntity(entity);
        }
        return null;
    }

    /**
     * 更新草稿
     * @param draft
     * @param draftReplyTarget
     * @param draftReplyType
     * @param chatTarget
     */
    public void updateSessionDraft(final String draft, final UIMessage draftReplyTarget, final int draftReplyType, final @NonNull ChatTarget chatTarget) {
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ConversationItem item = loadSessionByChatTarget(chatTarget);
                // draftChanged compares text, reply target and reply type together; a change in
                // any of them triggers the write.
                if (item != null && !item.draftChanged(draft, draftReplyTarget, draftReplyType)) {
                    return;
                }
                updateLocalDraft(draft,draftReplyTarget,draftReplyType,chatTarget);
            }
        });
    }

    /**
     * 更新本地草稿
     * @param draft
     * @param draftReplyTarget
     * @param draftReplyType
     * @param chatTarget
     */
    private void updateLocalDraft(String draft, UIMessage draftReplyTarget, int draftReplyType, @NonNull ChatTarget chatTarget) {
        String draftReplyStr = draftReplyTarget == null ? "" : GsonUtil.toJson(draftReplyTarget);
        long updateTime = System.currentTimeMillis();
        if (chatTarget.getConversationType() == ConversationType.PRIVATE
                || chatTarget.getConversationType() == ConversationType.HELPER) {
            // Both cid and uid are required because the session is looked up by the pair.
            if (TextUtils.isEmpty(chatTarget.getrCid()) || TextUtils.isEmpty(chatTarget.getrUid())) {
                WLog.e(TAG, "updateSessionDraft cid or uid null...");
                return;
            }
            SessionDao sessionDao = IMDatabase.getInstance().sessionDao();
            SessionEntity sessionEntity = sessionDao.loadSessionByCidUid(chatTarget.getrCid(), chatTarget.getrUid());
            if (sessionEntity == null) {
                sessionEntity = new SessionEntity();
                sessionEntity.id = System.currentTimeMillis() + "";
                sessionEntity.sessionType = 1;
                sessionEntity.cid = chatTarget.getrCid();
                sessionEntity.uid = chatTarget.getrUid();

                UserDetail userDetail = CacheUtils.getCachedUserDetail(chatTarget.getrCid(), chatTarget.getrUid());
                // Without cached user details there is no title, so no session is created and the
                // draft is dropped silently.
                if(userDetail == null) {
                    return;
                }

                sessionEntity.title = userDetail.getName();
                if(!TextUtils.isEmpty(userDetail.getHead_pic())) {
                    sessionEntity.imagePath = getFileUrlGenerator().getImageThumbnailUrl(userDetail.getHead_pic());
                }
                sessionEntity.updateTime = System.currentTimeMillis();
                sessionEntity.disturb = true;
                sessionEntity.draft = draft;
                sessionEntity.draftReplyTarget = draftReplyStr;
                sessionEntity.draftReplyType = draftReplyType;
                sessionDao.insertSessions(Collections.singletonList(sessionEntity));
            } else {
                IMDatabase.getInstance().sessionDao().updateDraftByCidUid(draft, draftReplyStr, draftReplyType, updateTime, chatTarget.getrCid(), chatTarget.getrUid());
            }
        } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
            if (TextUtils.isEmpty(chatTarget.getGroupId())) {
                WLog.e(TAG, "updateSessionDraft group id null...");
                return;
            }
            SessionDao sessionDao = IMDatabase.getInstance().sessionDao();
            // Group type 1 drafts are stored on the single shared session keyed by cid "3" and uid
            // "3", with session type 3, rather than on a per-group session.
            boolean isAssistant = chatTarget.getGroupType() == 1;

            SessionEntity sessionEntity;
            if(isAssistant) {
                sessionEntity = sessionDao.loadSessionByCidUid("3", "3");
            }else {
                sessionEntity = sessionDao.loadSessionByGroupId(chatTarget.getGroupId());
            }

            if (sessionEntity == null) {
                sessionEntity = new SessionEntity();
                sessionEntity.id = System.currentTimeMillis() + "";
                sessionEntity.updateTime = System.currentTimeMillis();
                sessionEntity.disturb = true;

                if(isAssistant) {
                    sessionEntity.sessionType = 3;
                    sessionEntity.cid = "3";
                    sessionEntity.uid = "3";
                }else {
                    sessionEntity.sessionType = 2;
                    Group group = CacheUtils.getCachedGroup(chatTarget.getGroupId());
                    // A regular group needs its cached group for title and avatar; if it is absent
                    // the draft is not saved.
                    if(group == null) {
                        return;
                    }

                    sessionEntity.title = group.getName();
                    if(!TextUtils.isEmpty(group.getAvatar())) {
                        sessionEntity.imagePath = getFileUrlGenerator().getImageThumbnailUrl(group.getAvatar());
                    }
                    sessionEntity.groupId = chatTarget.getGroupId();
                }

                sessionEntity.draft = draft;
                sessionEntity.draftReplyTarget = draftReplyStr;
                sessionEntity.draftReplyType = draftReplyType;
                sessionDao.insertSessions(Collections.singletonList(sessionEntity));
            } else {
                // Existing sessions are updated by group id even for type 1, although the lookup
                // above used the shared cid/uid session.
                IMDatabase.getInstance().sessionDao().updateDraftByGroupId(draft, draftReplyStr, draftReplyType, updateTime, chatTarget.getGroupId());
            }
        }
    }

    /**
     * 更新免打扰配置到本地
     * @param chatTarget
     * @param disturb true:无提醒 false:正常提醒
     */
    public void updateLocalDisturbConfig(final ChatTarget chatTarget, final boolean disturb) {
        //更新到本地配置
        DoNotDisturbUtils.modifyDisturbSetting(chatTarget,disturb);

        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                SessionDao sessionDao = IMDatabase.getInstance().sessionDao();
                switch (chatTarget.getConversationType()) {
                    case SYSTEM:
                        sessionDao.updateDisturbInfoBySysGroupId(disturb, chatTarget.getSysGroupId());
                        break;
                    case PRIVATE:
                    case HELPER:
                        sessionDao.updateDisturbInfoByCidUid(disturb, chatTarget.getrCid(), chatTarget.getrUid());
                        break;
                    case GROUP:
                        sessionDao.updateDisturbInfoByGroupId(disturb, chatTarget.getGroupId());
                        break;
                }
            }
        });
    }

    /**
     * 更新为已读状态
     * @param chatTarget
     */
    public void setReadStatusByChatTarget(final ChatTarget chatTarget, final boolean readCount) {
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                SessionDao sessionDao = IMDatabase.getInstance().sessionDao();
                switch (chatTarget.getConversationType()) {
                    case SYSTEM:
                        sessionDao.updateUnreadCountBySysGroupId(readCount ? 0 : 1, chatTarget.getSysGroupId());
                        break;
                    case PRIVATE:
                    case HELPER:
                        sessionDao.updateUnreadCountByCidUid(readCount ? 0 : 1, chatTarget.getrCid(), chatTarget.getrUid());
                        break;
                    case GROUP:
                        sessionDao.updateUnreadCountByGroupId(readCount ? 0 : 1, chatTarget.getGroupId());
                        break;
                }
            }
        });
    }

    /**
     * 发送透传到多个用户
     * @param users 接收用户id
     * @param content 信息内容
     * @param flag 透传功能标识
     * @param push 是否push 0false 1 true
     */
    public void sendTransportMsgToUsers(List<User> users, String content, int flag, int push) {
        JSONObject  js  = new JSONObject();

        try {
            js.put("apitype",1);

            User user = CallbackHandler.getLoginUser();
            if (user != null) {
                JSONObject f_user = new JSONObject();
                f_user.put("cid", user.getCid());
                f_user.put("uid", user.getUid());
                js.put("fuser", f_user);
            }

            JSONArray array = new JSONArray();
            for (User tempUser:users) {
                JSONObject u = new JSONObject();
                u.put("cid", tempUser.getCid());
                u.put("uid", tempUser.getUid());
                array.put(u);
            }
            js.put("tusers",array);
            js.put("content",content);
            js.put("flag",flag);
            js.put("push",push);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mLibHandler.TransportTech(js.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送透传到多群
     * @param groups 群id数组
     * @param content
     * @param flag 透传功能标识
     */
    public void sendTransportMsgToGroups(List<String> groups, String content, int flag, int push) {
        JSONObject js = new JSONObject();

        try {
            js.put("apitype", 2);

            User user = CallbackHandler.getLoginUser();
            if (user != null) {
                JSONObject  fuser  = new  JSONObject();
                fuser.put("cid", user.getCid());
                fuser.put("uid", user.getUid());
                js.put("fuser", fuser);
            }

            JSONArray array = new JSONArray();
            for (String groupId: groups) {
                array.put(groupId);
            }
            js.put("group_ids", array);

            js.put("content", content);
            js.put("flag", flag);
            js.put("push", push);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mLibHandler.TransportTech(js.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * ChannelId为会话标识 消息发送接收双方共用
     * 用户生成 ChannelId
     * @param callback
     */
    public CallbackWrapper<ResultCallback<String>> generateChannelId(final ResultCallback<String> callback) {
        final CallbackWrapper<ResultCallback<String>> callbackWrapper =
                new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GenerateChannelId(new IGetChannelIdCallback.Stub() {
                    @Override
                    public void onSuccess(String channelId) {
                        if(!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(channelId);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if(!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 向上滑动查找固定条数数据
     * @param chatTarget
     * @param msgId
     * @param needNum
     * @param callback
     * @return
     */
    public CallbackWrapper getMessageListByNum(ChatTarget chatTarget,
                                               String msgId,
                                               final int needNum,
                                               final PageResultCallback<UIMessage> callback) {
        final CallbackWrapper<PageResultCallback<UIMessage>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ISyncMessageCallback iCallback = new ISyncMessageCallback.Stub() {
                    @Override
                    public void onSuccess(SyncMessageData result) {
                        try {
                            if(result != null && result.datas != null && !result.datas.isEmpty()) {
                                ChatData chatData = result.datas.get(0);
                                List<UIMessage> messages = WeaverIMClient.this.messageMapper.transformMessage(chatData.getDatas());
                                if(!callbackWrapper.isCanceled()) {
                                    callbackWrapper.getCallback().onSuccessMainThread(messages,result.is_last_page);
                                }
                            }else if(!callbackWrapper.isCanceled()) {
                                //已无数据
                                callbackWrapper.getCallback().onSuccessMainThread(Collections.<UIMessage>emptyList(), true);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if(! callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                };

                if(chatTarget.getConversationType() == ConversationType.PRIVATE
                        ||chatTarget.getConversationType() == ConversationType.HELPER) {
                    mLibHandler.SyncMultiSingleMsgByNum(chatTarget.getrCid(), chatTarget.getrUid(),msgId, needNum,10,iCallback);
                }else if(chatTarget.getConversationType() == ConversationType.GROUP) {
                    if(chatTarget.getGroupType() == 0) {
                        mLibHandler.SyncMultiGroupMsgByNum(chatTarget.getGroupType(), chatTarget.getGroupId(), msgId, needNum, 10, iCallback);
                    }else {
                        mLibHandler.SyncMultiHGroupMsgByNum(chatTarget.getGroupId(), msgId, needNum, 10, iCallback);
                    }
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取单聊的未读消息数
     * @param callback
     */
    @Deprecated
    public CallbackWrapper getSingleChatUnreadCount(final ResultCallback<List<SingleChatUnreadCount>> callback) {
        final CallbackWrapper<ResultCallback<List<SingleChatUnreadCount>>> callbackWrapper = new CallbackWrapper<>(
                callback);

        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetNoReadSigMsg(new IGetNoReadSigMsgCallback.Stub() {

                    @Override
                    public void onSuccess(List<SingleChatUnreadCount> chators) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(chators);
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
     * 设置聊天单聊的消息为已读
     * @param user
     * @param unReadCount
     * @param callback
     */
    private CallbackWrapper setSingleChatReadStatus(final User user, final boolean unReadCount, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetSigMsgReadStatus(user.getCid(), user.getUid(),
                        unReadCount, new ICallback.Stub() {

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

            }
        });
        return callbackWrapper;
    }

}
