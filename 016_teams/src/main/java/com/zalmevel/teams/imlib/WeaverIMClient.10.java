package com.zalmevel.teams.imlib;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;
import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.SearchSessionGroup;
import com.zalmevel.teams.domain.SearchUserFilter;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.domain.UserInfo;
import com.zalmevel.teams.domain.mapper.MessageMapper;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.CallbackWrapper;
import com.zalmevel.teams.imlib.callback.ICallback;
import com.zalmevel.teams.imlib.callback.IGetMsgReadStatusCallback;
import com.zalmevel.teams.imlib.callback.IGetUserFriendsCallback;
import com.zalmevel.teams.imlib.callback.ISearchMsgCallback;
import com.zalmevel.teams.imlib.callback.ISearchSessionCallback;
import com.zalmevel.teams.imlib.callback.ISearchUserFriendsCallback;
import com.zalmevel.teams.imlib.callback.ISyncCorpInfoCallback;
import com.zalmevel.teams.imlib.callback.ISyncUserInfoCallback;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.result.GetMsgReadStatusResult;
import com.zalmevel.teams.imlib.callback.result.RawSearchSessionResult;
import com.zalmevel.teams.imlib.callback.result.SearchMsgResult;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.CorpInfo;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.SearchSessionItem;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.imlib.module.UserRelationData;
import com.zalmevel.teams.net.connect.NetworkChangedListener;
import com.zalmevel.teams.utils.CacheUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WeaverIMClient implements NetworkChangedListener {
    public static final String TAG = WeaverIMClient.class.getSimpleName();
    private IHandler mLibHandler;
    private Context mContext;
    private MessageMapper messageMapper;
    private static IUserInfoProvider sUserInfoProvider;

    /**
     * Synchronous lookup that reads only local state and is usable from any thread.
     */
    public UserInfo getCachedUserInfo(String cid, String uid) {
        // The fixed pair cid "10000" / uid "10000" never touches the cache and always gets a
        // locally built helper profile with a fixed logo.
        if ("10000".equals(cid) && "10000".equals(uid)) {
            return new UserInfo(cid, uid, mContext.getString(R.string.et_eteams_helper), "eteamsxiaozhushou"
                    , Uri.parse("http://cdn.im-service.example/app/img/logo/logo-72.png"));
        }
        // Returns null when nothing is cached for this pair; this method never starts a network
        // fetch. An empty head_pic yields a UserInfo with a null avatar Uri rather than an invalid
        // one.
        UserDetail userDetail = CacheUtils.getCachedUserDetail(cid, uid);
        return userDetail != null ? new UserInfo(cid, uid, userDetail.getName(), userDetail.getPinyin()
                , TextUtils.isEmpty(userDetail.getHead_pic()) ? null
                : Uri.parse(getFileUrlGenerator()
                .getImageLargeUrl(userDetail.getHead_pic()))) : null;
    }

    /**
     * 获取用户信息
     *
     * @param user           包含cid,uid的user对象
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    @SuppressWarnings("unchecked")
    public CallbackWrapper getUserInfo(final User user,
                                       final ResultCallback<UserDetail> resultCallback) {

        // This wrapper is the one returned to the caller. Cancelling it suppresses delivery even
        // though the inner list request keeps running with its own wrapper.
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        WLog.d(TAG, "--> getUserInfo: " + user.toString());
        getUserInfo(Collections.singletonList(user), new ResultCallback<List<UserDetail>>() {
            @Override
            public void onSuccess(final List<UserDetail> userDetails) {
            	// An empty or null result only logs. Neither onSuccess nor onError reaches the
            	// caller, so the request looks like it never completes.
            	if(userDetails!=null&&!userDetails.isEmpty()){
                if (!callbackWrapper.isCanceled()) {
                    ((ResultCallback<UserDetail>) callbackWrapper.getCallback()).onSuccessMainThread(userDetails.get(0));
                }
            }else{
            	WLog.e(TAG, "getUserInfo return --> userDetails is null or empty!");
            }
            }

            @Override
            public void onError(final ErrorMsg errorMsg) {
                if (!callbackWrapper.isCanceled()) {
                    ((ResultCallback<UserDetail>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取用户信息
     *
     * @param userList       包含cid,uid的user对象列表
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public <T extends User> CallbackWrapper getUserInfo(final Collection<T> userList,
                                                        final ResultCallback<List<UserDetail>> resultCallback) {

        // Every async method returns its wrapper at once. Each result path checks isCanceled()
        // before dispatching, so a cancelled request delivers nothing.
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                // Removes entries whose uid or cid is "0" before the request is built. This
                // mutates the caller's collection, so it must be modifiable; an immutable list
                // such as the singletonList from the single-user overload throws on remove() as
                // soon as it meets a "0" id.
                for (Iterator<T> iterator = userList.iterator(); iterator.hasNext(); ) {
                    User u = iterator.next();
                    if ("0".equals(u.getUid()) || "0".equals(u.getCid())) {
                        iterator.remove();
                    }
                }
                // Without an installed provider the request goes over mLibHandler and the result
                // arrives on the stub callback; with a provider the lookup runs synchronously on
                // this worker thread.
                if (sUserInfoProvider == null) {
                    mLibHandler.SyncUserInfo(IMUtils.parseUserList2Json(userList), new ISyncUserInfoCallback.Stub() {
                        @Override
                        public void onSuccess(final List<UserDetail> userList) {
                            WLog.d(TAG, "--> getUserInfo success! size: " + userList.size());
                            //缓存用户信息
                            CacheUtils.cacheUserDetails(userList);
                            if (!callbackWrapper.isCanceled()) {
                                ((ResultCallback<List<UserDetail>>) callbackWrapper.getCallback()).onSuccessMainThread(userList);
                            }
                        }

                        @Override
                            public void onError(ErrorMsg errorMsg) {
                            if (!callbackWrapper.isCanceled()) {
                                ((ResultCallback<List<UserDetail>>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                            }
                            }
                        });
                    } else {
                        try {
                            List<UserDetail> details = sUserInfoProvider.getUserInfo(userList);
                    //缓存用户信息
                    CacheUtils.cacheUserDetails(details);
                    if (!callbackWrapper.isCanceled()) {
                        ((ResultCallback<List<UserDetail>>) callbackWrapper.getCallback()).onSuccessMainThread(details);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取单个公司信息
     *
     * @param cid            公司ID
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper getCorpInfo(String cid, final ResultCallback<CorpInfo> resultCallback) {
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        getCorpInfo(Collections.singletonList(cid), new ResultCallback<List<CorpInfo>>() {
            @Override
            public void onSuccess(final List<CorpInfo> corpInfos) {
                // Nothing is delivered when the list is null or empty, just as in getUserInfo for
                // a single user.
                if (corpInfos!=null&&!corpInfos.isEmpty()&&!callbackWrapper.isCanceled()) {
                    ((ResultCallback<CorpInfo>) callbackWrapper.getCallback()).onSuccessMainThread(corpInfos.get(0));
                }
            }

            @Override
            public void onError(final ErrorMsg errorMsg) {
                if (!callbackWrapper.isCanceled()) {
                    ((ResultCallback<CorpInfo>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取公司信息
     *
     * @param cidList        需要获取的cid列表
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper getCorpInfo(final List<String> cidList, final ResultCallback<List<CorpInfo>> resultCallback) {
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                // The cid list is sent as List.toString(), e.g. ["a","b"] becomes "[a, b]". This
                // is not JSON with quoted strings.
                mLibHandler.SyncCorpInfo(cidList.toString(), new ISyncCorpInfoCallback.Stub() {

                    @Override
                    public void onSuccess(final List<CorpInfo> result) {
                        if (!callbackWrapper.isCanceled()) {
                            ((ResultCallback<List<CorpInfo>>) callbackWrapper.getCallback()).onSuccessMainThread(result);
                        }
                    }

                    @Override
                    public void onError(final ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            ((ResultCallback<List<CorpInfo>>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取消息已读状态
     *
     * @param chatTarget     聊天的对象信息
     * @param messageList    需要获取已读状态的消息列表
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper getMessageReadStatus(final ChatTarget chatTarget,
                                                final List<UIMessage> messageList,
                                                final ResultCallback<GetMsgReadStatusResult> resultCallback) {
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {

                IGetMsgReadStatusCallback getMsgReadStatusCallback = new IGetMsgReadStatusCallback.Stub() {
                    @Override
                    public void onSuccess(GetMsgReadStatusResult result) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        ((ResultCallback<GetMsgReadStatusResult>) callbackWrapper.getCallback())
                                .onSuccessMainThread(result);
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callbackWrapper.isCanceled()) {
                            return;
                        }
                        ((ResultCallback<GetMsgReadStatusResult>) callbackWrapper.getCallback())
                                .onErrorMainThread(errorMsg);
                    }
                };

                List<String> myMsgIds = new ArrayList<>();

                List<String> receiveMsgIds = new ArrayList<>();

                // Failed sends and messages without a sender are skipped. Own messages go to
                // myMsgIds and all others to receiveMsgIds. In HELPER conversations own messages
                // are dropped.
                for (UIMessage message : messageList) {
                    if (!message.failedMsg && message.sender != null) {
                        if (message.sender.isLoginUser()) {
                            if (chatTarget.getConversationType() != ConversationType.HELPER)
                                myMsgIds.add(message.id);
                        } else {
                            receiveMsgIds.add(message.id);
                        }
                    }
                }

                // When no message qualifies, no request is made and the callback is never invoked.
                if (myMsgIds.isEmpty() && receiveMsgIds.isEmpty()) {
                    return;
                }

                // PRIVATE is tested with a separate if rather than being part of the else-if chain
                // below. A conversation type not covered by any branch, or a group type other than
                // 0 or 1, sends nothing and never calls back.
                if (chatTarget.getConversationType() == ConversationType.PRIVATE) {
                    mLibHandler.GetSigMsgReadStatusByMsgid(chatTarget.getrCid(), chatTarget.getrUid(),
                            GsonUtil.toJson(myMsgIds), GsonUtil.toJson(receiveMsgIds), getMsgReadStatusCallback);
                }

                if (chatTarget.getConversationType() == ConversationType.HELPER) {
                    mLibHandler.GetHelperMsgReadStatusByMsgid(GsonUtil.toJson(myMsgIds),
                            GsonUtil.toJson(receiveMsgIds), getMsgReadStatusCallback);
                } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
                    if (chatTarget.getGroupType() == 0) {
                        mLibHandler.GetGroupMsgReadStatusByMsgid(chatTarget.getGroupId(),
                                GsonUtil.toJson(myMsgIds), GsonUtil.toJson(receiveMsgIds), getMsgReadStatusCallback);
                    } else if (chatTarget.getGroupType() == 1) {
                        mLibHandler.GetHGroupMsgReadStatusByMsgid(chatTarget.getGroupId(),
                                GsonUtil.toJson(myMsgIds), GsonUtil.toJson(receiveMsgIds), getMsgReadStatusCallback);
                    }
                }
            }
        });
        return callbackWrapper;
    }

    /**
     * 搜索消息
     *
     * @param keyword        搜索关键字
     * @param chatTarget     聊天的对象信息
     * @param pageSize       分页加载每页数量
     * @param pageNum        分页加载页码
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper searchMessage(final String keyword, final ChatTarget chatTarget, final int pageSize, final int pageNum,
                                         final PageResultCallback<UIMessage> resultCallback) {
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SearchMsg(keyword, pageSize, pageNum, chatTarget.getGroupId(),
                        chatTarget.getrCid(), chatTarget.getrUid(), new ISearchMsgCallback.Stub() {
                            @Override
                            public void onSuccess(SearchMsgResult searchMsgResult) {
                                if (!callbackWrapper.isCanceled()) {
                                    ((PageResultCallback<UIMessage>) callbackWrapper.getCallback()).
                                            onSuccessMainThread(messageMapper.transformSearchMsgItemList(searchMsgResult.getDatas())
                                                    , searchMsgResult.getDatas().size() < pageSize);
                                }
                            }

                            @Override
                            public void onError(ErrorMsg errorMsg) {
                                if (!callbackWrapper.isCanceled()) {
                                    ((PageResultCallback<UIMessage>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                                }
                            }
                        });
            }
        });
        return callbackWrapper;
    }

    /**
     * 按类别搜索会话，结果按类别分组
     *
     * @param type           搜索类别
     * @param keyword        关键字
     * @param pageSize       每页显示数量
     * @param pageNum        页码
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper searchSession(final int type, final String keyword, final int pageSize, final int pageNum,
                                         final ResultCallback<List<SearchSessionGroup>> resultCallback) {
        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SearchSession(type, IMUtils.currentLanguage.name(), keyword, pageSize, pageNum, new ISearchSessionCallback.Stub() {
                    @Override
                    public void onSuccess(RawSearchSessionResult result) {
                        List<SearchSessionItem> list = result.getDatas();
                        // The type codes in pageFlags mark categories that have further pages. A
                        // null or empty array means no group has more.
                        int[] flags = result.getPageFlags();
                        Set<Integer> pageFlag = new HashSet<>();
                        if (flags != null && flags.length > 0) {
                            for (int i : flags) {
                                pageFlag.add(i);
                            }
                        }

                        // Items are bucketed by type. The SparseArray gives lookup by type, and
                        // resultGroup keeps groups in the order each type first appears in the
                        // server list.
                        SparseArray<SearchSessionGroup> temp = new SparseArray<>();
                        List<SearchSessionGroup> resultGroup = new ArrayList<>();
                        if (list != null) {
                            for (SearchSessionItem item : list) {
                                SearchSessionGroup group = temp.get(item.getType());
                                if (group == null) {
                                    group = new SearchSessionGroup();
                                    temp.put(item.getType(), group);
                                    // hasMore is set only when a group is created, because each
                                    // group is created once per type.
                                    if (pageFlag.contains(item.getType())) {
                                        group.hasMore = true;
                                    }
                                    group.type = item.getType();
                                    resultGroup.add(group);
                                }
                                group.itemList.add(messageMapper.transformSearchSessionItem(item));
                            }
                        }
                        if (!callbackWrapper.isCanceled()) {
                            ((ResultCallback<List<SearchSessionGroup>>) callbackWrapper.getCallback()).onSuccessMainThread(resultGroup);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            ((ResultCallback<List<SearchSessionGroup>>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });
        return callbackWrapper;
    }

    /**
     * 申请添加好友
     *
     * @param target   需要加的好友对象信息
     * @param msg      验证消息
     * @param callback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper applyFriend(final User target, final String msg, final Callback callback) {

        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                // The wrapper's inner callback is handed directly to DefaultCallback, which never
                // checks isCanceled(). Cancelling the returned wrapper therefore does not stop
                // delivery.
                mLibHandler.UserApplyFriend(target.getCid(), target.getUid(), msg, new DefaultCallback((Callback) callbackWrapper.getCallback()));
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取用户好友列表
     *
     * @param start          分页加载的起始点，为null时从头开始
     * @param pageNum        页码
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper getUserFriends(final User start, final int pageNum,
                                          final PageResultCallback<UserRelationData> resultCallback) {

        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                String startCid;
                String startUid;
                // A null start means the first page, sent as the cid/uid pair "0"/"0".
                if (start == null) {
                    startCid = "0";
                    startUid = "0";
                } else {
                    startCid = start.getCid();
                    startUid = start.getUid();
                }
                mLibHandler.GetUserFriend(startCid, startUid, pageNum, new IGetUserFriendsCallback.Stub() {
                    @Override
                    public void onSuccess(List<UserRelationData> datas, boolean isLastPage) {
                        if (!callbackWrapper.isCanceled()) {
                            ((PageResultCallback<UserRelationData>) callbackWrapper.getCallback()).onSuccessMainThread(datas, isLastPage);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (!callbackWrapper.isCanceled()) {
                            ((PageResultCallback<UserRelationData>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        });

        return callbackWrapper;
    }

    /**
     * 搜索用户好友信息
     *
     * @param filter         搜索条件
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public CallbackWrapper searchUserFriends(
            final SearchUserFilter filter, final ResultCallback<List<UserRelationData>> resultCallback) {

        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SearchUserInfo(filter.getFlag(), filter.getPhone(), filter.getEmail(),
                        filter.getAccount(), filter.getCorpName(), new ISearchUserFriendsCallback.Stub() {
                            @Override
                            public void onSuccess(List<UserRelationData> datas) {
                                if (!callbackWrapper.isCanceled()) {
                                    ((ResultCallback<List<UserRelationData>>) callbackWrapper.getCallback()).onSuccessMainThread(datas);
                                }
                            }

                            @Override
                            public void onError(ErrorMsg errorMsg) {
                                if (!callbackWrapper.isCanceled()) {
                                    ((ResultCallback<List<UserRelationData>>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                                }
                            }
                        });
            }
        });
        return callbackWrapper;
    }

    /**
     * 移除好友
     *
     * @param target   需要移除的好友对象信息
     * @param callback 结果回调
     * @return 可用于取消请求的回调包装类
     */

    public CallbackWrapper removeFriend(final User target, final Callback callback) {

        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(callback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.UserRemoveFriend(target.getCid(), target.getUid(), new DefaultCallback((Callback) callbackWrapper.getCallback()));
            }
        });
        return callbackWrapper;
    }

    /**
     * 获取好友关系
     *
     * @param user           自己
     * @param userList       需要查询关系的用户列表
     * @param resultCallback 结果回调
     * @return 可用于取消请求的回调包装类
     */
    public <T extends User> CallbackWrapper getUserRelation(final User user, final List<T> userList,
                                                            final ResultCallback<List<UserRelationData>> resultCallback) {

        final CallbackWrapper callbackWrapper = new CallbackWrapper<>(resultCallback);
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                // The relation query sends the current user's cid/uid together with the target
                // list serialized as JSON, and reuses the search-friends callback type because the
                // result shape is the same.
                mLibHandler.GetFriendRelation(user.getCid(), user.getUid(), IMUtils.parseUserList2Json(userList),
                        new ISearchUserFriendsCallback.Stub() {
                            @Override
                            public void onSuccess(List<UserRelationData> datas) {
                                if (!callbackWrapper.isCanceled()) {
                                    ((ResultCallback<List<UserRelationData>>) callbackWrapper.getCallback()).onSuccessMainThread(datas);
                                }
                            }

                            @Override
                            public void onError(ErrorMsg errorMsg) {
                                if (!callbackWrapper.isCanceled()) {
                                    ((ResultCallback<List<UserRelationData>>) callbackWrapper.getCallback()).onErrorMainThread(errorMsg);
                                }
                            }
                        });
            }
        });
        return callbackWrapper;
    }

    /**
     * Adapts the binder ICallback to a plain Callback and forwards results on the main thread. A
     * null callback makes both results no-ops.
     */
    private static class DefaultCallback extends ICallback.Stub {

        Callback callback;

        DefaultCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() throws RemoteException {
            if (callback != null) {
                callback.onSuccessMainThread();
            }
        }

        @Override
        public void onError(ErrorMsg errorMsg) throws RemoteException {
            if (callback != null) {
                callback.onErrorMainThread(errorMsg);
            }
        }
    }
}
