package com.zalmevel.teams.imlib;

import android.net.Uri;
import android.os.RemoteException;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import com.zalmevel.teams.constant.ConversationType;
import com.zalmevel.teams.db.IMDatabase;
import com.zalmevel.teams.domain.ChatTarget;
import com.zalmevel.teams.domain.GroupInfo;
import com.zalmevel.teams.domain.GroupMember;
import com.zalmevel.teams.domain.UserInfo;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.CallbackWrapper;
import com.zalmevel.teams.imlib.callback.ICallback;
import com.zalmevel.teams.imlib.callback.IGroupCallback;
import com.zalmevel.teams.imlib.callback.IGroupListCallback;
import com.zalmevel.teams.imlib.callback.IGroupMemberListCallback;
import com.zalmevel.teams.imlib.callback.IGroupMemberOperationCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.result.GroupMemberListResult;
import com.zalmevel.teams.imlib.callback.result.GroupMemberOperationResult;
import com.zalmevel.teams.imlib.common.IMUtils;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.GroupMemberData;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.net.connect.NetworkChangedListener;
import com.zalmevel.teams.utils.CacheUtils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeaverIMClient implements NetworkChangedListener {

    private IHandler mLibHandler;

    // Forwards the service result to a Callback on the main thread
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

    public CallbackWrapper setConversationReadStatus(ChatTarget chatTarget, boolean unReadCount) {
        // The local read state is updated first, before the server call below is chosen by
        // conversation type.
        setReadStatusByChatTarget(chatTarget, unReadCount);
        if (chatTarget.getConversationType() == ConversationType.OTHER_TEAM_FOLDER) {
            return setCorpSessionReadStatus(null);
        } else if (chatTarget.getConversationType() == ConversationType.PRIVATE
                || chatTarget.getConversationType() == ConversationType.HELPER) {
            return setSingleChatReadStatus(
                    new User(chatTarget.getrCid(), chatTarget.getrUid()), unReadCount, null);
        } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
            // Group type 0 goes to the normal group call and 1 to the H-group call; any other
            // group type falls through and returns null.
            if (chatTarget.getGroupType() == 0) {
                return setGroupMsgReadStatus(chatTarget.getGroupId(), chatTarget.getGroupType(), unReadCount, null);
            } else if (chatTarget.getGroupType() == 1) {
                return setHGroupMsgReadStatus(chatTarget.getGroupId(), unReadCount, null);
            }
        } else if (chatTarget.getConversationType() == ConversationType.SYSTEM) {
            return markSysMsgRead(chatTarget.getSysGroupId(), null);
        }
        // Conversation types with no server call return null, so callers must handle a null
        // wrapper.
        return null;
    }

    private CallbackWrapper setCorpSessionReadStatus(Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SetCorpSessionReadStatus(new ICallback.Stub() {
                    @Override
                    public void onSuccess() throws RemoteException {
                        // Every service callback checks for cancellation first, so a canceled
                        // wrapper gets no result on either path.
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    public CallbackWrapper setConversationTopStatus(ChatTarget chatTarget, boolean top) {
        if (chatTarget.getConversationType() == ConversationType.OTHER_TEAM_FOLDER) {
            // The top flag goes to the service as 1 for pinned and 0 for unpinned.
            return setOtherTeamSessionTopStatus(top ? 1 : 0, null);
        } else if (chatTarget.getConversationType() == ConversationType.PRIVATE
                || chatTarget.getConversationType() == ConversationType.HELPER) {
            return setSingleChatSessionTopStatus(chatTarget.getrCid(), chatTarget.getrUid(), top ? 1 : 0, null);
        } else if (chatTarget.getConversationType() == ConversationType.GROUP) {
            // Unlike read status, any group type other than 0 is treated as an H-group here.
            if (chatTarget.getGroupType() == 0) {
                return setGroupChatSessionTopStatus(chatTarget.getGroupId(), top ? 1 : 0, null);
            } else {
                return setHGroupChatSessionTopStatus(chatTarget.getGroupId(), top ? 1 : 0, null);
            }
        } else if (chatTarget.getConversationType() == ConversationType.SYSTEM) {
            return setSysMsgSessionTopStatus(chatTarget.getSysGroupId(), top ? 1 : 0, null);
        }
        // Returns null for conversation types that have no top-status call.
        return null;
    }

    public CallbackWrapper createGroup(final String groupName, final int groupType, final List<? extends User> users, ResultCallback<GroupInfo> callback) {
        final CallbackWrapper<ResultCallback<GroupInfo>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                JSONObject j = new JSONObject();
                try {
                    j.put("create_source", 0);
                    j.put("name", groupName);
                    j.put("type", groupType);
                    JSONArray ja = new JSONArray();
                    // Users go out as cid and uid pairs in list order, and create_source is always
                    // 0 here.
                    for (int i = 0; i < users.size(); i++) {
                        JSONObject js = new JSONObject();
                        js.put("uid", users.get(i).getUid());
                        js.put("cid", users.get(i).getCid());
                        ja.put(i, js);
                    }
                    j.put("users", ja);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mLibHandler.CreateGroup(j.toString(), new IGroupCallback.Stub() {

                    @Override
                    public void onSuccess(final Group group) throws RemoteException {
                        // The group id is set both by the constructor and again by the field, and
                        // the entity id comes from the task id.
                        GroupInfo groupInfo = new GroupInfo(group.getGroup_id(),group.getType());
                        groupInfo.groupId = group.getGroup_id();
                        groupInfo.groupName = group.getName();
                        groupInfo.module = group.getModule();
                        groupInfo.entityId = group.getTask_id();
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(groupInfo);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    public CallbackWrapper inviteToGroup(final String groupId, final int type, final List<? extends User> userList, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                IGroupMemberOperationCallback iCallback = new IGroupMemberOperationCallback.Stub() {
                    @Override
                    public void onSuccess(GroupMemberOperationResult result) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                };
                // Type 0 is a normal group and type 1 goes to the H-group call; any other type
                // sends nothing and leaves the callback silent.
                switch (type) {
                    case 0:
                        mLibHandler.InviteToGroup(groupId, type, IMUtils.parseUserList2Json(userList), iCallback);
                        break;
                    case 1:
                        mLibHandler.InviteToHGroup(groupId, IMUtils.parseUserList2Json(userList), iCallback);
                        break;
                }
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    public CallbackWrapper exitGroup(final String groupId, ResultCallback<Group> callback) {
        final CallbackWrapper<ResultCallback<Group>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                //退出时就把会话删除
                IMDatabase.getInstance().sessionDao().deleteSessionByGroupId(groupId);
                mLibHandler.ExitGroup(groupId, 0, new IGroupCallback.Stub() {

                    @Override
                    public void onSuccess(final Group group) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(group);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    public CallbackWrapper kickGroupMember(final String groupId, final List<? extends User> userList, ResultCallback<GroupMemberOperationResult> callback) {
        final CallbackWrapper<ResultCallback<GroupMemberOperationResult>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                // Kicking always passes type 0, so it only covers normal groups.
                mLibHandler.KickGroupMember(groupId, 0, IMUtils.parseUserList2Json(userList), new IGroupMemberOperationCallback.Stub() {
                    @Override
                    public void onSuccess(GroupMemberOperationResult result) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(result);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    public CallbackWrapper modifyGroupAnnounce(final String groupId, final int type, final String announce, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        final JSONObject params = new JSONObject();
        JSONObject groupInfo = new JSONObject();
        try {
            groupInfo.put("announce", announce);
            params.put("groupinfo", groupInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON failure the wrapper is returned without any request being sent, so the
            // callback never fires.
            return callbackWrapper;
        }

        // The cached group is changed right away, before the server answers, and is not rolled
        // back on error, so the cache can show an announcement the server rejected.
        Group group = CacheUtils.getCachedGroup(groupId);
        if (group != null) {
            group.setAnnounce(announce);
        }

        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                // The callback is taken out of the wrapper when the task runs, so canceling the
                // wrapper does not stop this result.
                mLibHandler.ModifyGroupInfo(groupId, type, params.toString(), new DefaultCallback(callbackWrapper.getCallback()));
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    public CallbackWrapper modifyGroupHost(final String groupId, final int type, User host, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        final JSONObject params = new JSONObject();
        JSONObject groupInfo = new JSONObject();

        // The cache is updated before the JSON is built, so a JSONException below returns with the
        // cached host already changed and no request sent.
        Group group = CacheUtils.getCachedGroup(groupId);
        if (group != null) {
            group.setHost_cid(host.getCid());
            group.setHost_uid(host.getUid());
        }

        try {
            JSONObject user = new JSONObject();
            user.put("cid", host.getCid());
            user.put("uid", host.getUid());
            groupInfo.put("host", user);
            params.put("groupinfo", groupInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return callbackWrapper;
        }

        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.ModifyGroupInfo(groupId, type, params.toString(), new DefaultCallback(callbackWrapper.getCallback()));
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    public CallbackWrapper modifyGroupName(final String groupId, final int type, final String groupname, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        final JSONObject params = new JSONObject();
        JSONObject groupInfo = new JSONObject();
        try {
            groupInfo.put("groupname", groupname);
            params.put("groupinfo", groupInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return callbackWrapper;
        }

        // Same optimistic cache write as for the announcement: it stays in place even if the
        // rename fails.
        Group group = CacheUtils.getCachedGroup(groupId);
        if (group != null) {
            group.setName(groupname);
        }
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.ModifyGroupInfo(groupId, type, params.toString(), new DefaultCallback(callbackWrapper.getCallback()));
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    public CallbackWrapper modifyGroupMsgSetting(final String groupId, final int type, final int msgSetting, Callback callback) {
        final CallbackWrapper<Callback> callbackWrapper = new CallbackWrapper<>(callback);
        final JSONObject params = new JSONObject();
        JSONObject groupInfo = new JSONObject();

        try {
            groupInfo.put("msg_setting", msgSetting);
            params.put("groupinfo", groupInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            return callbackWrapper;
        }

        // The cached message setting is written before the server confirms it and is kept if the
        // request fails.
        Group group = CacheUtils.getCachedGroup(groupId);
        if (group != null) {
            group.setMsg_setting(msgSetting);
        }

        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.ModifyGroupInfo(groupId, type, params.toString(), new DefaultCallback(callbackWrapper.getCallback()));
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    public CallbackWrapper getGroupList(ResultCallback<List<GroupInfo>> callback) {
        final CallbackWrapper<ResultCallback<List<GroupInfo>>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                // Sync type 0 lists normal groups and is mapped to GroupInfo; getHGroupList uses 1
                // and returns the raw Group list.
                mLibHandler.SyncGroupList(0, new IGroupListCallback.Stub() {
                    @Override
                    public void onSuccess(List<Group> groupList) throws RemoteException {

                        List<GroupInfo> groupInfoList = new ArrayList<>();
                        // Each synced group is cached as it is read, so later cached edits apply
                        // to these objects.
                        for (Group group : groupList) {
                            //缓存
                            CacheUtils.cacheGroup(group);

                            GroupInfo groupInfo = new GroupInfo();
                            groupInfo.groupId = group.getGroup_id();
                            groupInfo.module = group.getModule();
                            groupInfo.mask = group.getGroup_mask();
                            groupInfo.entityId = group.getGroup_task_id();
                            groupInfo.type = group.getType();
                            // An empty avatar gives a null Uri instead of a URL built from an
                            // empty key.
                            groupInfo.avatar = TextUtils.isEmpty(group.getAvatar()) ? null : Uri.parse(getFileUrlGenerator()
                                    .getImageLargeUrl(group.getAvatar()));
                            groupInfo.groupName = group.getName();
                            groupInfo.memberCount = group.getUser_num();
                            groupInfo.announce = group.getAnnounce();
                            groupInfo.createTime = group.getCreate_time();

                            UserDetail userDetail = CacheUtils.getCachedUserDetail(group.getHost_cid(), group.getHost_uid());
                            // If the host is not in the detail cache, only cid and uid are filled
                            // in and name and avatar stay null.
                            if (userDetail == null) {
                                groupInfo.host = new UserInfo(group.getHost_cid(), group.getHost_uid(), null, null);
                            } else {
                                groupInfo.host = UserInfo.fromUserDetail(userDetail);
                            }

                            groupInfoList.add(groupInfo);
                        }

                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(groupInfoList);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    public CallbackWrapper getHGroupList(ResultCallback<List<Group>> callback) {
        final CallbackWrapper<ResultCallback<List<Group>>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SyncGroupList(1, new IGroupListCallback.Stub() {

                    @Override
                    public void onSuccess(List<Group> group) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(group);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    public CallbackWrapper syncGroupMemberByNum(final String groupId, final int type, final long meminfomask, final long num, ResultCallback<GroupMemberListResult> callback) {
        final CallbackWrapper<ResultCallback<GroupMemberListResult>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.SyncGroupMemberByNum(groupId, type, meminfomask, num, new IGroupMemberListCallback.Stub() {
                    @Override
                    public void onSuccess(GroupMemberListResult group) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onSuccessMainThread(group);
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                        if (!callbackWrapper.isCanceled()) {
                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                        }
                    }
                });
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    public CallbackWrapper getGroupMemberList(final String groupId, final int type, ResultCallback<List<GroupMember>> callback) {
        final CallbackWrapper<ResultCallback<List<GroupMember>>> callbackWrapper = new CallbackWrapper<>(callback);
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                // 1023 is passed as the member info mask.
                mLibHandler.SyncGroupMemberList(groupId, type, 1023, new IGroupMemberListCallback.Stub() {
                                    @Override
                                    public void onSuccess(final GroupMemberListResult group) throws RemoteException {
                                        // user details are loaded off the binder thread
                                        runOnWorkThread(new Executable() {
                                            @Override
                                            public void run() throws Exception {
                                                List<GroupMember> result = new ArrayList<>();
                                                List<GroupMemberData> memberData = group.getMemberArrayList();
                                                ArrayMap<String, GroupMemberData> memberMap = new ArrayMap<>();
                                                // A null or empty member list still reaches the
                                                // callback, with an empty result rather than an
                                                // error.
                                                if (memberData != null && !memberData.isEmpty()) {
                                                    for (GroupMemberData data : memberData) {
                                                        // Members are keyed by cid and uid concatenated with
                                                        // no separator, so two different pairs that join to
                                                        // the same string share one entry and the later one
                                                        // wins.
                                                        memberMap.put(data.getCid() + data.getUid(), data);
                                                    }

                                                    // Only members whose details are returned appear in
                                                    // the result, so the result can be shorter than the
                                                    // member list.
                                                    List<UserDetail> userDetailList = internalGetUserInfo(group.getMemberArrayList());

                                                    for (UserDetail me : userDetailList) {
                                                        CacheUtils.cacheUserDetail(me);
                                                        User user = me.getUser();
                                                        GroupMemberData groupMemberData = memberMap.get(user.getCid() + user.getUid());
                                                        // A member whose details came back but who has no
                                                        // entry in the member map gets role type 1.
                                                        int roleType = groupMemberData == null ? 1 : groupMemberData.getRole_type();

                                                        result.add(new GroupMember(user.getCid(), user.getUid(), me.getName(), me.getPinyin(),
                                                                TextUtils.isEmpty(me.getHead_pic()) ? null : Uri.parse(getFileUrlGenerator()
                                                                        .getImageLargeUrl(me.getHead_pic())), roleType));
                                                    }
                                                }
                                                if (!callbackWrapper.isCanceled()) {
                                                    callbackWrapper.getCallback().onSuccessMainThread(result);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(ErrorMsg errorMsg) throws RemoteException {
                                        if (!callbackWrapper.isCanceled()) {
                                            callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                                        }
                                    }
                                }

                );
            }
        };
        runOnWorkThread(runnable);
        return callbackWrapper;
    }

    public void clearChatHistory(final ChatTarget target) {
        Executable runnable = new Executable() {
            @Override
            public void run() throws Exception {
                // Only group, private and helper chats can be cleared; any other type does
                // nothing.
                switch (target.getConversationType()) {
                    case GROUP:
                        mLibHandler.ClearGroupMsg(target.getGroupId());
                        break;
                    case PRIVATE:
                    case HELPER:
                        mLibHandler.ClearSigMsg(target.getrCid(), target.getrUid());
                        break;
                }
            }
        };
        runOnWorkThread(runnable);
    }


    /**
     * Runs the exit with empty callbacks, so the result is dropped; the local session is still
     * deleted first by exitGroup.
     */
    public void deleteAndExit(String groupId) {
        exitGroup(groupId, new ResultCallback<Group>() {
            @Override
            public void onSuccess(Group data) {
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
            }
        });
    }
}
