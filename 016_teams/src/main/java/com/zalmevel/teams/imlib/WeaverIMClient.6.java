package com.zalmevel.teams.imlib;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.constant.ConnectionStatus;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.db.mapper.SysGroupMapper;
import com.zalmevel.teams.db.mapper.SysTypeMapper;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.ConversationItem;
import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UISysGroup;
import com.zalmevel.teams.domain.UISysMessage;
import com.zalmevel.teams.domain.UISysMsgType;
import com.zalmevel.teams.domain.mapper.MessageMapper;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.CallbackWrapper;
import com.zalmevel.teams.imlib.callback.ICallback;
import com.zalmevel.teams.imlib.callback.IGetAnonymousCallback;
import com.zalmevel.teams.imlib.callback.IGetSysMsgGroupListCallback;
import com.zalmevel.teams.imlib.callback.IGroupListCallback;
import com.zalmevel.teams.imlib.callback.ISetGroupMsgReadCallback;
import com.zalmevel.teams.imlib.callback.ISyncMessageCallback;
import com.zalmevel.teams.imlib.callback.ISyncSysMsgCallback;
import com.zalmevel.teams.imlib.callback.ISysMsgTypeCallback;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.result.SetGroupMsgReadResult;
import com.zalmevel.teams.imlib.callback.result.SyncMessageData;
import com.zalmevel.teams.imlib.callback.result.SyncSysMsgResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgTypeResult;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.Anonymous;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.SysGroup;
import com.zalmevel.teams.imlib.module.SysType;
import com.zalmevel.teams.net.connect.NetworkChangedListener;
import com.zalmevel.teams.utils.CacheUtils;
import com.zalmevel.teams.utils.CommonUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class WeaverIMClient implements NetworkChangedListener {

    public static final String TAG = WeaverIMClient.class.getSimpleName();
    private IHandler mLibHandler;

    private CountDownLatch mDatabaseLatch;
    private ExecutorService mCachedThreadPool;

    private MessageMapper messageMapper;

    private SysTypeMapper sysTypeMapper;
    private SysGroupMapper sysGroupMapper;

    private ConnectionStatus mConnectionStatus = ConnectionStatus.DISCONNECTED;

    public CallbackWrapper getGroupInfo(final int type, final String groupId, final ResultCallback<GroupInfo> callback) {
        WLog.d(TAG, "<--- getGroupInfo");
        final CallbackWrapper<ResultCallback<GroupInfo>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                // The group id is sent as a one-element JSON id list; the mask argument is the
                // bitwise OR of 1023 and 1024, which is 2047.
                mLibHandler.GetGroupInfo(type, 1023 | 1024, IMUtils.getGroupIdsJson(Collections.singletonList(groupId)), new IGroupListCallback.Stub() {
                    @Override
                    public void onSuccess(List<Group> data) {
                        WLog.d(TAG, "---> getGroupInfo --onSuccess");
                        long time = System.currentTimeMillis();
                        // An empty result returns without calling back, so the caller gets neither
                        // success nor error for a group the server did not return.
                        if (data.isEmpty()) {
                            return;
                        }
                        Group grp = data.get(0);
                        CacheUtils.cacheGroup(data.get(0));
                        GroupInfo gi = new GroupInfo();
                        gi.groupId = grp.getGroup_id();
                        gi.module = grp.getModule();
                        gi.mask = grp.getMask();
                        gi.entityId = grp.getTask_id();
                        gi.type = grp.getType();
                        // A missing avatar stays null instead of producing a URL for an empty
                        // path; otherwise the large-image URL is built from the stored avatar
                        // value.
                        gi.avatar = TextUtils.isEmpty(grp.getAvatar()) ? null : Uri.parse(getFileUrlGenerator().getImageLargeUrl(grp.getAvatar()));
                        gi.groupName = grp.getName();
                        gi.memberCount = grp.getUser_num();
                        gi.announce = grp.getAnnounce();
                        gi.createTime = grp.getCreate_time();
                        // Every callback checks cancellation just before delivery; the remote call
                        // itself still runs to completion after a cancel.
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(gi);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    public boolean isAnonymousEnable(String groupId) {
        // Anonymous mode counts as enabled only while a value is cached for the group;
        // disableAnonymous clears it by caching null.
        return CacheUtils.getCachedGroupAnonymous(groupId) != null;
    }

    public CallbackWrapper enableAnonymous(final String groupId, final ResultCallback<Anonymous> cb) {
        final CallbackWrapper<ResultCallback<Anonymous>> callbackWrapper = new CallbackWrapper<>(cb);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetAnonymous(groupId, new IGetAnonymousCallback.Stub() {
                    @Override
                    public void onSuccess(Anonymous anonymous) {
                        // The anonymous identity is cached before the callback runs, so it is
                        // stored even if the caller has already cancelled.
                        CacheUtils.cacheGroupAnonymous(groupId, anonymous);
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(anonymous);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    public void disableAnonymous(String groupId) {
        CacheUtils.cacheGroupAnonymous(groupId, null);
    }

    public CallbackWrapper getNoReadGroupMsg(final int type, final ResultCallback<List<Group>> cb) {

        final CallbackWrapper<ResultCallback<List<Group>>> callbackWrapper = new CallbackWrapper<>(cb);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.GetNoReadGroupMsg(type, new IGroupListCallback.Stub() {
                    @Override
                    public void onSuccess(List<Group> data) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(data);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    public CallbackWrapper setGroupMsgReadStatus(final String groupId, final int at, final boolean clsUnreadCount, final ResultCallback<SetGroupMsgReadResult> callback) {
        final CallbackWrapper<ResultCallback<SetGroupMsgReadResult>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetGroupMsgReadStatus(groupId, at, clsUnreadCount, new ISetGroupMsgReadCallback.Stub() {
                    @Override
                    public void onSuccess(SetGroupMsgReadResult data) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(data);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    //*******************************APP数据和接口*********************************

    //<editor-fold desc="Sys Msg Methods">

    public CallbackWrapper getSysMsgByGroup(final long group, final String start_msgid, final long syncReadStatus,
                                            final long dealStatus, final PageResultCallback<UISysMessage> callback) {
        final CallbackWrapper<PageResultCallback<UISysMessage>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ISyncSysMsgCallback cb = new ISyncSysMsgCallback.Stub() {
                    @Override
                    public void onSuccess(SyncSysMsgResult data) {
                        final List<UISysMessage> tmp = messageMapper.transformSysMessage(data.messageList);
                        // A page is the last one when the server returns no messages, or when the
                        // last message's next_id is "0"; an empty list is checked first so
                        // get(size - 1) is never reached on it.
                        boolean finish = data.messageList.isEmpty() || "0".equals(data.messageList.get(data.messageList.size() - 1).getNext_id());
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(tmp, finish);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            // Unlike the other methods, errors here go to onError directly rather
                            // than onErrorMainThread, so the callback runs on whatever thread
                            // delivers the result.
                            callbackWrapper.getCallback().onError(error);
                        }
                    }
                };
                // page size of 10
                if (mConnectionStatus == ConnectionStatus.CONNECTED) {
                    // Online, the page is synced from the server; offline, it is read from local
                    // history with the same arguments, so paging by start_msgid works the same
                    // either way.
                    mLibHandler.SyncOneGroupMultiSysMsg(group, start_msgid, 10L, syncReadStatus, dealStatus, cb);
                } else {
                    mLibHandler.GetLocalHistorySysMsgByGroup(group, start_msgid, 10L, syncReadStatus, dealStatus, cb);
                }
            }
        });
        return callbackWrapper;
    }

    public CallbackWrapper getSysMsgByGroupAndType(final long group, final int type, final String start_msgid,
                                                   final long syncReadStatus, final long dealStatus, final PageResultCallback<UISysMessage> callback) {
        final CallbackWrapper<PageResultCallback<UISysMessage>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ISyncSysMsgCallback cb = new ISyncSysMsgCallback.Stub() {
                    @Override
                    public void onSuccess(SyncSysMsgResult data) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(
                                    messageMapper.transformSysMessage(data.messageList),
                                    data.messageList.isEmpty() || "0".equals(data.messageList.get(data.messageList.size() - 1).getNext_id()));
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onError(error);
                        }
                    }
                };

                if (mConnectionStatus == ConnectionStatus.CONNECTED) {
                    mLibHandler.SyncOneGroupMultiSysMsgByType(group, type, start_msgid, 10L, syncReadStatus, dealStatus, cb);
                } else {
                    mLibHandler.GetLocalHistorySysMsgByGroupType(group, type, start_msgid, 10L, syncReadStatus, dealStatus, cb);
                }
            }
        });
        return callbackWrapper;
    }

    public void getSysMsgGroupList(final ResultCallback<List<UISysGroup>> callback) {
        getSysMsgGroupList(null, callback);
    }

    public CallbackWrapper getSysMsgGroupInfo(final long gid, final ResultCallback<UISysGroup> callback) {
        final CallbackWrapper<ResultCallback<UISysGroup>> callbackWrapper = new CallbackWrapper<>(callback);
        getSysMsgGroupList(Collections.singletonList(gid), new ResultCallback<List<UISysGroup>>() {
            @Override
            public void onSuccess(List<UISysGroup> object) {
                // An empty or null result gives no callback at all, so a caller waiting on a
                // single group may never hear back.
                if (object != null && !object.isEmpty()) {
                    if (!callbackWrapper.isCanceled()) {
                        callbackWrapper.getCallback().onSuccessMainThread(object.get(0));
                    }
                }
            }

            @Override
            public void onError(ErrorMsg error) {
                if (!callbackWrapper.isCanceled()) {
                    callbackWrapper.getCallback().onErrorMainThread(error);
                }
            }
        });
        return callbackWrapper;
    }

    public CallbackWrapper getSysMsgGroupList(final List<Long> gids, final ResultCallback<List<UISysGroup>> callback) {
        final CallbackWrapper<ResultCallback<List<UISysGroup>>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                // A null id list is sent as an empty string, which requests every system message
                // group; otherwise the list's toString form is sent, for example "[3, 7]".
                mLibHandler.GetSysMsgGroupList(gids == null ? "" : gids.toString(), new IGetSysMsgGroupListCallback.Stub() {
                    @Override
                    public void onSuccess(List<SysGroup> sysGroups) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(sysGroupMapper.transformSysGroup2UI(sysGroups));
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    public CallbackWrapper getSysMsgTypeInfoListByGroup(final long gid, final ResultCallback<List<UISysMsgType>> callback) {
        final CallbackWrapper<ResultCallback<List<UISysMsgType>>> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                // The single group id is wrapped as a one-element bracketed list, for example 5
                // becomes "[5]".
                mLibHandler.GetSysMsgTypeInfoListByGroup("[" + gid + "]", new ISysMsgTypeCallback.Stub() {
                    @Override
                    public void onSuccess(SysMsgTypeResult data) {
                        // allTypes is indexed by type id so the result can follow the order of
                        // data.types; ids in data.types with no matching entry in allTypes are
                        // dropped.
                        ArrayMap<Long, UISysMsgType> dataMap = new ArrayMap<>();
                        for (SysType type : data.allTypes) {
                            dataMap.put(type.getType(), sysTypeMapper.transformSysTypeData2UI(type));
                        }
                        List<UISysMsgType> result = new ArrayList<>();
                        for (long t : data.types) {
                            UISysMsgType type = dataMap.get(t);
                            if (type == null) {
                                continue;
                            }
                            result.add(type);
                        }
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(result);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;

    }

    public CallbackWrapper setSysMsgReadStatusByMsgId(final long group, final int groupType, final String msgid, final Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetSysMsgReadStatusByMsgid(group, groupType, msgid, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    public CallbackWrapper markSysMsgRead(final long group, final Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetSysMsgReadStatusByGroup(group, new ICallback.Stub() {
                    @Override
                    public void onSuccess() {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }
    //</editor-fold>

    public CallbackWrapper searchLocalMessage(final ChatTarget chatTarget, final String start_msgid, final String keyword,
                                              final PageResultCallback<UIMessage> callback) {
        final CallbackWrapper<PageResultCallback<UIMessage>> callbackWrapper = new CallbackWrapper<>(callback);
        // Both local search and system message paging fetch 10 items per page.
        final int pageSize = 10;
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                ISyncMessageCallback cb = new ISyncMessageCallback.Stub() {
                    @Override
                    public void onSuccess(SyncMessageData data) {
                        List<Message> msg = null;
                        if (data.datas != null && !data.datas.isEmpty()) {
                            // Only the first entry of data.datas is read; a null or empty result
                            // becomes an empty list so the mapper never receives null.
                            msg = data.datas.get(0).getDatas();
                        }
                        if (msg == null) {
                            msg = new ArrayList<>();
                        }
                        final List<UIMessage> messages = messageMapper.transformMessage(msg);
                        if (!callbackWrapper.isCanceled()) {
                            // end_flag 0 is passed as the "finished" flag; any other value tells
                            // the caller more pages may follow.
                            callbackWrapper.getCallback().onSuccessMainThread(messages, data.end_flag == 0);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg error) {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(error);
                        }
                    }
                };
                // Private and helper chats search by conversation and user id; group chats search
                // by group id only when the group type is 0, and for any other type no search is
                // made and the callback is never invoked.
                if (chatTarget.getConversationType() == ConversationType.PRIVATE
                        || chatTarget.getConversationType() == ConversationType.HELPER) {
                    mLibHandler.SearchLocalSigMsg(chatTarget.getrCid(), chatTarget.getrUid(), start_msgid, pageSize, keyword, cb);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    if (chatTarget.getGroupType() == 0) {
                        mLibHandler.SearchLocalGroupMsg(chatTarget.getGroupId(), start_msgid, pageSize, keyword, cb);
                    } else if (chatTarget.getGroupType() == 1) {
                    }
                }
            }
        });
        return callbackWrapper;
    }

    //*********************************** Public API ***************************/
    public CallbackWrapper getLocalConversationList(final ResultCallback<List<ConversationItem>> callback) {
        final CallbackWrapper<ResultCallback<List<ConversationItem>>> callbackWrapper = new CallbackWrapper<>(callback);
        // Runs on the cached thread pool directly instead of runOnWorkThread, so exceptions are
        // caught here and never reach the work-thread error handling.
        mCachedThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                List<ConversationItem> localData = new ArrayList<>();
                try {
                    if (mDatabaseLatch != null) {
                        // Waits at most 2 seconds for the database latch and then loads anyway;
                        // the await result is ignored, so a slow database setup can yield a
                        // partial or empty list instead of blocking the caller.
                        mDatabaseLatch.await(2, TimeUnit.SECONDS);
                    }
                    localData.addAll(loadLocalSessionData());
                    WLog.d(TAG, "getConversationList -> loadLocalSessionData, size: " + localData.size());
                } catch (Exception e) {
                    WLog.e(TAG, "getLocalConversationList exception: " + CommonUtils.convertException(e));
                } finally {
                    // always deliver whatever was loaded, even after a failure
                    if (!callbackWrapper.isCanceled()) {
                        // Reports success even when loading threw, so the caller gets whatever was
                        // added before the exception, possibly an empty list, and never an error
                        // callback from this path.
                        callbackWrapper.getCallback().onSuccessMainThread(localData);
                    }
                }
            }
        });
        return callbackWrapper;
    }

    public CallbackWrapper getConversationList(final ResultCallback<List<ConversationItem>> callback) {
        return getConversationList(callback, true);
    }

}
