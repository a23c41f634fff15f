/*
 * Exposes the native IM client to callers of the IHandler binder interface by forwarding calls,
 * with their arguments, to the process-wide NativeClient singleton. Requests that finish
 * asynchronously get a local adapter, either anonymous or one of seven private static classes,
 * that relays success or error to the remote callback interface the caller passed in. The boolean
 * handed back is NativeClient's answer for starting the request, while the real outcome arrives
 * later through the callback. Most adapters skip the relay when the remote callback is null and
 * print, then drop, exceptions raised while relaying, so a vanished caller does not break the
 * NativeClient call that triggered the relay. Listener registration is passed through unwrapped.
 */
package com.zalmevel.teams.imlib;

import android.content.Context;
import android.os.RemoteException;

import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.ICallback;
import com.zalmevel.teams.imlib.callback.IForwardMsgCallback;
import com.zalmevel.teams.imlib.callback.IGetAnonymousCallback;
import com.zalmevel.teams.imlib.callback.IGetAppKeyCallback;
import com.zalmevel.teams.imlib.callback.IGetChannelIdCallback;
import com.zalmevel.teams.imlib.callback.IGetGroupOperNoteCallback;
import com.zalmevel.teams.imlib.callback.IGetLocalChatCallback;
import com.zalmevel.teams.imlib.callback.IGetMsgReadStatusCallback;
import com.zalmevel.teams.imlib.callback.IGetMsgRemindCfgCallback;
import com.zalmevel.teams.imlib.callback.IGetNoReadSigMsgCallback;
import com.zalmevel.teams.imlib.callback.IGetPageIndexCallback;
import com.zalmevel.teams.imlib.callback.IGetPagedMessageCallback;
import com.zalmevel.teams.imlib.callback.IGetSessionsCallback;
import com.zalmevel.teams.imlib.callback.IGetSigTaskSysMsgRemindCfgCallback;
import com.zalmevel.teams.imlib.callback.IGetStatusCallback;
import com.zalmevel.teams.imlib.callback.IGetSysMsgGroupListCallback;
import com.zalmevel.teams.imlib.callback.IGetSysMsgTypeListCallback;
import com.zalmevel.teams.imlib.callback.IGetUserFriendsCallback;
import com.zalmevel.teams.imlib.callback.IGroupCallback;
import com.zalmevel.teams.imlib.callback.IGroupListCallback;
import com.zalmevel.teams.imlib.callback.IGroupMemberListCallback;
import com.zalmevel.teams.imlib.callback.IGroupMemberOperationCallback;
import com.zalmevel.teams.imlib.callback.IGroupMsgReadDetailCallback;
import com.zalmevel.teams.imlib.callback.ILoginCallback;
import com.zalmevel.teams.imlib.callback.ISearchMsgCallback;
import com.zalmevel.teams.imlib.callback.ISearchSessionCallback;
import com.zalmevel.teams.imlib.callback.ISearchUserFriendsCallback;
import com.zalmevel.teams.imlib.callback.ISendMessageCallback;
import com.zalmevel.teams.imlib.callback.ISetGroupMsgReadCallback;
import com.zalmevel.teams.imlib.callback.ISyncCorpInfoCallback;
import com.zalmevel.teams.imlib.callback.ISyncMessageCallback;
import com.zalmevel.teams.imlib.callback.ISyncSysMsgCallback;
import com.zalmevel.teams.imlib.callback.ISyncUserInfoCallback;
import com.zalmevel.teams.imlib.callback.ISysMsgMarkUnReadByMsgIdCallback;
import com.zalmevel.teams.imlib.callback.ISysMsgTypeCallback;
import com.zalmevel.teams.imlib.callback.InitLocalDataResultCallback;
import com.zalmevel.teams.imlib.callback.IpcLoginCallback;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.result.BeForceLogoutObject;
import com.zalmevel.teams.imlib.callback.result.CombineForwardMsgResult;
import com.zalmevel.teams.imlib.callback.result.GetLocalChatResult;
import com.zalmevel.teams.imlib.callback.result.GetMsgReadStatusResult;
import com.zalmevel.teams.imlib.callback.result.GetPageIndexResult;
import com.zalmevel.teams.imlib.callback.result.GroupMemberListResult;
import com.zalmevel.teams.imlib.callback.result.GroupMemberOperationResult;
import com.zalmevel.teams.imlib.callback.result.GroupMsgReadDetailResult;
import com.zalmevel.teams.imlib.callback.result.InitLocalDataResult;
import com.zalmevel.teams.imlib.callback.result.RawSearchSessionResult;
import com.zalmevel.teams.imlib.callback.result.SearchMsgResult;
import com.zalmevel.teams.imlib.callback.result.SetGroupMsgReadResult;
import com.zalmevel.teams.imlib.callback.result.SyncMessageData;
import com.zalmevel.teams.imlib.callback.result.SyncSysMsgResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgMarkUnReadByMsgIdResult;
import com.zalmevel.teams.imlib.callback.result.SysMsgTypeResult;
import com.zalmevel.teams.imlib.module.Anonymous;
import com.zalmevel.teams.imlib.module.CorpInfo;
import com.zalmevel.teams.imlib.module.DisturbSession;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.Group;
import com.zalmevel.teams.imlib.module.GroupOp;
import com.zalmevel.teams.imlib.module.IMSession;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.MessageAction;
import com.zalmevel.teams.imlib.module.SingleChatUnreadCount;
import com.zalmevel.teams.imlib.module.SysGroup;
import com.zalmevel.teams.imlib.module.SysMsgRemindCfg;
import com.zalmevel.teams.imlib.module.SysType;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.imlib.module.UserRelationData;
import com.zalmevel.teams.imlib.module.UserStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the generated IHandler.Stub, so each public override runs when a client calls the
 * matching method on an IHandler proxy; calls from another process arrive on binder threads, so
 * these methods may run concurrently and rely on NativeClient for any locking.
 */
public class LibHandlerStub extends IHandler.Stub {

    /**
     * Log tag built from the simple class name; the static adapter classes below can read it
     * because it is a static field of the enclosing class.
     */
    public static final String TAG = LibHandlerStub.class.getSimpleName();

    /**
     * Held only so initImClient can pass it to NativeClient.setup; no other method here reads it.
     */
    private Context mContext;

    /**
     * Taken from NativeClient.getInstance(), so whatever connection, login or listener state
     * NativeClient keeps is shared by every LibHandlerStub created in the process rather than
     * owned by one instance.
     */
    private NativeClient mClient;

    /**
     * Stores the context and resolves the singleton once; later calls go through this reference
     * instead of looking the instance up again.
     */
    public LibHandlerStub(Context context) {
        mContext = context;
        mClient = NativeClient.getInstance();
    }

    /**
     * The only forwarding method that adds an argument: the stored context is prepended to the
     * caller's seven strings, and setup's boolean is returned unchanged, so a false here comes
     * straight from NativeClient.
     */
    @Override
    public boolean initImClient(String appVersion, String deviceId, String appKey, String appTicket, String userAccount, String push_tag, String token) {
        return mClient.setup(mContext, appVersion, deviceId, appKey, appTicket, userAccount, push_tag, token);
    }

    /**
     * DefaultSimpleCallback turns NativeClient's argument-less success and ErrorMsg failure into
     * calls on the remote ICallback, doing nothing when that callback is null.
     */
    @Override
    public boolean updatePushConfig(String pushTag, String token, ICallback callback) {
        return mClient.updatePushConfig(pushTag, token, new DefaultSimpleCallback(callback));
    }

    /**
     * Synchronous passthrough: no callback is involved, so the caller's boolean is the whole
     * result and nothing arrives later.
     */
    @Override
    public boolean SetDataBasePath(String path) {
        return mClient.SetDataBasePath(path);
    }

    /**
     * Returns NativeClient's string directly across the binder; any formatting of the id is
     * NativeClient's, since nothing here inspects or caches it.
     */
    @Override
    public String GetCliMsgId() {
        return mClient.GetCliMsgId();
    }

    /**
     * Same direct string passthrough as GetCliMsgId; the value is read from NativeClient on every
     * call, never stored in this object.
     */
    @Override
    public String GetMaxMsgId() {
        return mClient.GetMaxMsgId();
    }

    /**
     * Direct passthrough paired with GetMaxMsgId; both read NativeClient fresh on each call.
     */
    @Override
    public String GetMinMsgId() {
        return mClient.GetMinMsgId();
    }

    /**
     * Reports NativeClient's current view of the connection; this class keeps no connection flag
     * of its own, so the answer can change between two calls.
     */
    @Override
    public boolean IsConnected() {
        return mClient.IsConnected();
    }

    /**
     * All six values, including the two long fields, are forwarded in the same order without any
     * checks or conversion.
     */
    @Override
    public boolean OnAppNetworkChange(long NetworkType, String gcid, String corp_account, String cid, String uid, long status) {
        return mClient.OnAppNetworkChange(NetworkType, gcid, corp_account, cid, uid, status);
    }

    /**
     * Passes the flag straight to NativeClient; this class itself logs only through WLog in
     * DefaultGroupListCallback, which this flag does not touch here.
     */
    @Override
    public boolean setDebug(boolean bShow) {
        return mClient.setDebug(bShow);
    }

    /**
     * Host string forwarded unchanged; no validation or normalisation happens on this side.
     */
    @Override
    public boolean SetHttpHost(String host) {
        return mClient.SetHttpHost(host);
    }

    /**
     * Host and port travel as strings exactly as received; any parsing of the port is left to
     * NativeClient.
     */
    @Override
    public boolean SetImServerAddr(String host, String port) {
        return mClient.SetImServerAddr(host, port);
    }

    /**
     * The anonymous ResultCallback below is the pattern repeated by most methods in this class:
     * NativeClient's typed result is relayed to the remote callback's onSuccess, and its ErrorMsg
     * to onError.
     */
    @Override
    public boolean GetStatus(String json, final IGetStatusCallback callback) {
        return mClient.GetStatus(json, new ResultCallback<List<UserStatus>>() {
            @Override
            public void onSuccess(List<UserStatus> userStatuses) {
                // The null check sits inside the try, and catch (Exception) covers RemoteException
                // raised when the calling process has died as well as runtime errors from the
                // proxy; either way the stack trace is printed and the result is dropped.
                try {
                    if (callback != null) {
                        callback.onSuccess(userStatuses);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                // Error path mirrors the success path: same null guard, same swallow-and-print, so
                // NativeClient never sees a failure to deliver.
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both longs are passed through untouched; the outcome arrives only through the wrapped
     * ICallback.
     */
    @Override
    public boolean SetDevStatus(long dev, long status, ICallback callback) {
        return mClient.SetDevStatus(dev, status, new DefaultSimpleCallback(callback));
    }

    /**
     * Like SetDevStatus but without a device argument; completion is relayed by
     * DefaultSimpleCallback.
     */
    @Override
    public boolean SetStatusChange(long status, ICallback callback) {
        return mClient.SetStatusChange(status, new DefaultSimpleCallback(callback));
    }

    /**
     * Returns void, so the caller gets no acceptance flag and learns everything through the
     * callback. Three outcomes are relayed: onSuccess with the User and enable flag, onFail with
     * an ErrorMsg plus a BeForceLogoutObject, and onError with an ErrorMsg alone.
     */
    @Override
    public void LoginIm(String gcid, String cid, String uid, int status, String token, String sysGroup, final ILoginCallback loginCallback) {
        mClient.LoginIm(gcid, cid, uid, status, token, sysGroup, new IpcLoginCallback() {
            @Override
            public void onSuccess(User user, String enableFlag) {
                // No null check here: with a null loginCallback the call throws
                // NullPointerException, which catch (Exception) prints, so no outcome is delivered
                // and nothing propagates into NativeClient.
                try {
                    loginCallback.onSuccess(user, enableFlag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(ErrorMsg msg, BeForceLogoutObject obj) {
                // onFail is the only relay in this class that carries a second object beside the
                // ErrorMsg, so both are passed on unchanged.
                try {
                    loginCallback.onFail(msg, obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    loginCallback.onError(errorMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Synchronous; whatever NativeClient does to end the session, this method reports only its
     * boolean.
     */
    @Override
    public boolean LogoutIm() {
        return mClient.LogoutIm();
    }

    /**
     * Synchronous passthrough like LogoutIm, with no callback to report a later outcome.
     */
    @Override
    public boolean ForceLoginIm() {
        return mClient.ForceLoginIm();
    }

    /**
     * Forwards to the lower-case sendSingleMsg; DefaultSendMessageResultCallback reports success
     * to the caller as onMessageAction with a success status instead of a plain onSuccess.
     */
    @Override
    public boolean SendSingleMsg(String climsgid, String recver_cid, String recver_uid, String message, String sub_title, int msgkind, final ISendMessageCallback sendSingleMessageCallback) {
        return mClient.sendSingleMsg(climsgid, recver_cid, recver_uid, message, sub_title, msgkind, new DefaultSendMessageResultCallback(sendSingleMessageCallback));
    }

    /**
     * DefaultSyncMessageCallback relays the SyncMessageData batch; maxnum is passed through, so
     * any cap on it is enforced by NativeClient.
     */
    @Override
    public boolean SyncMultiSingleMsg(String target_cid, String target_uid, String start_msgid, long maxnum, final ISyncMessageCallback callback) {
        return mClient.SyncMultiSingleMsg(target_cid, target_uid, start_msgid, maxnum, new DefaultSyncMessageCallback(callback));
    }

    /**
     * The interface name and the NativeClient method differ: this call lands on
     * SyncRangeSingleMsgRetByPage, with pagesize passed as given.
     */
    @Override
    public boolean SyncRangeSingleMsg(String target_cid, String target_uid, String start_msgid, String end_msgid, long pagesize, final ISyncMessageCallback callback) {
        return mClient.SyncRangeSingleMsgRetByPage(target_cid, target_uid, start_msgid, end_msgid, pagesize, new DefaultSyncMessageCallback(callback));
    }

    /**
     * Takes no arguments and reports a list of per-chat unread counts through the same
     * null-guarded relay pattern.
     */
    @Override
    public boolean GetNoReadSigMsg(final IGetNoReadSigMsgCallback callback) {
        return mClient.GetNoReadSigMsg(new ResultCallback<ArrayList<SingleChatUnreadCount>>() {
            @Override
            public void onSuccess(ArrayList<SingleChatUnreadCount> chators) {
                try {
                    if (callback != null) {
                        callback.onSuccess(chators);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The cls_unreadcount flag is forwarded untouched; completion is only success or ErrorMsg
     * through DefaultSimpleCallback.
     */
    @Override
    public boolean SetSigMsgReadStatus(String target_cid, String target_uid, boolean cls_unreadcount, ICallback iCallback) {
        return mClient.SetSigMsgReadStatus(target_cid, target_uid, cls_unreadcount, new DefaultSimpleCallback(iCallback));
    }

    /**
     * Group creation reports the resulting Group through DefaultGroupCallback, the same relay
     * ModifyGroupAvatar uses.
     */
    @Override
    public boolean CreateGroup(String jsonpar, IGroupCallback callback) {
        return mClient.CreateGroup(jsonpar, new DefaultGroupCallback(callback));
    }

    /**
     * Uses an inline adapter whose behaviour matches DefaultGroupMemberOperationCallback, which
     * KickGroupMember uses for the same result type.
     */
    @Override
    public boolean InviteToGroup(String groupid, int type, String jsoninvitees, final IGroupMemberOperationCallback callback) {
        return mClient.InviteToGroup(
                groupid, type, jsoninvitees, new ResultCallback<GroupMemberOperationResult>() {
                    @Override
                    public void onSuccess(GroupMemberOperationResult result) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            if (callback != null) {
                                callback.onError(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The inline ResultCallback<Group> behaves like DefaultGroupCallback: null-guarded relay,
     * exceptions printed and dropped.
     */
    @Override
    public boolean ExitGroup(String groupid, int type, final IGroupCallback callback) {
        return mClient.ExitGroup(groupid, type, new ResultCallback<Group>() {
            @Override
            public void onSuccess(Group group) {
                try {
                    if (callback != null) {
                        callback.onSuccess(group);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shares DefaultGroupMemberOperationCallback; jsonmembers is passed as an unparsed string.
     */
    @Override
    public boolean KickGroupMember(String groupid, int type, String jsonmembers, IGroupMemberOperationCallback callback) {
        return mClient.KickGroupMember(
                groupid, type, jsonmembers, new DefaultGroupMemberOperationCallback(callback));
    }

    /**
     * Only success or failure comes back; the modified group is not returned, unlike
     * ModifyGroupAvatar which reports a Group.
     */
    @Override
    public boolean ModifyGroupInfo(String groupid, int type, String jsongroupinfo, ICallback callback) {
        return mClient.ModifyGroupInfo(groupid, type, jsongroupinfo, new DefaultSimpleCallback(callback));
    }

    /**
     * Inline relay of the group list; unlike DefaultGroupListCallback it writes no debug log line
     * on success.
     */
    @Override
    public boolean SyncGroupList(int type, final IGroupListCallback callback) {
        return mClient.SyncGroupList(type, new ResultCallback<ArrayList<Group>>() {
            @Override
            public void onSuccess(ArrayList<Group> groups) {
                try {
                    if (callback != null) {
                        callback.onSuccess(groups);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * meminfomask and num are passed through unchanged; the result type is the same as
     * SyncGroupMemberList, so both share DefaultGroupMemberListCallback.
     */
    @Override
    public boolean SyncGroupMemberByNum(String groupid, int type, long meminfomask, long num, IGroupMemberListCallback callback) {
        return mClient.SyncGroupMemberByNum(
                groupid, type, meminfomask, num, new DefaultGroupMemberListCallback(callback));
    }

    /**
     * Same adapter as SyncGroupMemberByNum, without the count argument.
     */
    @Override
    public boolean SyncGroupMemberList(String groupid, int type, long meminfomask, IGroupMemberListCallback callback) {
        return mClient.SyncGroupMemberList(
                groupid, type, meminfomask, new DefaultGroupMemberListCallback(callback));
    }

    /**
     * Goes through DefaultGroupListCallback, so every successful answer also writes a WLog debug
     * line naming the remote callback.
     */
    @Override
    public boolean GetGroupInfo(int type, long groupinfomask, String jsongroupidlist, IGroupListCallback callback) {
        return mClient.GetGroupInfo(
                type, groupinfomask, jsongroupidlist, new DefaultGroupListCallback(callback));
    }

    /**
     * No null check in either relay: a null callback makes the relay throw NullPointerException,
     * which catch (Exception) prints, so the result is silently lost.
     */
    @Override
    public boolean GetAnonymous(String groupId, final IGetAnonymousCallback callback) {
        return mClient.GetAnonymous(groupId, new ResultCallback<Anonymous>() {
            @Override
            public void onSuccess(Anonymous anonymous) {
                try {
                    callback.onSuccess(anonymous);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    callback.onError(errorMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the same send adapter as SendSingleMsg, so a delivered group message also reaches the
     * caller as onMessageAction with a success status.
     */
    @Override
    public boolean SendGroupMsg(String climsgid, String groupid, int type, String message, String sub_title, int msgkind, final ISendMessageCallback sendSingleMessageCallback) {
        return mClient.sendGroupMsg(climsgid, groupid, type, message, sub_title, msgkind, new DefaultSendMessageResultCallback(sendSingleMessageCallback));
    }

    /**
     * Group counterpart of SyncMultiSingleMsg; the group type is passed first, as NativeClient
     * expects.
     */
    @Override
    public boolean SyncMultiGroupMsg(int type, String target_groupid, String start_msgid, long maxnum, final ISyncMessageCallback callback) {
        return mClient.SyncMultiGroupMsg(type, target_groupid, start_msgid, maxnum, new DefaultSyncMessageCallback(callback));
    }

    /**
     * Unread groups come back as a group list, so this also passes through
     * DefaultGroupListCallback and its debug log.
     */
    @Override
    public boolean GetNoReadGroupMsg(int type, IGroupListCallback callback) {
        return mClient.GetNoReadGroupMsg(type, new DefaultGroupListCallback(callback));
    }

    /**
     * Relays the full SetGroupMsgReadResult, whereas SetGroupMsgReadStatusByMsgid reduces the same
     * result type to a bare success.
     */
    @Override
    public boolean SetGroupMsgReadStatus(String groupid, int type, boolean cls_unreadcount, final ISetGroupMsgReadCallback callback) {
        return mClient.SetGroupMsgReadStatus(groupid, type, cls_unreadcount, new ResultCallback<SetGroupMsgReadResult>() {
            @Override
            public void onSuccess(SetGroupMsgReadResult setGroupMsgReadResult) {
                try {
                    if (callback != null) {
                        callback.onSuccess(setGroupMsgReadResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * All five parameters, including the two status selectors, go through untouched; the
     * SyncSysMsgResult is relayed by an inline null-guarded adapter.
     */
    @Override
    public boolean SyncOneGroupMultiSysMsg(long group, String startmsgid, long maxnum, long syncReadStatus, long deal_status, final ISyncSysMsgCallback callback) {
        return mClient.SyncOneGroupMultiSysMsg(group, startmsgid, maxnum, syncReadStatus,
                deal_status, new ResultCallback<SyncSysMsgResult>() {
                    @Override
                    public void onSuccess(SyncSysMsgResult syncSysMsgResult) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(syncSysMsgResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            if (callback != null) {
                                callback.onError(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same as SyncOneGroupMultiSysMsg with an extra type filter placed after group, matching
     * NativeClient's parameter order.
     */
    @Override
    public boolean SyncOneGroupMultiSysMsgByType(long group, long type, String startmsgid, long maxnum, long syncReadStatus, long deal_status, final ISyncSysMsgCallback callback) {
        return mClient.SyncOneGroupMultiSysMsgByType(group, type, startmsgid, maxnum,
                syncReadStatus, deal_status, new ResultCallback<SyncSysMsgResult>() {
                    @Override
                    public void onSuccess(SyncSysMsgResult syncSysMsgResult) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(syncSysMsgResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            if (callback != null) {
                                callback.onError(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Takes one JSON string describing several groups and relays the combined SyncSysMsgResult.
     */
    @Override
    public boolean SyncMultiGroupOneSysMsgByMsgid(String jssyncdatas, final ISyncSysMsgCallback callback) {
        return mClient.SyncMultiGroupOneSysMsgByMsgid(jssyncdatas, new ResultCallback<SyncSysMsgResult>() {
            @Override
            public void onSuccess(SyncSysMsgResult syncSysMsgResult) {
                try {
                    if (callback != null) {
                        callback.onSuccess(syncSysMsgResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * jsongrouplist is handed over as text; the parsed List of SysGroup comes back through the
     * callback.
     */
    @Override
    public boolean GetSysMsgGroupList(String jsongrouplist, final IGetSysMsgGroupListCallback callback) {
        return mClient.GetSysMsgGroupList(jsongrouplist, new ResultCallback<List<SysGroup>>() {
            @Override
            public void onSuccess(List<SysGroup> groupList) {
                try {
                    if (callback != null) {
                        callback.onSuccess(groupList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirrors GetSysMsgGroupList for types, relaying a List of SysType.
     */
    @Override
    public boolean GetSysMsgTypeList(String jstypes, final IGetSysMsgTypeListCallback callback) {
        return mClient.GetSysMsgTypeList(jstypes, new ResultCallback<List<SysType>>() {
            @Override
            public void onSuccess(List<SysType> typeList) {
                try {
                    if (callback != null) {
                        callback.onSuccess(typeList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean GetSysMsgTypeListByGroup(String jsgroups) {
        return false;
    }

    /**
     * Relays a single SysMsgTypeResult object rather than a list, so the callback type differs
     * from GetSysMsgTypeList.
     */
    @Override
    public boolean GetSysMsgTypeInfoListByGroup(String jsgroups, final ISysMsgTypeCallback callback) {
        return mClient.GetSysMsgTypeInfoListByGroup(jsgroups, new ResultCallback<SysMsgTypeResult>() {
            @Override
            public void onSuccess(SysMsgTypeResult typeList) {
                try {
                    if (callback != null) {
                        callback.onSuccess(typeList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Marks one message read by group, type and id; completion comes back through
     * DefaultSimpleCallback.
     */
    @Override
    public boolean SetSysMsgReadStatusByMsgid(long group, int type, String msgid, ICallback callback) {
        return mClient.SetSysMsgReadStatusByMsgid(group, type, msgid, new DefaultSimpleCallback(callback));
    }

    /**
     * Group-wide variant of SetSysMsgReadStatusByMsgid with only the group argument.
     */
    @Override
    public boolean SetSysMsgReadStatusByGroup(long group, ICallback callback) {
        return mClient.SetSysMsgReadStatusByGroup(group, new DefaultSimpleCallback(callback));
    }

    /**
     * top_status is forwarded as a raw long; its accepted values are defined by NativeClient.
     */
    @Override
    public boolean SetOtherCorpFolderSessionTopStatus(long top_status, ICallback callback) {
        return mClient.SetOtherCorpFolderSessionTopStatus(top_status, new DefaultSimpleCallback(callback));
    }

    /**
     * Local search results share the sync message result type, so they reuse
     * DefaultSyncMessageCallback.
     */
    @Override
    public boolean SearchLocalSigMsg(String target_cid, String target_uid, String start_msgid, long pagesize, String keyword, ISyncMessageCallback callback) {
        return mClient.SearchLocalSigMsg(target_cid, target_uid, start_msgid, pagesize, keyword, new DefaultSyncMessageCallback(callback));
    }

    /**
     * Group variant of SearchLocalSigMsg; takes no group type argument, unlike most other group
     * calls here.
     */
    @Override
    public boolean SearchLocalGroupMsg(String target_groupid, String start_msgid, long pagesize, String keyword, ISyncMessageCallback callback) {
        return mClient.SearchLocalGroupMsg(target_groupid, start_msgid, pagesize, keyword, new DefaultSyncMessageCallback(callback));
    }

    /**
     * need_totalnum and pagesize both go through untouched; results arrive through
     * DefaultSyncMessageCallback.
     */
    @Override
    public boolean SyncMultiSingleMsgByNum(String target_cid, String target_uid, String start_msgid, long need_totalnum, long pagesize, ISyncMessageCallback callback) {
        return mClient.SyncMultiSingleMsgByNum(target_cid, target_uid, start_msgid, need_totalnum, pagesize, new DefaultSyncMessageCallback(callback));
    }

    /**
     * Group counterpart of SyncMultiSingleMsgByNum with the group type placed first.
     */
    @Override
    public boolean SyncMultiGroupMsgByNum(int type, String target_groupid, String start_msgid, long need_totalnum, long pagesize, ISyncMessageCallback callback) {
        return mClient.SyncMultiGroupMsgByNum(type, target_groupid, start_msgid, need_totalnum, pagesize, new DefaultSyncMessageCallback(callback));
    }

    /**
     * Synchronous and callback-free: the boolean is the only report of whether the clear was
     * accepted.
     */
    @Override
    public boolean ClearGroupMsg(String target_groupid) {
        return mClient.ClearGroupMsg(target_groupid);
    }

    /**
     * Single-chat counterpart of ClearGroupMsg, identified by cid and uid.
     */
    @Override
    public boolean ClearSigMsg(String target_cid, String target_uid) {
        return mClient.ClearSigMsg(target_cid, target_uid);
    }

    /**
     * The session list is relayed with the same null-guarded pattern that GetCorpSessionList,
     * GetSessionByPage and GetCustomGroupSession use.
     */
    @Override
    public boolean GetSession(final IGetSessionsCallback resultCallback) {
        return mClient.GetSession(new ResultCallback<List<IMSession>>() {
            @Override
            public void onSuccess(List<IMSession> imSessions) {
                try {
                    if (resultCallback != null) {
                        resultCallback.onSuccess(imSessions);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (resultCallback != null) {
                        resultCallback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Identical relay to GetSession; only the NativeClient entry point differs.
     */
    @Override
    public boolean GetCorpSessionList(final IGetSessionsCallback resultCallback) {
        return mClient.GetCorpSessionList(new ResultCallback<List<IMSession>>() {
            @Override
            public void onSuccess(List<IMSession> imSessions) {
                try {
                    if (resultCallback != null) {
                        resultCallback.onSuccess(imSessions);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (resultCallback != null) {
                        resultCallback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The three longs are forwarded in order; the list reported is whatever page NativeClient
     * selects from them.
     */
    @Override
    public boolean GetSessionByPage(long session_type, long session_id, long page_size, final IGetSessionsCallback resultCallback) {
        return mClient.GetSessionByPage(session_type, session_id, page_size, new ResultCallback<List<IMSession>>() {
            @Override
            public void onSuccess(List<IMSession> imSessions) {
                try {
                    if (resultCallback != null) {
                        resultCallback.onSuccess(imSessions);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (resultCallback != null) {
                        resultCallback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deleting a single-chat session needs both cid and uid; completion goes through
     * DefaultSimpleCallback.
     */
    @Override
    public boolean DeleteSingleChatSession(String session_cid, String session_uid, ICallback callback) {
        return mClient.DeleteSingleChatSession(session_cid, session_uid, new DefaultSimpleCallback(callback));
    }

    /**
     * Group session deletion by id alone; HGroup sessions use DeleteHGroupChatSession instead.
     */
    @Override
    public boolean DeleteGroupChatSession(String groupid, ICallback callback) {
        return mClient.DeleteGroupChatSession(groupid, new DefaultSimpleCallback(callback));
    }

    /**
     * System message sessions are addressed by a numeric group rather than a string id.
     */
    @Override
    public boolean DeleteSysMsgSession(long group, ICallback callback) {
        return mClient.DeleteSysMsgSession(group, new DefaultSimpleCallback(callback));
    }

    /**
     * Synchronous passthrough with no callback.
     */
    @Override
    public boolean ForceDisconnect() {
        return mClient.ForceDisconnect();
    }

    /**
     * Group range sync; here the group id comes before the type, the reverse of SyncMultiGroupMsg.
     */
    @Override
    public boolean SyncRangeGroupMsgRetByPage(String target_groupid, int type, String start_msgid, String end_msgid, long pagesize, ISyncMessageCallback callback) {
        return mClient.SyncRangeGroupMsgRetByPage(target_groupid, type, start_msgid, end_msgid, pagesize, new DefaultSyncMessageCallback(callback));
    }

    /**
     * msgKindList travels as a string; the InitLocalDataResult is relayed by an inline adapter,
     * null-guarded like the others.
     */
    @Override
    public boolean InitLocalSingleMsgData(String target_cid, String target_uid, long pagesize, String msgKindList, InitLocalDataResultCallback callback) {
        return mClient.InitLocalSingleMsgData(target_cid, target_uid, pagesize, msgKindList, new ResultCallback<InitLocalDataResult>() {
            @Override
            public void onSuccess(InitLocalDataResult initLocalDataResult) {
                try {
                    if (callback != null) {
                        callback.onSuccess(initLocalDataResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Page reads report a GetLocalChatResult for the given page_index, which is passed through
     * without range checks.
     */
    @Override
    public boolean GetLocalSingleMsgByPageIndex(String target_cid, String target_uid, long page_index, final IGetLocalChatCallback callback) {
        return mClient.GetLocalSingleMsgByPageIndex(target_cid, target_uid, page_index, new ResultCallback<GetLocalChatResult>() {
            @Override
            public void onSuccess(GetLocalChatResult chatGetLocalChatResult) {
                try {
                    if (callback != null) {
                        callback.onSuccess(chatGetLocalChatResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Group variant of InitLocalSingleMsgData, taking a group id instead of cid and uid.
     */
    @Override
    public boolean InitLocalGroupMsgData(String target_groupid, long pagesize, String msgKindList, InitLocalDataResultCallback callback) {
        return mClient.InitLocalGroupMsgData(target_groupid, pagesize, msgKindList, new ResultCallback<InitLocalDataResult>() {
            @Override
            public void onSuccess(InitLocalDataResult initLocalDataResult) {
                try {
                    if (callback != null) {
                        callback.onSuccess(initLocalDataResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Group variant of GetLocalSingleMsgByPageIndex; it also takes a group type, unlike
     * InitLocalGroupMsgData.
     */
    @Override
    public boolean GetLocalGroupMsgByPageIndex(String target_groupid, int type, long page_index, IGetLocalChatCallback callback) {
        return mClient.GetLocalGroupMsgByPageIndex(target_groupid, type, page_index, new ResultCallback<GetLocalChatResult>() {
            @Override
            public void onSuccess(GetLocalChatResult getGroupChatResult) {
                try {
                    if (callback != null) {
                        callback.onSuccess(getGroupChatResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports a GetPageIndexResult for the message id through an inline null-guarded adapter.
     */
    @Override
    public boolean GetLocalSingleMsgPageIndexByMsgid(String target_cid, String target_uid, String msgid, IGetPageIndexCallback callback) {
        return mClient.GetLocalSingleMsgPageIndexByMsgid(target_cid, target_uid, msgid, new ResultCallback<GetPageIndexResult>() {
            @Override
            public void onSuccess(GetPageIndexResult getPageIndexResult) {
                try {
                    if (callback != null) {
                        callback.onSuccess(getPageIndexResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Group counterpart of GetLocalSingleMsgPageIndexByMsgid, without a group type.
     */
    @Override
    public boolean GetLocalGroupMsgPageIndexByMsgid(String target_groupid, String msgid, IGetPageIndexCallback callback) {
        return mClient.GetLocalGroupMsgPageIndexByMsgid(target_groupid, msgid, new ResultCallback<GetPageIndexResult>() {
            @Override
            public void onSuccess(GetPageIndexResult getPageIndexResult) {
                try {
                    if (callback != null) {
                        callback.onSuccess(getPageIndexResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Local history shares the sync message result type and so reuses DefaultSyncMessageCallback.
     */
    @Override
    public boolean GetLocalHistorySingleMsg(String target_cid, String target_uid, String start_msgid, String end_msgid, long totalnum, ISyncMessageCallback callback) {
        return mClient.GetLocalHistorySingleMsg(target_cid, target_uid, start_msgid, end_msgid, totalnum, new DefaultSyncMessageCallback(callback));
    }

    /**
     * Group local history with type, start and end ids and a total count, all passed through as
     * received.
     */
    @Override
    public boolean GetLocalHistoryGroupMsg(String groupid, int type, String start_msgid, String end_msgid, long totalnum, ISyncMessageCallback callback) {
        return mClient.GetLocalHistoryGroupMsg(groupid, type, start_msgid, end_msgid, totalnum, new DefaultSyncMessageCallback(callback));
    }

    /**
     * Local history for system messages returns SyncSysMsgResult, the same type the network sync
     * calls use, through an inline adapter.
     */
    @Override
    public boolean GetLocalHistorySysMsgByGroup(long group, String start_msgid, long totalnum, long syncReadStatus, long deal_status, final ISyncSysMsgCallback callback) {
        return mClient.GetLocalHistorySysMsgByGroup(
                group, start_msgid, totalnum, syncReadStatus, deal_status, new ResultCallback<SyncSysMsgResult>() {
                    @Override
                    public void onSuccess(SyncSysMsgResult syncSysMsgResult) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(syncSysMsgResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            if (callback != null) {
                                callback.onError(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Adds a type filter to GetLocalHistorySysMsgByGroup; the type arrives as int here, not as the
     * long used by SyncOneGroupMultiSysMsgByType.
     */
    @Override
    public boolean GetLocalHistorySysMsgByGroupType(long group, int type, String start_msgid, long totalnum, long syncReadStatus, long deal_status, final ISyncSysMsgCallback callback) {
        return mClient.GetLocalHistorySysMsgByGroupType(
                group, type, start_msgid, totalnum, syncReadStatus, deal_status, new ResultCallback<SyncSysMsgResult>() {
                    @Override
                    public void onSuccess(SyncSysMsgResult syncSysMsgResult) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(syncSysMsgResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            if (callback != null) {
                                callback.onError(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Withdrawal carries replacement message and title text; only success or failure comes back.
     */
    @Override
    public boolean WithdrawSingleMsg(String target_cid, String target_uid, String msgid, String message, String title, ICallback callback) {
        return mClient.WithdrawSingleMsg(target_cid, target_uid, msgid, message, title, new DefaultSimpleCallback(callback));
    }

    /**
     * Group withdrawal mirrors WithdrawSingleMsg, with group id and type in place of cid and uid.
     */
    @Override
    public boolean WithdrawGroupMsg(String groupid, int type, String msgid, String message, String title, ICallback callback) {
        return mClient.WithdrawGroupMsg(groupid, type, msgid, message, title, new DefaultSimpleCallback(callback));
    }

    /**
     * Membership answers come back as a group list, so DefaultGroupListCallback logs each success.
     */
    @Override
    public boolean IsGroupMember(String jsongroupidlist, int type, IGroupListCallback callback) {
        return mClient.IsGroupMember(jsongroupidlist, type, new DefaultGroupListCallback(callback));
    }

    /**
     * Unlike ModifyGroupInfo, this reports the updated Group through DefaultGroupCallback.
     */
    @Override
    public boolean ModifyGroupAvatar(String group_id, int type, String avatar, IGroupCallback callback) {
        return mClient.ModifyGroupAvatar(group_id, type, avatar, new DefaultGroupCallback(callback));
    }

    /**
     * Top status for single chats is keyed by cid and uid and passed as a raw long.
     */
    @Override
    public boolean SetSingleChatSessionTopStatus(String session_cid, String session_uid, long top_status, ICallback callback) {
        return mClient.SetSingleChatSessionTopStatus(session_cid, session_uid, top_status, new DefaultSimpleCallback(callback));
    }

    /**
     * Group counterpart of SetSingleChatSessionTopStatus.
     */
    @Override
    public boolean SetGroupChatSessionTopStatus(String groupid, long top_status, ICallback callback) {
        return mClient.SetGroupChatSessionTopStatus(groupid, top_status, new DefaultSimpleCallback(callback));
    }

    /**
     * System message session counterpart, keyed by the numeric group.
     */
    @Override
    public boolean SetSysMsgSessionTopStatus(long group, long top_status, ICallback callback) {
        return mClient.SetSysMsgSessionTopStatus(group, top_status, new DefaultSimpleCallback(callback));
    }

    /**
     * Unlike SetSysMsgReadStatusByMsgid, marking unread returns a result object, relayed by an
     * inline adapter.
     */
    @Override
    public boolean SetSysMsgUnReadStatusByMsgid(long group, int type, String msgid, final ISysMsgMarkUnReadByMsgIdCallback callback) {
        return mClient.SetSysMsgUnReadStatusByMsgid(
                group, type, msgid, new ResultCallback<SysMsgMarkUnReadByMsgIdResult>() {
                    @Override
                    public void onSuccess(SysMsgMarkUnReadByMsgIdResult sysMsgMarkUnReadByMsgIdResult) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(sysMsgMarkUnReadByMsgIdResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            if (callback != null) {
                                callback.onError(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Device info is forwarded as an opaque string, synchronously.
     */
    @Override
    public boolean SetMobileDevInfo(String mdevinfo) {
        return mClient.SetMobileDevInfo(mdevinfo);
    }

    /**
     * Synchronous; the boolean reflects NativeClient's acceptance of the upload request, since no
     * callback is given for its outcome.
     */
    @Override
    public boolean UploadAppLog(String logfilepath, long logtype, String cid, String uid, long dev, String imei) {
        return mClient.UploadAppLog(logfilepath, logtype, cid, uid, dev, imei);
    }

    /**
     * jsonMsgidList is passed as unparsed JSON text; completion comes back through
     * DefaultSimpleCallback.
     */
    @Override
    public boolean SetSigMsgReadStatusByMsgid(String target_cid, String target_uid, String jsonMsgidList, ICallback callback) {
        return mClient.SetSigMsgReadStatusByMsgid(target_cid, target_uid, jsonMsgidList, new DefaultSimpleCallback(callback));
    }

    /**
     * Takes two separate JSON id lists and relays a GetMsgReadStatusResult.
     */
    @Override
    public boolean GetSigMsgReadStatusByMsgid(String target_cid, String target_uid, String jsonMsgidList, String jsonRecvMsgidList, final IGetMsgReadStatusCallback callback) {
        return mClient.GetSigMsgReadStatusByMsgid(target_cid, target_uid, jsonMsgidList, jsonRecvMsgidList, new ResultCallback<GetMsgReadStatusResult>() {
            @Override
            public void onSuccess(GetMsgReadStatusResult result) {
                // This adapter catches only RemoteException, so a runtime exception thrown by the
                // relay would propagate to whatever invokes onSuccess in NativeClient.
                try {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * NativeClient reports a SetGroupMsgReadResult, but ICallback.onSuccess takes no arguments, so
     * the result object is dropped and only the fact of success is relayed.
     */
    @Override
    public boolean SetGroupMsgReadStatusByMsgid(String groupid, String jsonMsgidList, final ICallback callback) {
        return mClient.SetGroupMsgReadStatusByMsgid(groupid, jsonMsgidList, new ResultCallback<SetGroupMsgReadResult>() {
            @Override
            public void onSuccess(SetGroupMsgReadResult setGroupMsgReadResult) {
                try {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Group counterpart of GetSigMsgReadStatusByMsgid; this adapter catches Exception rather than
     * only RemoteException.
     */
    @Override
    public boolean GetGroupMsgReadStatusByMsgid(String groupid, String jsonMsgidList, String jsonRecvMsgidList, final IGetMsgReadStatusCallback callback) {
        return mClient.GetGroupMsgReadStatusByMsgid(groupid, jsonMsgidList, jsonRecvMsgidList, new ResultCallback<GetMsgReadStatusResult>() {
            @Override
            public void onSuccess(GetMsgReadStatusResult result) {
                try {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Per-message read detail for a group, relayed as a GroupMsgReadDetailResult.
     */
    @Override
    public boolean GetGroupMsgReadDetailByMsgid(String groupid, String msgid, final IGroupMsgReadDetailCallback callback) {
        return mClient.GetGroupMsgReadDetailByMsgid(groupid, msgid, new ResultCallback<GroupMsgReadDetailResult>() {
            @Override
            public void onSuccess(GroupMsgReadDetailResult groupMsgReadDetailResult) {
                try {
                    if (callback != null) {
                        callback.onSuccess(groupMsgReadDetailResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * operid is forwarded untouched; the relayed List of GroupOp comes from NativeClient as is.
     */
    @Override
    public boolean GetGroupOperNote(String group_id, int type, long operid, final IGetGroupOperNoteCallback callback) {
        return mClient.GetGroupOperNote(group_id, type, operid, new ResultCallback<List<GroupOp>>() {
            @Override
            public void onSuccess(List<GroupOp> result) {
                try {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * remindval is passed as a raw long; its meaning is defined by NativeClient.
     */
    @Override
    public boolean SetSingleMsgRemindCfg(
            String target_cid, String target_uid, long remindval, ICallback callback) {
        return mClient.SetSingleMsgRemindCfg(
                target_cid, target_uid, remindval, new DefaultSimpleCallback(callback));
    }

    /**
     * grouptype arrives as long here, where most other group calls take an int type.
     */
    @Override
    public boolean SetGroupMsgRemindCfg(String groupid, long grouptype, long remindval, ICallback callback) {
        return mClient.SetGroupMsgRemindCfg(
                groupid, grouptype, remindval, new DefaultSimpleCallback(callback));
    }

    /**
     * System message remind setting by numeric group and int type.
     */
    @Override
    public boolean SetSysMsgRemindCfg(long group, int type, long remindval, ICallback callback) {
        return mClient.SetSysMsgRemindCfg(group, type, remindval, new DefaultSimpleCallback(callback));
    }

    /**
     * All remind settings come back as one List of DisturbSession, regardless of which setter
     * stored them.
     */
    @Override
    public boolean GetMsgRemindCfg(final IGetMsgRemindCfgCallback callback) {
        return mClient.GetMsgRemindCfg(new ResultCallback<List<DisturbSession>>() {
            @Override
            public void onSuccess(List<DisturbSession> disturbSessions) {
                try {
                    if (callback != null) {
                        callback.onSuccess(disturbSessions);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hours and minutes are forwarded without range checks, so a value such as 25 for start_hour
     * reaches NativeClient unchanged.
     */
    @Override
    public boolean SetMsgRemindTimeCfg(long start_hour, long start_minute, long end_hour, long end_minute, long remindval, ICallback callback) {
        return mClient.SetMsgRemindTimeCfg(
                start_hour, start_minute, end_hour, end_minute, remindval, new DefaultSimpleCallback(callback));
    }

    /**
     * Task-level remind setting adds an entityid string to the group and type.
     */
    @Override
    public boolean SetSigTaskSysMsgRemindCfg(long group, int type, String entityid, long remindval, ICallback callback) {
        return mClient.SetSigTaskSysMsgRemindCfg(
                group, type, entityid, remindval, new DefaultSimpleCallback(callback));
    }

    /**
     * Reads back the setting stored by SetSigTaskSysMsgRemindCfg as a single SysMsgRemindCfg.
     */
    @Override
    public boolean GetSigTaskSysMsgRemindCfg(long group, int type, String entityid, final IGetSigTaskSysMsgRemindCfgCallback callback) {
        return mClient.GetSigTaskSysMsgRemindCfg(group, type, entityid, new ResultCallback<SysMsgRemindCfg>() {
            @Override
            public void onSuccess(SysMsgRemindCfg sysMsgRemindCfgList) {
                try {
                    if (callback != null) {
                        callback.onSuccess(sysMsgRemindCfgList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * HGroup calls take no type argument; results still come back through
     * DefaultSyncMessageCallback.
     */
    @Override
    public boolean SyncMultiHGroupMsgByNum(String groupid, String start_msgid, long need_totalnum, long pagesize, ISyncMessageCallback callback) {
        return mClient.SyncMultiHGroupMsgByNum(groupid, start_msgid, need_totalnum, pagesize, new DefaultSyncMessageCallback(callback));
    }

    /**
     * HGroup range sync, paged by pagesize, without the type argument the regular group version
     * takes.
     */
    @Override
    public boolean SyncRangeHGroupMsgRetByPage(String groupid, String start_msgid, String end_msgid, long pagesize, ISyncMessageCallback callback) {
        return mClient.SyncRangeHGroupMsgRetByPage(
                groupid, start_msgid, end_msgid, pagesize, new DefaultSyncMessageCallback(callback));
    }

    @Override
    public boolean GetHGroupInfo(String jsongroupidlist, IGroupListCallback callback) {
        // Inline relay: unlike GetGroupInfo, HGroup lookups write no debug log on success.
        return mClient.GetHGroupInfo(jsongroupidlist, new ResultCallback<ArrayList<Group>>() {
            @Override
            public void onSuccess(ArrayList<Group> groups) {
                try {
                    if (callback != null) {
                        callback.onSuccess(groups);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replies go through the send adapter, so success is reported as onMessageAction with a
     * success status.
     */
    @Override
    public boolean ReplyHelperMsg(String climsgid, String groupid, String message, int msgkind, ISendMessageCallback callback) {
        return mClient.ReplyHelperMsg(climsgid, groupid, message, msgkind, new DefaultSendMessageResultCallback(callback));
    }

    /**
     * Takes no target id, only the client message id, message and kind.
     */
    @Override
    public boolean AskHelperMsg(String climsgid, String message, int msgkind, final ISendMessageCallback callback) {
        return mClient.AskHelperMsg(climsgid, message, msgkind, new DefaultSendMessageResultCallback(callback));
    }

    /**
     * forceupdate is passed through; the inline adapter behaves like
     * DefaultGroupMemberListCallback.
     */
    @Override
    public boolean SyncHGroupMemberList(String groupid, boolean forceupdate, IGroupMemberListCallback callback) {
        return mClient.SyncHGroupMemberList(
                groupid, forceupdate, new ResultCallback<GroupMemberListResult>() {
                    @Override
                    public void onSuccess(GroupMemberListResult groupMemberListResult) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(groupMemberListResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            if (callback != null) {
                                callback.onError(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * HGroup counterpart of SyncMultiGroupMsg, capped by maxnum.
     */
    @Override
    public boolean SyncMultiHGroupMsg(String groupid, String start_msgid, long maxnum, ISyncMessageCallback callback) {
        return mClient.SyncMultiHGroupMsg(
                groupid, start_msgid, maxnum, new DefaultSyncMessageCallback(callback));
    }

    /**
     * Exit reports only success or failure, unlike ExitGroup, which relays a Group.
     */
    @Override
    public boolean ExitHGroup(String groupid, ICallback callback) {
        return mClient.ExitHGroup(groupid, new DefaultSimpleCallback(callback));
    }

    /**
     * Same session list relay as GetSession, taken from a different NativeClient entry point.
     */
    @Override
    public boolean GetCustomGroupSession(final IGetSessionsCallback callback) {
        return mClient.GetCustomGroupSession(new ResultCallback<List<IMSession>>() {
            @Override
            public void onSuccess(List<IMSession> result) {
                try {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Relays the full SetGroupMsgReadResult, like SetGroupMsgReadStatus.
     */
    @Override
    public boolean SetHGroupMsgReadStatus(String groupid, boolean cls_unreadcount, final ISetGroupMsgReadCallback callback) {
        return mClient.SetHGroupMsgReadStatus(
                groupid, cls_unreadcount, new ResultCallback<SetGroupMsgReadResult>() {
                    @Override
                    public void onSuccess(SetGroupMsgReadResult setGroupMsgReadResult) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(setGroupMsgReadResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            if (callback != null) {
                                callback.onError(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Inline member-operation relay, equivalent to DefaultGroupMemberOperationCallback.
     */
    @Override
    public boolean InviteToHGroup(String groupid, String jsoninvitees, final IGroupMemberOperationCallback callback) {
        return mClient.InviteToHGroup(
                groupid, jsoninvitees, new ResultCallback<GroupMemberOperationResult>() {
                    @Override
                    public void onSuccess(GroupMemberOperationResult result) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            if (callback != null) {
                                callback.onError(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Session deletion for HGroups by id only; completion goes through DefaultSimpleCallback.
     */
    @Override
    public boolean DeleteHGroupChatSession(String groupid, ICallback callback) {
        return mClient.DeleteHGroupChatSession(groupid, new DefaultSimpleCallback(callback));
    }

    /**
     * remindval is forwarded as a raw long, as in SetGroupMsgRemindCfg, without a group type.
     */
    @Override
    public boolean SetHGroupMsgRemindCfg(String groupid, long remindval, ICallback callback) {
        return mClient.SetHGroupMsgRemindCfg(
                groupid, remindval, new DefaultSimpleCallback(callback));
    }

    /**
     * top_status is forwarded as a raw long, with no group type argument.
     */
    @Override
    public boolean SetHGroupChatSessionTopStatus(String groupid, long top_status, ICallback callback) {
        return mClient.SetHGroupChatSessionTopStatus(groupid, top_status, new DefaultSimpleCallback(callback));
    }

    /**
     * Local HGroup history, relayed through DefaultSyncMessageCallback.
     */
    @Override
    public boolean GetLocalHistoryHGroupMsg(String groupid, String start_msgid, String end_msgid, long totalnum, ISyncMessageCallback callback) {
        return mClient.GetLocalHistoryHGroupMsg(groupid, start_msgid, end_msgid, totalnum, new DefaultSyncMessageCallback(callback));
    }

    /**
     * jsonciduids is sent as unparsed text; the List of UserDetail is relayed with the usual null
     * guard.
     */
    @Override
    public boolean SyncUserInfo(String jsonciduids, final ISyncUserInfoCallback resultCallback) {
        return mClient.SyncUserInfo(
                jsonciduids, new ResultCallback<List<UserDetail>>() {
                    @Override
                    public void onSuccess(List<UserDetail> imSessions) {
                        try {
                            if (resultCallback != null) {
                                resultCallback.onSuccess(imSessions);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            if (resultCallback != null) {
                                resultCallback.onError(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Company info lookup by a JSON list of ids, relayed as a List of CorpInfo.
     */
    @Override
    public boolean SyncCorpInfo(String jscidlist, final ISyncCorpInfoCallback callback) {
        return mClient.SyncCorpInfo(
                jscidlist, new ResultCallback<List<CorpInfo>>() {
                    @Override
                    public void onSuccess(List<CorpInfo> corpInfos) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(corpInfos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            if (callback != null) {
                                callback.onError(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Marks read by message ids; only success or failure returns.
     */
    @Override
    public boolean SetHGroupMsgReadStatusByMsgid(String target_groupid, String jsonMsgidList, ICallback callback) {
        return mClient.SetHGroupMsgReadStatusByMsgid(
                target_groupid, jsonMsgidList, new DefaultSimpleCallback(callback));
    }

    /**
     * Same two-list read status query as the group version, relayed with the same inline adapter
     * shape.
     */
    @Override
    public boolean GetHGroupMsgReadStatusByMsgid(String target_groupid, String jsonMsgidList, String jsonRecvMsgidList, final IGetMsgReadStatusCallback callback) {
        return mClient.GetHGroupMsgReadStatusByMsgid(
                target_groupid, jsonMsgidList, jsonRecvMsgidList, new ResultCallback<GetMsgReadStatusResult>() {
                    @Override
                    public void onSuccess(GetMsgReadStatusResult result) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            if (callback != null) {
                                callback.onError(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Per-message read detail for an HGroup, relayed as a GroupMsgReadDetailResult.
     */
    @Override
    public boolean GetHGroupMsgReadDetailByMsgid(String target_groupid, String msgid, final IGroupMsgReadDetailCallback callback) {
        return mClient.GetHGroupMsgReadDetailByMsgid(
                target_groupid, msgid, new ResultCallback<GroupMsgReadDetailResult>() {
                    @Override
                    public void onSuccess(GroupMsgReadDetailResult groupMsgReadDetailResult) {
                        try {
                            if (callback != null) {
                                callback.onSuccess(groupMsgReadDetailResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            if (callback != null) {
                                callback.onError(errorMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * jsMsgidList is passed as unparsed JSON; completion goes through DefaultSimpleCallback.
     */
    @Override
    public boolean SetHelperMsgReadStatusByMsgid(String jsMsgidList, ICallback callback) {
        return mClient.SetHelperMsgReadStatusByMsgid(jsMsgidList, new DefaultSimpleCallback(callback));
    }

    /**
     * Still forwarded normally despite the annotation, so callers get the same relay as the other
     * read status queries.
     */
    @Override
    @Deprecated
    public boolean GetHelperMsgReadStatusByMsgid(String jsMsgidList, String jsRecvMsgidList, final IGetMsgReadStatusCallback callback) {
        return mClient.GetHelperMsgReadStatusByMsgid(jsMsgidList, jsRecvMsgidList, new ResultCallback<GetMsgReadStatusResult>() {
            @Override
            public void onSuccess(GetMsgReadStatusResult result) {
                try {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs only the message id and replacement text; no target is passed.
     */
    @Override
    public boolean WithdrawHelperMsg(String msgid, String message, String title, ICallback callback) {
        return mClient.WithdrawHelperMsg(msgid, message, title, new DefaultSimpleCallback(callback));
    }

    /**
     * HGroup counterpart of WithdrawGroupMsg, without a type.
     */
    @Override
    public boolean WithdrawHGroupMsg(String groupid, String msgid, String message, String title, ICallback callback) {
        return mClient.WithdrawHGroupMsg(
                groupid, msgid, message, title, new DefaultSimpleCallback(callback));
    }

    /**
     * jsrecvusers lists the mentioned users as JSON text; only success or failure returns.
     */
    @Override
    public boolean SendGroupMsgAtInfo(String groupid, int type, String msgid, String jsrecvusers, ICallback callback) {
        return mClient.SendGroupMsgAtInfo(
                groupid, type, msgid, jsrecvusers, new DefaultSimpleCallback(callback));
    }

    /**
     * msgkind is a long here, while sending takes an int kind.
     */
    @Override
    public boolean SaveFailedSigMsg(String climsgid, String recver_cid, String recver_uid, String message, long msgkind, ICallback callback) {
        return mClient.SaveFailedSigMsg(
                climsgid, recver_cid, recver_uid, message, msgkind, new DefaultSimpleCallback(callback));
    }

    /**
     * Group counterpart of SaveFailedSigMsg, keyed by the same client message id.
     */
    @Override
    public boolean SaveFailedGroupMsg(String climsgid, String groupid, int type, String message, long msgkind, ICallback callback) {
        return mClient.SaveFailedGroupMsg(
                climsgid, groupid, type, message, msgkind, new DefaultSimpleCallback(callback));
    }

    /**
     * Synchronous removal keyed by client message id and recipient, returning only NativeClient's
     * boolean.
     */
    @Override
    public boolean DeleteFailedSigMsg(String climsgid, String recver_cid, String recver_uid) {
        return mClient.DeleteFailedSigMsg(climsgid, recver_cid, recver_uid);
    }

    /**
     * The type argument is a long here, unlike the int used by SaveFailedGroupMsg.
     */
    @Override
    public boolean DeleteFailedGroupMsg(String climsgid, String groupid, long type) {
        return mClient.DeleteFailedGroupMsg(climsgid, groupid, type);
    }

    @Override
    public boolean SetCorpSessionReadStatus(final ICallback callback) {
        // Inline Callback identical in behaviour to DefaultSimpleCallback: null-guarded,
        // exceptions printed and dropped.
        return mClient.SetCorpSessionReadStatus(new Callback() {
            @Override
            public void onSuccess() {
                try {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (callback != null) {
                        callback.onError(errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * page_size and page_num go through untouched; the null check sits outside the try, which
     * catches only RemoteException.
     */
    @Override
    public boolean SearchMsg(String keyword, long page_size, long page_num, String group_id, String cid, String uid, final ISearchMsgCallback callback) {
        return mClient.SearchMsg(keyword, page_size, page_num, group_id, cid, uid, new ResultCallback<SearchMsgResult>() {
            @Override
            public void onSuccess(SearchMsgResult searchMsgResult) {
                if (callback != null) {
                    try {
                        callback.onSuccess(searchMsgResult);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (callback != null) {
                    try {
                        callback.onError(errorMsg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * i18n and condition are forwarded as strings; the raw search result is relayed unconverted.
     */
    @Override
    public boolean SearchSession(long flag, String i18n, String condition, long page_size, long page_num, final ISearchSessionCallback callback) {
        return mClient.SearchSession(
                flag, i18n, condition, page_size, page_num, new ResultCallback<RawSearchSessionResult>() {
                    @Override
                    public void onSuccess(RawSearchSessionResult searchSessionResult) {
                        if (callback != null) {
                            try {
                                callback.onSuccess(searchSessionResult);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        if (callback != null) {
                            try {
                                callback.onError(errorMsg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Synchronous passthrough of a JSON string, with no callback.
     */
    @Override
    public boolean TransportTech(String json) {
        return mClient.TransportTech(json);
    }

    @Override
    public boolean GenerateChannelId(final IGetChannelIdCallback callback) {
        // No null check and only RemoteException is caught, so callers must pass a non-null
        // callback; otherwise the NullPointerException escapes to whatever invokes onSuccess.
        return mClient.GenerateChannelId(new ResultCallback<String>() {
            @Override
            public void onSuccess(String chanel) {
                try {
                    callback.onSuccess(chanel);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    callback.onError(errorMsg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A friend request carries an additional message; completion goes through
     * DefaultSimpleCallback.
     */
    @Override
    public boolean UserApplyFriend(String target_cid, String target_uid, String additional_msg, ICallback iCallback) {
        return mClient.UserApplyFriend(target_cid, target_uid, additional_msg, new DefaultSimpleCallback(iCallback));
    }

    /**
     * deal_flag is forwarded as a raw long, together with the message id being answered.
     */
    @Override
    public boolean UserReplyFriend(String target_cid, String target_uid, String target_msgid, long deal_flag, String additional_msg, ICallback iCallback) {
        return mClient.UserReplyFriend(
                target_cid, target_uid, target_msgid, deal_flag, additional_msg, new DefaultSimpleCallback(iCallback));
    }

    @Override
    public boolean GetUserFriend(String startCid, String startUid, int pageNum, final IGetUserFriendsCallback resultCallback) {
        // PageResultCallback adds an isLastPage flag that is relayed with the list; with no null
        // check, a null resultCallback throws NullPointerException out of the adapter.
        return mClient.GetUserFriend(startCid, startUid, pageNum, new PageResultCallback<UserRelationData>() {
            @Override
            public void onSuccess(List<UserRelationData> userRelationData, boolean isLastPage) {
                try {
                    resultCallback.onSuccess(userRelationData, isLastPage);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    resultCallback.onError(errorMsg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean SearchUserInfo(long search_flag, String mobile, String email, String account, String corpName, final ISearchUserFriendsCallback resultCallback) {
        // Also relays without a null check and catches only RemoteException, so resultCallback
        // must be non-null.
        return mClient.SearchUserInfo(search_flag, mobile, email, account, corpName,
                new ResultCallback<List<UserRelationData>>() {
                    @Override
                    public void onSuccess(List<UserRelationData> userRelationData) {
                        try {
                            resultCallback.onSuccess(userRelationData);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        try {
                            resultCallback.onError(errorMsg);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Removal reports only success or failure.
     */
    @Override
    public boolean UserRemoveFriend(String target_cid, String target_uid, ICallback iCallback) {
        return mClient.UserRemoveFriend(target_cid, target_uid, new DefaultSimpleCallback(iCallback));
    }

    /**
     * Unlike SearchUserInfo, which shares its callback type, this relay does check for a null
     * callback.
     */
    @Override
    public boolean GetFriendRelation(String target_cid, String target_uid, String jstr_user_list, final ISearchUserFriendsCallback resultCallback) {
        return mClient.GetFriendRelation(target_cid, target_uid, jstr_user_list, new ResultCallback<List<UserRelationData>>() {
            @Override
            public void onSuccess(List<UserRelationData> userRelationData) {
                try {
                    if (resultCallback != null) {
                        resultCallback.onSuccess(userRelationData);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                try {
                    if (resultCallback != null) {
                        resultCallback.onError(errorMsg);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean SetGroupOnOff(String group_id, long on_off, long flag, final ICallback resultCallback) {
        return false;
    }

    @Override
    public boolean SearchGlobalGroup(String name, String group_id, String start_id, long page_number, final IGroupListCallback callback) {
        return false;
    }

    @Override
    public boolean JoinGroup(final String group_id, String mark, final ICallback resultCallback) {
        return false;
    }

    @Override
    public boolean GroupApplyReply(String group_id, long deal, String target_cid, String target_uid, String mark, String msgid, final ICallback resultCallback) {
        return false;
    }

    @Override
    public boolean ForwardMsg(String parameter, final IForwardMsgCallback callback) {
        // ForwardMsg and the paged methods below place the null check outside the try and catch
        // only RemoteException.
        return mClient.ForwardMsg(parameter, new ResultCallback<CombineForwardMsgResult>() {
            @Override
            public void onSuccess(CombineForwardMsgResult combineForwardMsgResult) {
                if (callback != null) {
                    try {
                        callback.onSuccess(combineForwardMsgResult);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (callback != null) {
                    try {
                        callback.onError(errorMsg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean GetCombineMsg(String parameter, final IGetPagedMessageCallback callback) {
        // The lastPage flag from PageResultCallback is passed through with the message list
        // unchanged.
        return mClient.GetCombineMsg(parameter, new PageResultCallback<Message>() {
            @Override
            public void onSuccess(List<Message> list, boolean lastPage) {
                if (callback != null) {
                    try {
                        callback.onSuccess(list, lastPage);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (callback != null) {
                    try {
                        callback.onError(errorMsg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean GetAppKey(long flag, final IGetAppKeyCallback callback) {
        // flag is forwarded as a raw long; the key string is relayed only if the callback is
        // non-null.
        return mClient.GetAppKey(flag, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    try {
                        callback.onSuccess(s);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (callback != null) {
                    try {
                        callback.onError(errorMsg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean GetPPChatMsg(String target_cid, String target_uid, String start_msgid, String end_msgid, long kind, long maxnum, final IGetPagedMessageCallback callback) {
        // kind and maxnum go through untouched; pages come back with a lastPage flag.
        return mClient.GetPPChatMsg(target_cid, target_uid, start_msgid, end_msgid, kind, maxnum, new PageResultCallback<Message>() {
            @Override
            public void onSuccess(List<Message> list, boolean lastPage) {
                if (callback != null) {
                    try {
                        callback.onSuccess(list, lastPage);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (callback != null) {
                    try {
                        callback.onError(errorMsg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean GetGroupMsg(String group_id, String start_msgid, String end_msgid, long kind, long maxnum, final IGetPagedMessageCallback callback) {
        // Group variant of GetPPChatMsg, with no cid or uid and no group type.
        return mClient.GetGroupMsg(group_id, start_msgid, end_msgid, kind, maxnum, new PageResultCallback<Message>() {
            @Override
            public void onSuccess(List<Message> list, boolean lastPage) {
                if (callback != null) {
                    try {
                        callback.onSuccess(list, lastPage);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ErrorMsg errorMsg) {
                if (callback != null) {
                    try {
                        callback.onError(errorMsg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Wraps ISendMessageCallback for every send and reply call; it holds only the remote callback,
     * not a reference to the stub.
     */
    private static class DefaultSendMessageResultCallback
            extends ResultCallback<Message> {
        ISendMessageCallback callback;

        DefaultSendMessageResultCallback(ISendMessageCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Message message) {
            try {
                if (callback != null) {
                    // Success is reported as a MessageAction with success status together with the
                    // sent Message; this adapter never reports any other status.
                    callback.onMessageAction(
                            new MessageAction(MessageAction.MessageStatus.success), message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            try {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by every sync, search and local-history call whose result is SyncMessageData.
     */
    private static class DefaultSyncMessageCallback
            extends ResultCallback<SyncMessageData> {
        ISyncMessageCallback callback;

        DefaultSyncMessageCallback(ISyncMessageCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(SyncMessageData syncMessageResult) {
            try {
                if (callback != null) {
                    callback.onSuccess(syncMessageResult);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            try {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Relays a single Group; used by CreateGroup and ModifyGroupAvatar.
     */
    private static class DefaultGroupCallback extends ResultCallback<Group> {
        IGroupCallback callback;

        DefaultGroupCallback(IGroupCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Group group) {
            try {
                if (callback != null) {
                    callback.onSuccess(group);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            try {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Relays group lists for GetGroupInfo, GetNoReadGroupMsg and IsGroupMember, adding a debug log
     * on each success.
     */
    private static class DefaultGroupListCallback extends ResultCallback<ArrayList<Group>> {
        IGroupListCallback callback;

        DefaultGroupListCallback(IGroupListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(ArrayList<Group> groups) {
            try {
                // Logged before the null check, so the line appears even when the callback is
                // null, and the message then ends in "null".
                WLog.d(TAG, "get group info success on lib handler, callback: " + callback);
                if (callback != null) {
                    callback.onSuccess(groups);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            try {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used by KickGroupMember; the invite calls inline the same behaviour.
     */
    private static class DefaultGroupMemberOperationCallback extends
            ResultCallback<GroupMemberOperationResult> {
        IGroupMemberOperationCallback callback;

        DefaultGroupMemberOperationCallback(IGroupMemberOperationCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(GroupMemberOperationResult result) {
            try {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            try {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by SyncGroupMemberByNum and SyncGroupMemberList.
     */
    private static class DefaultGroupMemberListCallback extends
            ResultCallback<GroupMemberListResult> {
        IGroupMemberListCallback callback;

        DefaultGroupMemberListCallback(IGroupMemberListCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(GroupMemberListResult groupMemberListResult) {
            try {
                if (callback != null) {
                    callback.onSuccess(groupMemberListResult);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            try {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The most widely used adapter: it maps NativeClient's argument-less Callback onto ICallback,
     * so no result data crosses back, only success or an ErrorMsg.
     */
    private static class DefaultSimpleCallback extends Callback {
        ICallback callback;

        DefaultSimpleCallback(ICallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            try {
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ErrorMsg errorMsg) {
            try {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener object is handed to NativeClient as is, so NativeClient calls the remote
     * interface directly, without the null guard or exception handling the adapters add.
     */
    @Override
    public void setConnectionStatusListener(IConnectionStatusListener listenter) {
        mClient.setConnectionStatusListener(listenter);
    }

    /**
     * Same unwrapped passthrough as setConnectionStatusListener; any failure to deliver is left to
     * NativeClient to handle.
     */
    @Override
    public void setReceiveMessageListener(IReceiveMessageListener listenter) {
        mClient.setReceiveMessageListener(listenter);
    }
}
