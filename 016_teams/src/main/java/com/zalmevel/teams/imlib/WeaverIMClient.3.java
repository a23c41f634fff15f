package com.zalmevel.teams.imlib;

import android.content.Context;
import android.text.TextUtils;
import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.db.IMDatabase;
import com.zalmevel.teams.db.RevokedMessageEntity;
import com.zalmevel.teams.db.RevokedMsgDao;
import com.zalmevel.teams.domain.AtLink;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.MsgObject;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UIRevokedMessage;
import com.zalmevel.teams.domain.UiUserStatus;
import com.zalmevel.teams.domain.mapper.MessageMapper;
import com.zalmevel.teams.domain.mapper.UserStatusMapper;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.CallbackWrapper;
import com.zalmevel.teams.imlib.callback.ICallback;
import com.zalmevel.teams.imlib.callback.IGetStatusCallback;
import com.zalmevel.teams.imlib.callback.ISendMessageCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.SendMessageCallback;
import com.zalmevel.teams.imlib.callback.UploadCallback;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.common.MessageCreator;
import com.zalmevel.teams.imlib.module.Aus;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.GetUserStatusParam;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.MessageAction;
import com.zalmevel.teams.imlib.module.MsgDataValue;
import com.zalmevel.teams.imlib.module.MsgFile;
import com.zalmevel.teams.imlib.module.MsgVideo;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserStatus;
import com.zalmevel.teams.net.connect.NetworkChangedListener;
import com.zalmevel.teams.utils.CacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.json.JSONException;
import org.json.JSONObject;

public class WeaverIMClient implements NetworkChangedListener {

    public static final String TAG = WeaverIMClient.class.getSimpleName();

    private IHandler mLibHandler;

    private Context mContext;

    private MessageCreator messageCreator;
    private MessageMapper messageMapper;
    private UserStatusMapper userStatusMapper;

    public CallbackWrapper resendMessage(final ChatTarget target, final UIMessage failMessage, final SendMessageCallback callback) {
        return resendMessage(target, failMessage, "", callback);
    }

    public CallbackWrapper resendMessage(final ChatTarget target, final UIMessage
            failMessage, final String subTitle, final SendMessageCallback callback) {
        final CallbackWrapper<SendMessageCallback> callbackWrapper = new CallbackWrapper<>(callback);

        // Without an old id the failed copy cannot be deleted, so the resend does nothing and the
        // callback is never invoked.
        if (TextUtils.isEmpty(failMessage.oldId)) {
            return callbackWrapper;
        }
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                //先删除失败信息，再发送
                deleteFailedMessageInternal(target, failMessage);

                String msgId = mLibHandler.GetCliMsgId();
                Message msg = messageCreator.createMsg(msgId, target, MsgObject.getMsgObjectFromUI(failMessage));
                sendMessage(target, msg, failMessage, subTitle, callbackWrapper);
            }
        });
        return callbackWrapper;
    }


    public void deleteFailedMessage(final ChatTarget target, final UIMessage failMessage) {
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                deleteFailedMessageInternal(target, failMessage);
            }
        });
    }

    //由于逻辑少，直接执行不用规定线程
    private void deleteFailedMessageInternal(ChatTarget target, UIMessage failMessage) throws Exception {
        if (failMessage.failedMsg) {
            if (target.getConversationType() == ConversationType.GROUP) {
                mLibHandler.DeleteFailedGroupMsg(failMessage.oldId, target.getGroupId(),
                                target.getGroupType());
            } else if (target.getConversationType() == ConversationType.PRIVATE
                    || target.getConversationType() == ConversationType.HELPER) {
                mLibHandler.DeleteFailedSigMsg(failMessage.oldId, target.getrCid(), target.getrUid());
            }
        }
    }


    /**
     * 发送消息
     */
    public CallbackWrapper sendMessage(
            final ChatTarget target, final MsgObject msgObject,
            final SendMessageCallback callback) {
        final CallbackWrapper<SendMessageCallback> callbackWrapper = new CallbackWrapper<>(callback);
        if (!checkLoginParams(callback)) {
            return callbackWrapper;
        }
        // Conversation types other than private, group and helper return the wrapper without doing
        // anything or calling back.
        if (target.getConversationType() == ConversationType.PRIVATE
                || target.getConversationType() == ConversationType.GROUP
                || target.getConversationType() == ConversationType.HELPER) {
            runOnWorkThread(new Executable() {
                @Override
                public void run() throws Exception {
                    // Content longer than 1000 characters is rejected with error code -1009 before
                    // a message id is taken. Note that this error goes to the raw callback and not
                    // through the wrapper's cancel check.
                    if (!TextUtils.isEmpty(msgObject.getContent())
                            && msgObject.getContent().length() > 1000) {
                        ErrorMsg errorMsg = new ErrorMsg();
                        errorMsg.setErrorMsg(mContext.getString(R.string.et_msg_length_limit));
                        errorMsg.setErrorCode(-1009);
                        callback.onErrorMainThread(errorMsg);
                        return;
                    }

                    String msgId = mLibHandler.GetCliMsgId();
                    Message msg = messageCreator.createMsg(msgId, target, msgObject);
                    sendMessage(target, msg, null, msgObject.getSubTitle(), callbackWrapper);
                }
            });
        }
        return callbackWrapper;
    }

    private void sendMessage(final ChatTarget target, final Message msg,
                             UIMessage uiMsg, final String subTitle, final CallbackWrapper<SendMessageCallback> callbackWrapper) {
        try {
            // A null UI message means a fresh send: the UI copy is built here and announced as
            // attached. A resend passes the existing UI message and skips this, so no second
            // bubble is added.
            if (uiMsg == null) {
                uiMsg = messageMapper.transformMessage(msg);
                findUserAvatar(uiMsg.sender);
                uiMsg.time = System.currentTimeMillis();
                Group group = CacheUtils.getCachedGroup(target.getGroupId());

                uiMsg.read = true;
                if (target.getConversationType() == ConversationType.GROUP) {
                    if (group != null) {
                        // Group type 1 counts one more member than the sender as never reading, so
                        // unread is member count minus 2, clamped at 0; for example, 5 members
                        // gives 3. Other group types use member count minus 1, for example 5 gives
                        // 4. An uncached group starts at 0.
                        if (group.getType() == 1) {
                            uiMsg.unreadCount = Math.max(0, group.getUser_num() - 2);
                        } else {
                            uiMsg.unreadCount = group.getUser_num() - 1;
                        }
                    } else {
                        uiMsg.unreadCount = 0;
                    }
                } else {
                    // Private and helper chats always have exactly one other reader.
                    uiMsg.unreadCount = 1;
                }

                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onMessageActionMainThread(
                            new MessageAction(MessageAction.MessageStatus.attached), uiMsg);
                }
            }

            //本地消息失败
            final boolean failed = uiMsg.failedMsg;
            // A file is uploaded first only when it has no server file id yet; a resend whose file
            // was already uploaded keeps its id and goes straight to sending.
            if (TextUtils.isEmpty(uiMsg.fileId) && uiMsg.file != null) {
                final IUploadClient uploadClient = getUploadClient();
                // Without an upload client the message is dropped silently: the sender has already
                // received the attached action, but no failed action or saved failed copy follows.
                if (uploadClient == null) {
                    WLog.e(TAG, "须设置上传实现");
                    return;
                }

                final UIMessage finalUiMsg = uiMsg;
                runOnWorkThread(new Executable() {
                    @Override
                    public void run() throws Exception {
                        File file = new File(finalUiMsg.file.getPath());
                        final CountDownLatch mCountDownLatch = new CountDownLatch(1);
                        // A one-element array lets the anonymous callback set a flag that the
                        // enclosing method reads after the await, since captured locals must be
                        // effectively final.
                        final boolean[] uploadFailed = new boolean[1];
                        uploadClient.upload(file, new UploadCallback() {
                            @Override
                            public void onProgress(int progress) {
                                if (!callbackWrapper.isCanceled()) {
                                    callbackWrapper.getCallback().onMessageActionMainThread(
                                            new MessageAction(progress), finalUiMsg);
                                }
                            }

                            @Override
                            public void onSuccess(String fileId, String extra) {
                                setMsgFileId(msg, fileId, extra);
                                mCountDownLatch.countDown();
                            }

                            @Override
                            public void onFailed() {
                                if (!callbackWrapper.isCanceled()) {
                                    callbackWrapper.getCallback().onMessageActionMainThread(
                                            new MessageAction(MessageAction.MessageStatus.failed)
                                            , finalUiMsg);
                                }

                                // A message that was already stored as failed (a resend) is not
                                // saved again, so a second failed upload does not add a duplicate
                                // failed entry.
                                if (!failed) {
                                    internalSaveFailedMsg(msg);
                                }
                                // release the waiting thread without sending
                                uploadFailed[0] = true;
                                mCountDownLatch.countDown();
                            }
                        });
                        // Blocks this worker thread until the upload reports success or failure;
                        // without the latch the send below would run before the file id is set on
                        // the message. If the upload client never calls back, this thread waits
                        // forever.
                        mCountDownLatch.await();
                        if (uploadFailed[0]) {
                            return;
                        }
                        sendMessage(target, msg, subTitle, callbackWrapper);
                    }
                });
            } else {
                runOnWorkThread(new Executable() {
                    @Override
                    public void run() throws Exception {
                        sendMessage(target, msg, subTitle, callbackWrapper);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This step runs on the work thread and routes by conversation type; its outcome reaches the
     * caller through DefaultSendMessageCallback.
     */
    private void sendMessage(ChatTarget chatTarget, Message msg,
                             String subTitle, CallbackWrapper<SendMessageCallback> callbackWrapper) throws Exception {
        //避免冗余
        msg.getMsgO().setLocalPath(null);
        ISendMessageCallback ipcCallback = new DefaultSendMessageCallback(msg,
                callbackWrapper.getCallback());
        if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
            mLibHandler.SendSingleMsg(msg.getCli_msgid(), chatTarget.getrCid(),
                    chatTarget.getrUid(),
                    GsonUtil.toJson(msg.getMsgO()), subTitle, msg.getKind(), ipcCallback);
        } else if (chatTarget.getConversationType() == ConversationType.HELPER) {
            mLibHandler.AskHelperMsg(msg.getCli_msgid(), GsonUtil.toJson(msg.getMsgO()),
                    msg.getKind(), ipcCallback);
        } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
            // For kind 1002 with @-mentions, each mention of type "1" adds one user to notify. A
            // type "2" mention clears the list and stops, so the at-info is sent with an empty
            // user list in that case.
            if (msg.getKind() == 1002) {
                List<Aus> ausList = msg.getMsgO().getDt().get(0).getTxt().getAus();
                if (ausList != null && !ausList.isEmpty()) {
                    final List<User> userList = new ArrayList<>();
                    for (Aus aus : ausList) {
                        if ("1".equals(aus.getT())) {
                            userList.add(new User(SharedPreferencesUtil.getLoginCid(), aus.getId()));
                        } else if ("2".equals(aus.getT())) {
                            userList.clear();
                            break;
                        }
                    }
                    final String userJson = IMUtils.parseUserList2Json(userList);
                    // The callback is replaced so the @-info can be posted only after the message
                    // succeeds, because it needs the server message id that exists only at that
                    // point. Errors from that follow-up call are ignored.
                    ipcCallback = new DefaultSendMessageCallback(msg, callbackWrapper.getCallback()) {
                        @Override
                        public void onMessageAction(MessageAction messageAction, Message msg) {
                            super.onMessageAction(messageAction, msg);
                            runOnWorkThread(new Executable() {
                                @Override
                                public void run() throws Exception {
                                    if (messageAction.status == MessageAction.MessageStatus.success) {
                                        mLibHandler.SendGroupMsgAtInfo(chatTarget.getGroupId(),
                                                chatTarget.getGroupType(),
                                                msg.getSer_msgid(),
                                                userJson, new ICallback.Stub() {
                                                    @Override
                                                    public void onSuccess() {}

                                                    @Override
                                                    public void onError(ErrorMsg errorMsg) {}
                                                });
                                    }
                                }
                            });

                        }
                    };
                }
            }
            // Group type 1 is sent as a helper reply and type 0 as a normal group message; any
            // other group type is not sent and no callback fires.
            if (chatTarget.getGroupType() == 1) {
                mLibHandler.ReplyHelperMsg(msg.getCli_msgid(), chatTarget.getGroupId(),
                        GsonUtil.toJson(msg.getMsgO()), msg.getKind(), ipcCallback);
            } else if (chatTarget.getGroupType() == 0) {
                mLibHandler.SendGroupMsg(msg.getCli_msgid(), chatTarget.getGroupId(),
                        chatTarget.getGroupType(),
                        GsonUtil.toJson(msg.getMsgO()), subTitle, msg.getKind(), ipcCallback);
            }
        }

    }

    /**
     * The server file id is stored in the first data value according to the message kind: 2001
     * sets the image source, 3001 the video source and id, and 6001 the media source. Any other
     * kind is treated as a file, which also takes "docType" from the extra JSON when present.
     * Malformed extra JSON is logged and the id is still set.
     */
    private void setMsgFileId(Message msg, String fileId, String extra) {
        final ArrayList<MsgDataValue> dataVals = msg.getMsgO().getDt();
        if (dataVals != null && !dataVals.isEmpty()) {
            MsgDataValue val = dataVals.get(0);
            if (msg.getKind() == 2001) {
                val.getImg().setSrc(fileId);
            } else if (msg.getKind() == 3001) {
                MsgVideo video = val.getVideo();
                video.setSrc(fileId);
                video.setId(fileId);
            } else if (msg.getKind() == 6001) {
                val.getMedia().setSrc(fileId);
            } else {
                MsgFile file = val.getFile();
                file.setId(fileId);
                file.setSrc(fileId);
                if (!TextUtils.isEmpty(extra)) {
                    try {
                        JSONObject extraJson = new JSONObject(extra);
                        if (extraJson.has("docType")) {
                            file.setDt(extraJson.getString("docType"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The message is routed by recipient: a target uid means a single chat and a group id means a
     * group chat. If neither is set, nothing is saved. Results are ignored.
     */
    private void internalSaveFailedMsg(final Message msg) {
        ICallback callback = new ICallback.Stub() {
            @Override
            public void onSuccess() {}

            @Override
            public void onError(ErrorMsg errorMsg) {}
        };
        final String msgJson = GsonUtil.toJson(msg.getMsgO());
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                if (!TextUtils.isEmpty(msg.getTo_uid())) {
                    mLibHandler.SaveFailedSigMsg(msg.getCli_msgid(), msg.getTo_cid(),
                            msg.getTo_uid(), msgJson, msg.getKind(), callback);
                } else if (!TextUtils.isEmpty(msg.getGroup_id())) {
                    mLibHandler.SaveFailedGroupMsg(msg.getCli_msgid(), msg.getGroup_id(),
                            msg.getGroupType(), msgJson, msg.getKind(), callback);
                }
            }
        });
    }


    /**
     * 撤销消息
     */
    public CallbackWrapper revokeMessage(final ChatTarget chatTarget, final UIMessage uiMessage, Callback callback) {
        final String msgId = uiMessage.id;
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ICallback iCallback = new ICallback.Stub() {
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
                };

                // The withdraw notice text is built from the original sender's name and sent with
                // the revoke request.
                String errorTxt = messageCreator.createWithdrawMsg(chatTarget, uiMessage.sender.getName());

                if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
                    mLibHandler.WithdrawSingleMsg(chatTarget.getrCid(), chatTarget.getrUid(),
                            msgId, errorTxt, "", iCallback);
                } else if (chatTarget.getConversationType() == ConversationType.HELPER) {
                    mLibHandler.WithdrawHelperMsg(msgId, errorTxt, "", iCallback);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    if (chatTarget.getGroupType() == 0) {
                        mLibHandler.WithdrawGroupMsg(chatTarget.getGroupId(),
                                chatTarget.getGroupType(), msgId, errorTxt, "", iCallback);
                    } else {
                        mLibHandler.WithdrawHGroupMsg(chatTarget.getGroupId(), msgId, errorTxt, "", iCallback);
                    }
                } else if (chatTarget.getGroupType() == 1) {
                    mLibHandler.WithdrawHelperMsg(msgId, errorTxt, "", iCallback);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 保存撤销的消息到本地
     */
    public void saveRevokedMessage(ChatTarget chatTarget, UIMessage msg) {
        RevokedMessageEntity entity = new RevokedMessageEntity();
        entity.messageId = msg.id;
        entity.cid = chatTarget.getrCid();
        entity.uid = chatTarget.getrUid();
        entity.groupId = chatTarget.getGroupId();
        entity.content = msg.content;
        if (msg.atLinkList != null) {
            entity.atLinkArrayJson = GsonUtil.toJson(msg.atLinkList);
        }
        entity.time = System.currentTimeMillis();
        IMDatabase.getInstance().revokedMsgDao().insertRevokedMsg(entity);
    }

    public CallbackWrapper queryRevokedMsgList(final ChatTarget chatTarget,
                                               final ResultCallback<List<UIRevokedMessage>> resultCallback) {
        final CallbackWrapper<ResultCallback<List<UIRevokedMessage>>> callbackWrapper = new
                CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                List<UIRevokedMessage> msgList = new ArrayList<>();
                RevokedMsgDao dao = IMDatabase.getInstance().revokedMsgDao();
                List<RevokedMessageEntity> entityList = null;
                // Only revokes from the last 200000 ms (200 s) are returned, the same window that
                // clearOutdatedRevokedMsg keeps. Helper conversations get an empty list.
                long time = System.currentTimeMillis() - 200000;
                if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
                    entityList = dao.loadRevokedMsgByCidUid(chatTarget.getrCid(),
                            chatTarget.getrUid(), time);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    entityList = dao.loadRevokedMsgByGroupId(chatTarget.getGroupId(), time);
                }

                if (entityList != null && !entityList.isEmpty()) {
                    for (RevokedMessageEntity entity : entityList) {
                        UIRevokedMessage uiRevokedMessage = new UIRevokedMessage();
                        uiRevokedMessage.id = entity.messageId;
                        uiRevokedMessage.revokeTime = entity.time;
                        uiRevokedMessage.content = entity.content;
                        if (!TextUtils.isEmpty(entity.atLinkArrayJson)) {
                            uiRevokedMessage.atLinkList = GsonUtil.getObjects(entity.atLinkArrayJson, AtLink.class);
                        }
                        msgList.add(uiRevokedMessage);
                    }
                }
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onSuccessMainThread(msgList);
                }
            }
        });


        return callbackWrapper;
    }

    private void clearOutdatedRevokedMsg() {
        IMDatabase.getInstance().revokedMsgDao().deleteOutdatedRevokedMsgs(System.currentTimeMillis() - 200000);
    }

    public void deleteRevokedMsgById(final String id) {
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                IMDatabase.getInstance().revokedMsgDao().deleteRevokedMsgByMsgIds(Collections.singletonList(id));
            }
        });
    }

    public CallbackWrapper getUserStatus(User user, final ResultCallback<UiUserStatus> resultCallback) {
        final CallbackWrapper<ResultCallback<UiUserStatus>> callbackWrapper = new CallbackWrapper<>(resultCallback);
        if (user == null) {
            return callbackWrapper;
        }

        // The single-user query reuses the list query; an empty result is delivered as null.
        return getUserStatus(Collections.singletonList(user), new ResultCallback<List<UiUserStatus>>() {
            @Override
            public void onSuccess(List<UiUserStatus> userStatuses) {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onSuccessMainThread(userStatuses.isEmpty() ? null : userStatuses.get(0));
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

    public CallbackWrapper getUserStatus(final List<? extends User> userList,
                                         final ResultCallback<List<UiUserStatus>> resultCallback) {
        final CallbackWrapper<ResultCallback<List<UiUserStatus>>> callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                // The list is copied into a mutable list of User so that the query parameters do
                // not share the caller's list.
                List<User> users2Query = new ArrayList<>(userList);
                GetUserStatusParam getUserStatusParam = new GetUserStatusParam(0, 0, users2Query);
                mLibHandler.GetStatus(GsonUtil.toJson(getUserStatusParam), new IGetStatusCallback.Stub() {
                    @Override
                    public void onSuccess(List<UserStatus> userStatusList) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(userStatusMapper.transformUserStatus(userStatusList));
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
     * 踢人
     */
    public CallbackWrapper kickOfflineByType(final int type, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                // The device with the given type is taken offline by setting its status with a
                // value of 0.
                mLibHandler.SetDevStatus(type, 0L, new ICallback.Stub() {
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

    public CallbackWrapper setDevStatus(final int status, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetStatusChange(status, new ICallback.Stub() {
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
