/*
 * Wraps the native IMEngine singleton so the rest of the app can make chat, group, session,
 * system-message, friend and search requests through one Java object. Most request methods follow
 * the same path: draw a fresh sequence id with GetSeqId, register the caller's callback with
 * CallbackHandler under that id and an operation name, swap the MAX_MSG_ID or MIN_MSG_ID sentinels
 * for real engine ids, then pass everything to the engine and return its boolean. The engine
 * pushes JSON back through IMPublicCallback, which hands every string to CallbackHandler.handle.
 * setup initialises CallbackHandler and tells the engine about this object and that method's name,
 * so it belongs before any request is made. Connection and message listeners are held in static
 * fields, and their getters put a fake listener in place when none is set.
 */
package com.zalmevel.teams.imlib;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.im.core.IMEngine;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.IpcLoginCallback;
import com.zalmevel.teams.imlib.callback.PageResultCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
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
import com.zalmevel.teams.imlib.module.LoginDeviceInfo;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.SingleChatUnreadCount;
import com.zalmevel.teams.imlib.module.SysGroup;
import com.zalmevel.teams.imlib.module.SysMsgRemindCfg;
import com.zalmevel.teams.imlib.module.SysType;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.imlib.module.UserRelationData;
import com.zalmevel.teams.imlib.module.UserStatus;
import com.zalmevel.teams.utils.AppUtils;
import com.zalmevel.teams.utils.LogUtils;
import com.zalmevel.teams.utils.PositiveRandom;
import com.zalmevel.teams.utils.RomUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NativeClient {
    private static final String TAG = NativeClient.class.getSimpleName();
    /**
     * Engine handle, taken from IMEngine.getInstance() in the constructor; every engine call made
     * in this class goes through this one reference.
     */
    private IMEngine nativeObj;
    /**
     * Sentinel for the newest end of a message range: transformExtremeValue replaces "-1" with
     * GetMaxMsgId() before the id reaches the engine.
     */
    public static final String MAX_MSG_ID = "-1";
    /**
     * Sentinel for the oldest end of a range: "0" is replaced with GetMinMsgId() by
     * transformExtremeValue, so a real message id of "0" can't be passed through unchanged.
     */
    public static final String MIN_MSG_ID = "0";

    /**
     * Lazily created by getInstance; the constructor is private, so getInstance is the only way to
     * obtain an instance.
     */
    private static NativeClient client = null;

    /**
     * Source of the random candidates that GetSeqId tests until CallbackHandler accepts one.
     */
    private PositiveRandom mRandom;
    /**
     * Static, so the listener is shared by every caller; it is set through an instance method but
     * read through a static getter that never returns null.
     */
    private static IConnectionStatusListener mIConnectionStatusListener;
    private static IReceiveMessageListener mIReceiveMessageListener;

    private NativeClient() {
        // The engine is fetched once here and reused, so every NativeClient call talks to the same
        // engine object.
        nativeObj = IMEngine.getInstance();
        mRandom = new PositiveRandom();
    }

    public static NativeClient getInstance() {
        // The first null test avoids taking the class lock once the client exists; the second,
        // made while holding the lock, stops two threads that both saw null from each creating a
        // client.
        if (client == null) {
            synchronized (NativeClient.class) {
                if (client == null) {
                    client = new NativeClient();
                }
            }
        }
        return client;
    }

    /**
     * Runs four steps in a fixed order: initialise CallbackHandler, make sure the app directory
     * exists, call InitImClient, then SetPublicCallback and SetDataBasePath. Each engine step runs
     * only when the one before returned true, and the returned boolean is the result of the last
     * step attempted, so false means some step failed and the later ones were skipped.
     */
    boolean setup(Context context, String appVersion, String deviceId, String appKey,
                  String appTicket, String userAccount, String push_tag, String token) {

        // Done before the engine is touched, so CallbackHandler is ready before SetPublicCallback
        // lets the engine start calling IMPublicCallback.
        CallbackHandler.init(context);

        WLog.d(TAG, "NativeClient#initImClient, appKey: " + appKey + ", thread: " + Thread.currentThread().getName());

        // The app directory serves as both the log path given to InitImClient and the database
        // path given to SetDataBasePath, so it is created here when missing.
        File file = new File(AppUtils.getAppDir());

        if (!file.exists()) {
            file.mkdirs();
        }

        String logPath = file.getPath();

        WLog.i(TAG, "init log path = " + logPath);

        // The engine takes a two-part version: the app version string as the high part and a fixed
        // 1 as the low part.
        String verHigh = appVersion;
        long verLow = 1;
        String appPatform;
        // Maps the ROM name to the platform label the engine receives. The comparisons are exact
        // and case-sensitive, so "coloros" gives "OPPO", "EMUI" gives "EMUI", and any value not
        // listed, "emui" included, falls through to "ANDROID". getRomInfo is called again for each
        // branch that gets tested.
        if ("miui".equals(RomUtils.getRomInfo())) {
            appPatform = "MIUI";
        } else if ("EMUI".equals(RomUtils.getRomInfo())) {
            appPatform = "EMUI";
        } else if ("vivo".equals(RomUtils.getRomInfo())) {
            appPatform = "VIVO";
        } else if ("coloros".equals(RomUtils.getRomInfo())) {
            appPatform = "OPPO";
        } else {
            appPatform = "ANDROID";
        }
        String userIdentity = userAccount;
        // The fourth argument is the device description JSON built by getExtraInfo from the push
        // tag and token.
        boolean result = nativeObj.InitImClient(verHigh, verLow, deviceId,
                getExtraInfo(push_tag, token), appKey, appTicket, appPatform, logPath, userIdentity);

        WLog.i(TAG, "InitImClient:" + result);

        // SetPublicCallback is only tried after InitImClient succeeds; with result already false,
        // neither this step nor the database step runs.
        if (result) {
            // The engine receives this object together with the method name as a string, so
            // renaming IMPublicCallback without changing this literal would cut off every reply
            // from the engine.
            result = nativeObj.SetPublicCallback(this,
                    "IMPublicCallback");
            WLog.i(TAG, "SetPublicCallback:" + result);
        }

        if (result) {
            // The database path is the same app directory used for logs; SetDataBasePath can later
            // point it somewhere else.
            result = nativeObj.SetDataBasePath(AppUtils.getAppDir());
            WLog.i(TAG, "SetDataBasePath:" + result);
        }

        WLog.i(TAG, "init:" + result);

        return result;
    }

    /**
     * Lets callers inside the package move the engine database after setup, which had set it to
     * the app directory.
     */
    boolean SetDataBasePath (String path) {
        WLog.d(TAG, "native set db path: " + path);
        return nativeObj.SetDataBasePath(path);
    }

    /**
     * Builds the device JSON sent to the engine at init, on push updates and on device status
     * changes. The model is used alone when it already contains the manufacturer string
     * (case-sensitive); otherwise the two are joined with a dash. For example, manufacturer
     * "Maker" with model "Maker M10" gives "Maker M10", while model "M10" gives "Maker-M10".
     */
    private String getExtraInfo(String push_tag, String token) {
        String devName;
        if (Build.MODEL.contains(Build.MANUFACTURER)) {
            devName = Build.MODEL;
        } else {
            devName = Build.MANUFACTURER + "-" + Build.MODEL;
        }
        LoginDeviceInfo deviceInfo = new LoginDeviceInfo(devName, Build.MODEL, Build.VERSION.RELEASE, push_tag);
        // The token is set on the object after construction rather than passed to the constructor;
        // GsonUtil then serialises both together.
        deviceInfo.devToken = token;

        return GsonUtil.toJson(deviceInfo);
    }

    /**
     * Rebuilds the whole device description with the new push tag and token and sends it through
     * the engine's UpdateExtends call; the callback is registered under "UpdateExtends" before
     * that call.
     */
    public boolean updatePushConfig(String pushTag, String token, Callback callback) {
        long seqId = GetSeqId();
        CallbackHandler.registerCallback(seqId, "UpdateExtends", callback);

        return nativeObj.UpdateExtends(seqId, getExtraInfo(pushTag, token));
    }

    // Draws random ids until one is not already in use by a pending callback.
    public long GetSeqId() {
        long rst;
        // There is no retry cap: the loop keeps drawing until validateSeqId accepts a value.
        do {
            rst = mRandom.nextNonNegative();
        } while (!CallbackHandler.validateSeqId(rst));

        return rst;
    }

    /**
     * Synchronized on the client, so GetCliMsgId, GetMaxMsgId and GetMinMsgId never run at the
     * same time through this object.
     */
    public synchronized String GetCliMsgId() {
        String id = nativeObj.GetCliMsgId();
        return id;
    }

    /**
     * Also reached through transformExtremeValue whenever a caller passes MAX_MSG_ID, so those
     * requests share this lock.
     */
    public synchronized String GetMaxMsgId (){
        return nativeObj.GetMaxMsgId();
    }

    /**
     * Also reached through transformExtremeValue whenever a caller passes MIN_MSG_ID.
     */
    public synchronized String GetMinMsgId (){
        return nativeObj.GetMinMsgId();
    }

    public boolean SetConfigSummaryUrl(String url) {
        return nativeObj.SetConfigSummaryUrl(url);
    }

    public boolean IsConnected() {
        return nativeObj.IsConnected();
    }

    /**
     * Draws a sequence id and passes it to the engine, but registers no callback, so the only
     * result the caller sees is the boolean returned here.
     */
    public boolean OnAppNetworkChange(long NetworkType, String gcid,
                                      String corp_account, String cid, String uid, long status) {
        long seqid = GetSeqId();

        boolean ret = nativeObj.OnAppNetworkChange(NetworkType, seqid, gcid, corp_account, cid, uid, status);

        return ret;
    }

    /**
     * Turns the engine's own logging on or off through ShowLog and returns the engine's answer.
     */
    public boolean setDebug(boolean debug) {
        boolean result = nativeObj.ShowLog(debug);

        WLog.i(TAG, "setDebug:" + result);

        return result;
    }

    /**
     * Host and port are passed as strings unchanged; success is logged at verbose level and
     * failure at error level, and the engine's boolean is returned either way.
     */
    public boolean SetImServerAddr(String host, String port) {
        boolean result = nativeObj.SetImServerAddr(host, port);

        if (result) {
            WLog.v(TAG, "IM服务器地址设置成功");
        } else {
            WLog.e(TAG, "IM服务器地址设置失败");
        }

        return result;
    }

    public boolean SetHttpHost(String host) {
        return nativeObj.SetHttpHost(host);
    }

    // 获取状态
    public boolean GetStatus(String json, ResultCallback<List<UserStatus>> resultCallback) {
        // The JSON query is passed to the engine unchanged; the status list for the callback comes
        // from the engine, not from this method.
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetStatus", resultCallback);
        boolean result = nativeObj.GetStatus(seqid, json);

        return result;
    }

    /**
     * Device status updates also carry a device description, built here with an empty push tag and
     * an empty token.
     */
    public boolean SetDevStatus(long dev, long status,
                                Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SetDevStatus", callback);
        boolean result = nativeObj.SetDevStatus(seqid, dev, status, getExtraInfo("", ""));
        return result;
    }

    /**
     * Same id-register-call pattern as SetDevStatus, but only the status value is sent, with no
     * device description.
     */
    public boolean SetStatusChange(long status,
                                   Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SetStatusChange", callback);
        boolean result = nativeObj.SetStatusChange(seqid, status);
        return result;
    }

    // 登陆即时通讯
    public void LoginIm(String gcid, String cid, String uid, long status, String token, String sysGroup, final IpcLoginCallback loginCallback) {

        // The request is rejected only when all three ids are empty (null or ""); any single
        // non-empty id lets it through.
        if (TextUtils.isEmpty(gcid) && TextUtils.isEmpty(cid) && TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException("gcid 或 uid 或 uid 参数异常");
        }

        long seqid = GetSeqId();

        // The callback is registered before the engine call, so it is already in place if the
        // engine answers during or right after LoginIm.
        CallbackHandler.registerCallback(seqid, "LoginIm", loginCallback);

        // The login user is recorded with CallbackHandler from cid and uid before the engine is
        // asked to log in, whether or not the engine accepts the request.
        CallbackHandler.setLoginUser(new User(cid, uid));

        // The multi-corp flag is written from the token before the engine call, so it reflects the
        // token from the most recent login attempt.
        hasOtherCorp(token);

        boolean result = nativeObj.LoginIm(seqid, gcid, cid, uid, status,
                token, sysGroup);

        WLog.i(TAG, "LoginIm:" + result + ", thread: " + Thread.currentThread().getName());

        // A refused request gets no reply from the engine, so the registered callback is told here.
        if (!result) {
            loginCallback.onError(new ErrorMsg(-1008, "登录请求失败"));
        }
    }

    // Stores whether the login token carries a "data" node with a "users" entry.
    private void hasOtherCorp(String token) {

        // The token must be a JSON object; anything else makes the constructor throw, the
        // exception is caught, and the flag ends up false. For example, {"data":{"users":[]}} sets
        // true, while {"data":{}} and {"user":1} both set false; only the key's presence is
        // checked, not its value.
        try{
            JSONObject jsonObject = new JSONObject(token);

            if(jsonObject.has("data")) {
                JSONObject dataObj = jsonObject.getJSONObject("data");

                if(dataObj.has("users")) {
                    SharedPreferencesUtil.setHasOtherCorp(true);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when there is no "data" object, no "users" key, or the parse failed; the early
        // return above is the only path that sets true.
        SharedPreferencesUtil.setHasOtherCorp(false);

    }

    /**
     * A sequence id is passed but no callback is registered, so the caller learns only whether the
     * engine accepted the logout.
     */
    public boolean LogoutIm() {
        long seqid = GetSeqId();
        boolean result = nativeObj.LogoutIm(seqid);

        WLog.i(TAG, "LogoutIm:" + result);

        return result;
    }

    /**
     * Like LogoutIm, this reports only the engine's immediate boolean; nothing is registered for a
     * later reply.
     */
    public boolean ForceLoginIm() {
        long seqid = GetSeqId();
        boolean result = nativeObj.ForceLoginIm(seqid);

        WLog.i(TAG, "ForceLoginIm:" + result);

        return result;
    }

    /**
     * The message body is passed as given; the Message result reaches the callback registered
     * under "sendSingleMsg".
     */
    public boolean sendSingleMsg(String climsgid, String recver_cid,
                                 String recver_uid, String message, String subTitle, int msgkind,
                                 ResultCallback<Message> resultCallback) {
        long seqid = GetSeqId();

        CallbackHandler.registerCallback(seqid, "sendSingleMsg",
                resultCallback);

        // A null subtitle becomes an empty string, so the engine never receives null in that
        // argument.
        subTitle = subTitle == null ? "" : subTitle;

        return nativeObj.SendSingleMsg(seqid, climsgid, recver_cid, recver_uid,
                message, subTitle, msgkind);
    }

    /**
     * start_msgid may be a sentinel: "-1" starts from the newest id and "0" from the oldest, both
     * resolved before the log line, so the log shows the real id sent.
     */
    public boolean SyncMultiSingleMsg(String target_cid, String target_uid,
                                      String start_msgid, long maxnum,
                                      ResultCallback<SyncMessageData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SyncMultiSingleMsg", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        LogUtils.d(TAG, "-------> SyncMultiSingleMsg, start_msgid: " + start_msgid +", num: " + maxnum + ", seqId: " +seqid);
        return nativeObj.SyncMultiSingleMsg(seqid, target_cid, target_uid,
                start_msgid, maxnum);
    }

    /**
     * Both range ends are resolved, so a call with "0" and "-1" asks for the range from the
     * engine's oldest id up to its newest.
     */
    public boolean SyncRangeSingleMsgRetByPage(String target_cid, String target_uid,
                                               String start_msgid, String end_msgid, long pagesize,
                                               ResultCallback<SyncMessageData> resultCallback) {

        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SyncRangeSingleMsgRetByPage", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        end_msgid = transformExtremeValue(end_msgid);
        return nativeObj.SyncRangeSingleMsgRetByPage(seqid, target_cid, target_uid, start_msgid, end_msgid, pagesize);
    }

    /**
     * Takes no filters; the unread counts for single chats come back through the callback as a
     * list.
     */
    public boolean GetNoReadSigMsg(ResultCallback<ArrayList<SingleChatUnreadCount>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetNoReadSigMsg", resultCallback);
        return nativeObj.GetNoReadSigMsg(seqid);
    }

    /**
     * cls_unreadcount is passed through unchanged to tell the engine whether to clear the unread
     * count for this contact.
     */
    public boolean SetSigMsgReadStatus(String target_cid, String target_uid,
                                       boolean cls_unreadcount, Callback resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SetSigMsgReadStatus", resultCallback);
        return nativeObj.SetSigMsgReadStatus(seqid, target_cid, target_uid, cls_unreadcount);
    }

    /**
     * The group definition is a JSON string passed through unchanged; the created Group comes back
     * through the callback.
     */
    public boolean CreateGroup(String jsonpar,
                               ResultCallback<Group> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "CreateGroup", resultCallback);
        return nativeObj.CreateGroup(seqid, jsonpar);
    }

    /**
     * The invitee list is JSON, and type picks the group kind; the per-member outcome arrives as a
     * GroupMemberOperationResult.
     */
    public boolean InviteToGroup(String groupid, int type, String jsoninvitees,
                                 ResultCallback<GroupMemberOperationResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "InviteToGroup", resultCallback);
        return nativeObj.InviteToGroup(seqid, groupid, type, jsoninvitees);
    }

    /**
     * The callback's result type is Group, so the reply describes the group left.
     */
    public boolean ExitGroup(String groupid, int type, ResultCallback<Group> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "ExitGroup", resultCallback);
        return nativeObj.ExitGroup(seqid, groupid, type);
    }

    /**
     * Members to remove are given as a JSON string; like inviting, the outcome is a
     * GroupMemberOperationResult.
     */
    public boolean KickGroupMember(String groupid, int type,
                                   String jsonmembers, ResultCallback<GroupMemberOperationResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "KickGroupMember", resultCallback);
        return nativeObj.KickGroupMember(seqid, groupid, type, jsonmembers);
    }

    /**
     * New group fields go as a JSON string; only success or failure is reported, through a plain
     * Callback.
     */
    public boolean ModifyGroupInfo(String groupid, int type,
                                   String jsongroupinfo, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "ModifyGroupInfo", callback);
        return nativeObj.ModifyGroupInfo(seqid, groupid, type, jsongroupinfo);
    }

    /**
     * Fetches every group of the given type; the callback receives an ArrayList of Group.
     */
    public boolean SyncGroupList(int type, ResultCallback<ArrayList<Group>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SyncGroupList", resultCallback);
        return nativeObj.SyncGroupList(seqid, type);
    }

    /**
     * Differs from SyncGroupMemberList by the extra num limit; meminfomask is passed through to
     * select member fields.
     */
    public boolean SyncGroupMemberByNum(String groupid, int type,
                                        long meminfomask, long num,
                                        ResultCallback<GroupMemberListResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SyncGroupMemberByNum", resultCallback);
        return nativeObj.SyncGroupMemberByNum(seqid, groupid, type, meminfomask, num);
    }

    /**
     * The member list is requested without a count limit; meminfomask still chooses which member
     * fields are filled.
     */
    public boolean SyncGroupMemberList(String groupid, int type,
                                       long meminfomask, ResultCallback<GroupMemberListResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SyncGroupMemberList", resultCallback);
        return nativeObj.SyncGroupMemberList(seqid, groupid, type, meminfomask);
    }

    /**
     * groupinfomask selects group fields and jsongroupidlist names the groups, both passed through
     * unchanged.
     */
    public boolean GetGroupInfo(int type, long groupinfomask,
                                String jsongroupidlist, ResultCallback<ArrayList<Group>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetGroupInfo", resultCallback);
        WLog.d(TAG, "native getGroupInfo");
        return nativeObj.GetGroupInfo(seqid, type, groupinfomask, jsongroupidlist);
    }

    /**
     * The engine expects a JSON array of group ids, so the single id is wrapped first: "g1"
     * becomes ["g1"].
     */
    public boolean GetAnonymous(String groupId, ResultCallback<Anonymous> resultCallback) {
        long seqId = GetSeqId();
        CallbackHandler.registerCallback(seqId, "GetAnonymous", resultCallback);
        JSONArray ja = new JSONArray();
        ja.put(groupId);
        return nativeObj.GetAnonymous(seqId, ja.toString());
    }

    /**
     * Mirrors sendSingleMsg for groups, with the same null-subtitle handling and a Message result.
     */
    public boolean sendGroupMsg(String climsgid, String groupid, int type,
                                String message, String subTitle, int msgkind,
                                ResultCallback<Message> resultCallback) {
        long seqid = GetSeqId();

        CallbackHandler.registerCallback(seqid, "sendGroupMsg",
                resultCallback);

        subTitle = subTitle == null ? "" : subTitle;

        return nativeObj.SendGroupMsg(seqid, climsgid, groupid, type, message,
                subTitle, msgkind);
    }

    /**
     * start_msgid is resolved from its sentinel before being logged, so the log line and the
     * engine see the same id.
     */
    public boolean SyncMultiGroupMsg(int type, String target_groupid,
                                     String start_msgid, long maxnum,
                                     ResultCallback<SyncMessageData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SyncMultiGroupMsg", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        WLog.d(TAG, "SyncMultiGroupMsg request... seq id: "
                + seqid + ", start msg id: " + start_msgid
                + ", thread: " + Thread.currentThread().getName());
        return nativeObj.SyncMultiGroupMsg(seqid, type, target_groupid,
                start_msgid, maxnum);
    }

    /**
     * Returns unread state per group for the given type through an ArrayList of Group.
     */
    public boolean GetNoReadGroupMsg(int type,
                                     ResultCallback<ArrayList<Group>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetNoReadGroupMsg", resultCallback);
        return nativeObj.GetNoReadGroupMsg(seqid, type);
    }

    /**
     * cls_unreadcount is passed through; the reply type SetGroupMsgReadResult differs from the
     * single-chat version, which uses a plain Callback.
     */
    public boolean SetGroupMsgReadStatus(String groupid, int type,
                                         boolean cls_unreadcount,
                                         ResultCallback<SetGroupMsgReadResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SetGroupMsgReadStatus", resultCallback);
        return nativeObj.SetGroupMsgReadStatus(seqid, groupid, type,
                cls_unreadcount);
    }

    /**
     * Reads system messages of one system-message group from start_msgid, with "-1" and "0"
     * standing for the newest and oldest ids; the read and deal status filters are passed through.
     */
    public boolean SyncOneGroupMultiSysMsg(long group, String start_msgid, long maxnum, long syncReadStatus,
                                           long deal_status, ResultCallback<SyncSysMsgResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SyncOneGroupMultiSysMsg", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        return nativeObj.SyncOneGroupMultiSysMsg(seqid, group, start_msgid, maxnum, syncReadStatus, deal_status);
    }


    /**
     * Same as SyncOneGroupMultiSysMsg with an extra type argument that narrows the request within
     * the group.
     */
    public boolean SyncOneGroupMultiSysMsgByType(long group, long type, String start_msgid, long maxnum,
                                                 long syncReadStatus, long deal_status, ResultCallback<SyncSysMsgResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SyncOneGroupMultiSysMsgByType", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        return nativeObj.SyncOneGroupMultiSysMsgByType(seqid, group, type, start_msgid, maxnum, syncReadStatus, deal_status);
    }

    // Replaces the MAX_MSG_ID / MIN_MSG_ID placeholders with the engine's actual extreme ids.
    private String transformExtremeValue(String msgId) {
        // Checks run in order and use equals on the constant, so a null id skips both and comes
        // back as null. For example, "-1" returns GetMaxMsgId(), "0" returns GetMinMsgId(), and
        // "12345" is returned as is.
        if (MAX_MSG_ID.equals(msgId)) {
            return GetMaxMsgId();
        }

        if (MIN_MSG_ID.equals(msgId)) {
            return GetMinMsgId();
        }

        return msgId;
    }

    /**
     * Takes all ids at once as one JSON string, so no sentinel translation applies here.
     */
    public boolean SyncMultiGroupOneSysMsgByMsgid(String jssyncdatas,
                                                  ResultCallback<SyncSysMsgResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SyncMultiGroupOneSysMsgByMsgid", resultCallback);
        return nativeObj.SyncMultiGroupOneSysMsgByMsgid(seqid, jssyncdatas);
    }

    /**
     * The group list is JSON passed unchanged; the engine's answer arrives as a List of SysGroup.
     */
    public boolean GetSysMsgGroupList(String jsongrouplist,
                                      ResultCallback<List<SysGroup>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetSysMsgGroupList", resultCallback);
        return nativeObj.GetSysMsgGroupList(seqid, jsongrouplist);
    }


    /**
     * The type list is JSON passed unchanged; the answer arrives as a List of SysType.
     */
    public boolean GetSysMsgTypeList(String jstypes,
                                     ResultCallback<List<SysType>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "GetSysMsgTypeList", resultCallback);
        return nativeObj.GetSysMsgTypeList(seqid, jstypes);
    }


    /**
     * Takes JSON group ids and returns type info for them wrapped in one SysMsgTypeResult.
     */
    public boolean GetSysMsgTypeInfoListByGroup(String jsgroups, ResultCallback<SysMsgTypeResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "GetSysMsgTypeInfoListByGroup", resultCallback);
        return nativeObj.GetSysMsgTypeInfoListByGroup(seqid, jsgroups);
    }


    /**
     * Marks a single system message read, identified by group, type and msgid; msgid is not
     * translated from sentinels here.
     */
    public boolean SetSysMsgReadStatusByMsgid(long group, int type,
                                              String msgid, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SetSysMsgReadStatusByMsgid", callback);
        return nativeObj.SetSysMsgReadStatusByMsgid(seqid, group, type, msgid);
    }

    /**
     * Marks the whole system-message group read in one request, with no type or id filter.
     */
    public boolean SetSysMsgReadStatusByGroup(long group,
                                              Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SetSysMsgReadStatusByGroup", callback);
        return nativeObj.SetSysMsgReadStatusByGroup(seqid, group);
    }

    /**
     * Searches locally stored single-chat messages; start_msgid may be a sentinel, and pagesize
     * and keyword pass through unchanged.
     */
    public boolean SearchLocalSigMsg(String target_cid, String target_uid,
                                     String start_msgid, long pagesize, String keyword,
                                     ResultCallback<SyncMessageData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SearchLocalSigMsg", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        return nativeObj.SearchLocalSigMsg(seqid, target_cid, target_uid,
                start_msgid, pagesize, keyword);
    }

    /**
     * Group version of SearchLocalSigMsg with the same sentinel handling and paging arguments.
     */
    public boolean SearchLocalGroupMsg(String target_groupid,
                                       String start_msgid, long pagesize, String keyword,
                                       ResultCallback<SyncMessageData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SearchLocalGroupMsg", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        return nativeObj.SearchLocalGroupMsg(seqid, target_groupid,
                start_msgid, pagesize, keyword);
    }

    /**
     * The engine method called is SyncMultiSingleMsgByPage, not a ByNum method, while the callback
     * is registered under "SyncMultiSingleMsgByNum"; need_totalnum and pagesize both go through.
     */
    public boolean SyncMultiSingleMsgByNum(String target_cid,
                                           String target_uid, String start_msgid, long need_totalnum,
                                           long pagesize, ResultCallback<SyncMessageData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SyncMultiSingleMsgByNum", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        return nativeObj.SyncMultiSingleMsgByPage(seqid, target_cid,
                target_uid, start_msgid, need_totalnum, pagesize);
    }

    /**
     * Like the single-chat version, this calls the engine's SyncMultiGroupMsgByPage while
     * registering under "SyncMultiGroupMsgByNum".
     */
    public boolean SyncMultiGroupMsgByNum(int type, String target_groupid,
                                          String start_msgid, long need_totalnum, long pagesize,
                                          ResultCallback<SyncMessageData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SyncMultiGroupMsgByNum", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        return nativeObj.SyncMultiGroupMsgByPage(seqid, type, target_groupid,
                start_msgid, need_totalnum, pagesize);
    }

	/**
	 * 清除群消息
	 * */
	public boolean ClearGroupMsg(String target_groupid){
		// No callback is registered; the result is only the engine's boolean from ClearGroupMsg.
		GetSeqId();

		return nativeObj.ClearGroupMsg(target_groupid);
	}

	/**
	 * 清除单聊消息
	 * */
	public boolean ClearSigMsg(String target_cid, String target_uid){
		// No callback is registered; the engine's boolean is the only result.
		GetSeqId();
		return nativeObj.ClearSigMsg(target_cid, target_uid);
	}

    /**
     * Requests the full session list with no paging; the reply is a List of IMSession.
     */
    public boolean GetSession(ResultCallback<List<IMSession>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetSession", resultCallback);
        return nativeObj.GetSession(seqid);
    }

    /**
     * session_type and session_id mark the paging position and page_size the count, all passed
     * through unchanged.
     */
    public boolean GetSessionByPage(long session_type, long session_id,
                                    long page_size,
                                    ResultCallback<List<IMSession>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetSessionByPage", resultCallback);
        return nativeObj.GetSessionByPage(seqid, session_type, session_id,
                page_size);
    }

    /**
     * Takes no arguments; the corp session list comes back as a List of IMSession.
     */
    public boolean GetCorpSessionList(ResultCallback<List<IMSession>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetCorpSessionList", resultCallback);
        return nativeObj.GetCorpSessionList(seqid);
    }

    /**
     * A single-chat session is identified by the cid and uid pair; only success or failure is
     * reported.
     */
    public boolean DeleteSingleChatSession(String session_cid,
                                           String session_uid, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "DeleteSingleChatSession", callback);
        return nativeObj.DeleteSingleChatSession(seqid, session_cid, session_uid);
    }

    /**
     * A group session is identified by group id alone.
     */
    public boolean DeleteGroupChatSession(String groupid, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "DeleteGroupChatSession", callback);
        return nativeObj.DeleteGroupChatSession(seqid, groupid);
    }

    /**
     * A system-message session is identified by the numeric group, unlike chat sessions which use
     * string ids.
     */
    public boolean DeleteSysMsgSession(long group, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "DeleteSysMsgSession", callback);
        return nativeObj.DeleteSysMsgSession(seqid, group);
    }

    /**
     * Registers nothing and returns only the engine's boolean.
     */
    public boolean ForceDisconnect() {
        GetSeqId();

        return nativeObj.ForceDisconnect();
    }

    /**
     * Both range ends accept sentinels, so "0" to "-1" spans the whole range the engine knows for
     * this group.
     */
    public boolean SyncRangeGroupMsgRetByPage(String target_groupid, int type,
                                              String start_msgid, String end_msgid, long pagesize,
                                              ResultCallback<SyncMessageData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SyncRangeGroupMsgRetByPage", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        end_msgid = transformExtremeValue(end_msgid);
        return nativeObj.SyncRangeGroupMsgRetByPage(seqid, target_groupid, type,
                start_msgid, end_msgid, pagesize);
    }

    /**
     * Prepares paged access to stored messages for one contact; msgKindList filters message kinds
     * and no message id is involved, so nothing is translated.
     */
    public boolean InitLocalSingleMsgData(String target_cid, String target_uid, long pagesize, String msgKindList,
                                          ResultCallback<InitLocalDataResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "InitLocalSingleMsgData", resultCallback);
        return nativeObj.InitLocalSingleMsgData(seqid, target_cid, target_uid, pagesize, msgKindList);
    }

    /**
     * page_index refers to pages prepared by InitLocalSingleMsgData with its pagesize.
     */
    public boolean GetLocalSingleMsgByPageIndex(String target_cid,
                                                String target_uid, long page_index,
                                                ResultCallback<GetLocalChatResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "GetLocalSingleMsgByPageIndex", resultCallback);
        return nativeObj.GetLocalSingleMsgByPageIndex(seqid, target_cid,
                target_uid, page_index);
    }

    /**
     * Group counterpart of InitLocalSingleMsgData; it takes no group type, unlike
     * GetLocalGroupMsgByPageIndex.
     */
    public boolean InitLocalGroupMsgData(String target_groupid,long pagesize, String msgKindList,
                                         ResultCallback<InitLocalDataResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "InitLocalGroupMsgData", resultCallback);
        return nativeObj.InitLocalGroupMsgData(seqid, target_groupid, pagesize, msgKindList);
    }

    /**
     * Reads one prepared page of a group's stored messages; type is passed here although the init
     * call does not take it.
     */
    public boolean GetLocalGroupMsgByPageIndex(String target_groupid, int type,
                                               long page_index, ResultCallback<GetLocalChatResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "GetLocalGroupMsgByPageIndex", resultCallback);
        return nativeObj.GetLocalGroupMsgByPageIndex(seqid, target_groupid, type,
                page_index);
    }

    /**
     * Returns which local page holds msgid, so a caller can then load that page with
     * GetLocalSingleMsgByPageIndex.
     */
    public boolean GetLocalSingleMsgPageIndexByMsgid(String target_cid,
                                                     String target_uid, String msgid,
                                                     ResultCallback<GetPageIndexResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "GetLocalSingleMsgPageIndexByMsgid", resultCallback);
        return nativeObj.GetLocalSingleMsgPageIndexByMsgid(seqid, target_cid,
                target_uid, msgid);
    }

    /**
     * Group version of the page-index lookup; msgid is passed as given with no sentinel
     * translation.
     */
    public boolean GetLocalGroupMsgPageIndexByMsgid(String target_groupid, String msgid,
                                                    ResultCallback<GetPageIndexResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "GetLocalGroupMsgPageIndexByMsgid", resultCallback);
        return nativeObj.GetLocalGroupMsgPageIndexByMsgid(seqid, target_groupid,
                msgid);
    }

    /**
     * Both range ends accept sentinels and totalnum caps the count; the messages arrive as
     * SyncMessageData.
     */
    public boolean GetLocalHistorySingleMsg(String target_cid, String target_uid, String start_msgid, String end_msgid,
                                            long totalnum, ResultCallback<SyncMessageData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "GetLocalHistorySingleMsg", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        end_msgid = transformExtremeValue(end_msgid);
        return nativeObj.GetLocalHistorySingleMsg(seqid, target_cid,
                target_uid, start_msgid, end_msgid, totalnum);
    }

    /**
     * Same as the single-chat history request, plus group id and type.
     */
    public boolean GetLocalHistoryGroupMsg(String groupid, int type, String start_msgid, String end_msgid,
                                           long totalnum, ResultCallback<SyncMessageData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "GetLocalHistoryGroupMsg", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        end_msgid = transformExtremeValue(end_msgid);
        return nativeObj.GetLocalHistoryGroupMsg(seqid, groupid, type,
                start_msgid, end_msgid, totalnum);
    }

    /**
     * Only the start id accepts a sentinel here; there is no end id, so totalnum bounds the read.
     */
    public boolean GetLocalHistorySysMsgByGroup(long group, String start_msgid, long totalnum, long syncReadStatus,
                                                long deal_status, ResultCallback<SyncSysMsgResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "GetLocalHistorySysMsgByGroup", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        return nativeObj.GetLocalHistorySysMsgByGroup(seqid, group,
                start_msgid, totalnum, syncReadStatus, deal_status);
    }

    /**
     * Adds a type filter to GetLocalHistorySysMsgByGroup; the start id is translated in the same
     * way.
     */
    public boolean GetLocalHistorySysMsgByGroupType(long group,
                                                    int type, String start_msgid, long totalnum, long syncReadStatus,
                                                    long deal_status, ResultCallback<SyncSysMsgResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "GetLocalHistorySysMsgByGroupType", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        return nativeObj.GetLocalHistorySysMsgByGroupType(seqid, group, type, start_msgid, totalnum, syncReadStatus,
                deal_status);
    }

    /**
     * message and title are passed along with the id of the message being withdrawn; the outcome
     * is a plain success or failure.
     */
    public boolean WithdrawSingleMsg(String target_cid, String target_uid,
                                     String msgid, String message, String title, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "WithdrawSingleMsg", callback);
        return nativeObj.WithdrawSingleMsg(seqid, target_cid, target_uid,
                msgid, message, title);
    }

    /**
     * Group version of WithdrawSingleMsg, keyed by group id and type.
     */
    public boolean WithdrawGroupMsg(String groupid, int type, String msgid,
                                    String message, String title, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "WithdrawGroupMsg", callback);
        return nativeObj.WithdrawGroupMsg(seqid, groupid, type, msgid,
                message, title);
    }

    /**
     * Takes a JSON list of group ids and answers with Group objects for them through the callback.
     */
    public boolean IsGroupMember(String jsongroupidlist, int type,
                                 ResultCallback<ArrayList<Group>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "IsGroupMember", resultCallback);
        return nativeObj.IsGroupMember(seqid, jsongroupidlist, type);
    }

    /**
     * The avatar string is passed through; the updated Group comes back through the callback.
     */
    public boolean ModifyGroupAvatar(String group_id, int type,
                                     String avatar, ResultCallback<Group> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "ModifyGroupAvatar", resultCallback);
        return nativeObj.ModifyGroupAvatar(seqid, group_id, type, avatar);
    }

    /**
     * top_status is passed through unchanged to pin or unpin a single-chat session.
     */
    public boolean SetSingleChatSessionTopStatus(String session_cid,
                                                 String session_uid, long top_status, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetSingleChatSessionTopStatus", callback);
        return nativeObj.SetSingleChatSessionTopStatus(seqid, session_cid,
                session_uid, top_status);
    }

    /**
     * Group-session counterpart of SetSingleChatSessionTopStatus.
     */
    public boolean SetGroupChatSessionTopStatus(String groupid,
                                                long top_status, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetGroupChatSessionTopStatus", callback);
        return nativeObj.SetGroupChatSessionTopStatus(seqid, groupid,
                top_status);
    }

    /**
     * System-message sessions are pinned by numeric group.
     */
    public boolean SetSysMsgSessionTopStatus(long group, long top_status,
                                             Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetSysMsgSessionTopStatus", callback);
        return nativeObj.SetSysMsgSessionTopStatus(seqid, group, top_status);
    }

    /**
     * Takes only the status, since there is a single other-corp folder session to pin.
     */
    public boolean SetOtherCorpFolderSessionTopStatus(
            long top_status, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetOtherCorpFolderSessionTopStatus", callback);
        return nativeObj.SetOtherCorpFolderSessionTopStatus(seqid,
                top_status);
    }

    /**
     * Unlike SetSysMsgReadStatusByMsgid, the reply is a SysMsgMarkUnReadByMsgIdResult rather than
     * a plain Callback.
     */
    public boolean SetSysMsgUnReadStatusByMsgid(long group, int type,
                                                String msgid, ResultCallback<SysMsgMarkUnReadByMsgIdResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetSysMsgUnReadStatusByMsgid", resultCallback);
        return nativeObj.SetSysMsgUnReadStatusByMsgid(seqid, group, type,
                msgid);
    }

    /**
     * Sends device info with a fresh sequence id but registers no callback, so only the boolean
     * comes back.
     */
    public boolean SetMobileDevInfo(String mdevinfo) {
        long seqid = GetSeqId();
        return nativeObj.SetMobileDevInfo(seqid, mdevinfo);
    }


    /**
     * The log file path and identity fields are passed through; there is no callback, so upload
     * progress and outcome aren't reported here.
     */
    public boolean UploadAppLog(String logfilepath, long logtype,
                                String cid, String uid, long dev, String imei) {
        long seqid = GetSeqId();
        return nativeObj.UploadAppLog(seqid, logfilepath, logtype, cid,
                uid, dev, imei);
    }

    /**
     * Marks the listed single-chat messages read; ids go as one JSON list.
     */
    public boolean SetSigMsgReadStatusByMsgid(String target_cid,
                                              String target_uid, String jsonMsgidList, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetSigMsgReadStatusByMsgid", callback);
        return nativeObj.SetSigMsgReadStatusByMsgid(seqid, target_cid,
                target_uid, jsonMsgidList);
    }

    /**
     * Takes separate JSON lists of sent and received message ids and returns their read state in
     * one GetMsgReadStatusResult.
     */
    public boolean GetSigMsgReadStatusByMsgid(String target_cid,
                                              String target_uid, String jsonMsgidList, String jsonRecvMsgidList,
                                              ResultCallback<GetMsgReadStatusResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetSigMsgReadStatusByMsgid", resultCallback);
        return nativeObj.GetSigMsgReadStatusByMsgid(seqid, target_cid,
                target_uid, jsonMsgidList, jsonRecvMsgidList);
    }

    /**
     * Group form of marking listed messages read; unlike the single-chat form, it answers with a
     * SetGroupMsgReadResult.
     */
    public boolean SetGroupMsgReadStatusByMsgid(String groupid,
                                                String jsonMsgidList, ResultCallback<SetGroupMsgReadResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SetGroupMsgReadStatusByMsgid", resultCallback);
        return nativeObj.SetGroupMsgReadStatusByMsgid(seqid, groupid,
                jsonMsgidList);
    }

    /**
     * Group counterpart of GetSigMsgReadStatusByMsgid, with the same two-list input.
     */
    public boolean GetGroupMsgReadStatusByMsgid(String groupid,
                                                String jsonMsgidList, String jsonRecvMsgidList,
                                                ResultCallback<GetMsgReadStatusResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetGroupMsgReadStatusByMsgid", resultCallback);
        return nativeObj.GetGroupMsgReadStatusByMsgid(seqid, groupid, jsonMsgidList, jsonRecvMsgidList);
    }

    /**
     * Asks for per-member read detail of one group message.
     */
    public boolean GetGroupMsgReadDetailByMsgid(String groupid,
                                                String msgid, ResultCallback<GroupMsgReadDetailResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetGroupMsgReadDetailByMsgid", resultCallback);
        return nativeObj.GetGroupMsgReadDetailByMsgid(seqid, groupid, msgid);
    }

    /**
     * operid is passed through to the engine alongside group id and type; the group operation
     * records come back as a List of GroupOp.
     */
    public boolean GetGroupOperNote(String group_id, int type,
                                    long operid, ResultCallback<List<GroupOp>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetGroupOperNote", resultCallback);
        return nativeObj.GetGroupOperNote(seqid, group_id, type, operid);
    }

    /**
     * remindval is the reminder setting for one contact, passed through unchanged.
     */
    public boolean SetSingleMsgRemindCfg(String target_cid,
                                         String target_uid, long remindval, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetSingleMsgRemindCfg", callback);
        return nativeObj.SetSingleMsgRemindCfg(seqid, target_cid,
                target_uid, remindval);
    }

    /**
     * The group type is a long here, while most other group methods in this class take an int
     * type.
     */
    public boolean SetGroupMsgRemindCfg(String groupid,
                                        long grouptype, long remindval, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetGroupMsgRemindCfg", callback);
        return nativeObj.SetGroupMsgRemindCfg(seqid, groupid, grouptype,
                remindval);
    }

    /**
     * Sets the reminder value for one system-message group and type.
     */
    public boolean SetSysMsgRemindCfg(long group, int type,
                                      long remindval, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetSysMsgRemindCfg", callback);
        return nativeObj.SetSysMsgRemindCfg(seqid, group, type, remindval);
    }

    /**
     * Reads all reminder settings at once; the reply is a List of DisturbSession.
     */
    public boolean GetMsgRemindCfg(ResultCallback<List<DisturbSession>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetMsgRemindCfg", resultCallback);
        return nativeObj.GetMsgRemindCfg(seqid);
    }

    /**
     * The four time parts and remindval go to the engine as given; no range check is made here.
     */
    public boolean SetMsgRemindTimeCfg(long start_hour,
                                       long start_minute, long end_hour, long end_minute,
                                       long remindval, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetMsgRemindTimeCfg", callback);
        return nativeObj.SetMsgRemindTimeCfg(seqid, start_hour,
                start_minute, end_hour, end_minute, remindval);
    }

    /**
     * entityid picks the single task inside the system-message group and type.
     */
    public boolean SetSigTaskSysMsgRemindCfg(long group, int type,
                                             String entityid, long remindval,
                                             Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetSigTaskSysMsgRemindCfg", callback);
        return nativeObj.SetSigTaskSysMsgRemindCfg(seqid, group, type,
                entityid, remindval);
    }

    /**
     * Reads back what SetSigTaskSysMsgRemindCfg stores for the same group, type and entityid.
     */
    public boolean GetSigTaskSysMsgRemindCfg(long group, int type,
                                             String entityid, ResultCallback<SysMsgRemindCfg> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "GetSigTaskSysMsgRemindCfg", resultCallback);
        return nativeObj.GetSigTaskSysMsgRemindCfg(seqid, group, type,
                entityid);
    }

    /**
     * Calls the engine's SyncMultiHGroupMsgByPage while registering under
     * "SyncMultiHGroupMsgByNum"; the start id accepts sentinels.
     */
    public boolean SyncMultiHGroupMsgByNum(String groupid,
                                           String start_msgid, long need_totalnum, long pagesize,
                                           ResultCallback<SyncMessageData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SyncMultiHGroupMsgByNum", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        return nativeObj.SyncMultiHGroupMsgByPage(seqid, groupid,
                start_msgid, need_totalnum, pagesize);
    }

    /**
     * Both ends are translated from sentinels before the engine call.
     */
    public boolean SyncRangeHGroupMsgRetByPage(String groupid,
                                               String start_msgid, String end_msgid, long pagesize,
                                               ResultCallback<SyncMessageData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SyncRangeHGroupMsgRetByPage", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        end_msgid = transformExtremeValue(end_msgid);
        return nativeObj.SyncRangeHGroupMsgRetByPage(seqid, groupid,
                start_msgid, end_msgid, pagesize);
    }

    /**
     * Takes only a JSON id list, with no type argument unlike GetGroupInfo.
     */
    public boolean GetHGroupInfo(String jsongroupidlist,
                                 ResultCallback<ArrayList<Group>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetHGroupInfo", resultCallback);
        return nativeObj.GetHGroupInfo(seqid, jsongroupidlist);
    }

    /**
     * Sends a reply into the given group through the engine's ReplyHelperMsg; the sent Message
     * comes back through the callback.
     */
    public boolean ReplyHelperMsg(String climsgid, String groupid,
                                  String message, int msgkind,
                                  ResultCallback<Message> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "ReplyHelperMsg", resultCallback);
        return nativeObj.ReplyHelperMsg(seqid, climsgid, groupid,
                message, msgkind);
    }

    /**
     * Carries no group or recipient ids, only the client message id, body and kind.
     */
    public boolean AskHelperMsg(String climsgid, String message,
                                int msgkind, ResultCallback<Message> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "AskHelperMsg", resultCallback);
        return nativeObj.AskHelperMsg(seqid, climsgid, message, msgkind);
    }

    /**
     * forceupdate is passed to the engine unchanged.
     */
    public boolean SyncHGroupMemberList(String groupid, boolean forceupdate,
                                        ResultCallback<GroupMemberListResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SyncHGroupMemberList", resultCallback);
        return nativeObj.SyncHGroupMemberList(seqid, groupid, forceupdate);
    }

    /**
     * Start id accepts the "-1" and "0" sentinels; maxnum caps the count.
     */
    public boolean SyncMultiHGroupMsg(String groupid,
                                      String start_msgid, long maxnum,
                                      ResultCallback<SyncMessageData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SyncMultiHGroupMsg", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        return nativeObj.SyncMultiHGroupMsg(seqid, groupid,
                start_msgid, maxnum);
    }

    /**
     * Only the group id is needed; the result is a plain success or failure.
     */
    public boolean ExitHGroup(String groupid, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "ExitHGroup", callback);
        return nativeObj.ExitHGroup(seqid, groupid);
    }

    /**
     * Takes no arguments; the sessions come back as a List of IMSession.
     */
    public boolean GetCustomGroupSession(ResultCallback<List<IMSession>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "GetCustomGroupSession", resultCallback);
        return nativeObj.GetCustomGroupSession(seqid);
    }

    /**
     * Mirrors SetGroupMsgReadStatus without a type argument.
     */
    public boolean SetHGroupMsgReadStatus(String groupid,
                                          boolean cls_unreadcount,
                                          ResultCallback<SetGroupMsgReadResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetHGroupMsgReadStatus", resultCallback);
        return nativeObj.SetHGroupMsgReadStatus(seqid, groupid,
                cls_unreadcount);
    }

    /**
     * The invitee list is JSON; the outcome per member arrives as a GroupMemberOperationResult.
     */
    public boolean InviteToHGroup(String groupid, String jsoninvitees,
                                  ResultCallback<GroupMemberOperationResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "InviteToHGroup", resultCallback);
        return nativeObj.InviteToHGroup(seqid, groupid, jsoninvitees);
    }

    /**
     * Deletes the session for this group id; no type argument is needed.
     */
    public boolean DeleteHGroupChatSession(String groupid,
                                           Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "DeleteHGroupChatSession", callback);
        return nativeObj.DeleteHGroupChatSession(seqid, groupid);
    }

    /**
     * remindval is passed through for this group.
     */
    public boolean SetHGroupMsgRemindCfg(String groupid, long remindval,
                                         Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetHGroupMsgRemindCfg", callback);
        return nativeObj.SetHGroupMsgRemindCfg(seqid, groupid, remindval);
    }

    /**
     * top_status is passed through to pin or unpin this group's session.
     */
    public boolean SetHGroupChatSessionTopStatus(String groupid,
                                                 long top_status, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetHGroupChatSessionTopStatus", callback);
        return nativeObj.SetHGroupChatSessionTopStatus(seqid, groupid,
                top_status);
    }

    /**
     * Both range ends are translated from sentinels and totalnum caps the result.
     */
    public boolean GetLocalHistoryHGroupMsg(String groupid,
                                            String start_msgid, String end_msgid, long totalnum,
                                            ResultCallback<SyncMessageData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "GetLocalHistoryHGroupMsg", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        end_msgid = transformExtremeValue(end_msgid);
        return nativeObj.GetLocalHistoryHGroupMsg(seqid, groupid,
                start_msgid, end_msgid, totalnum);
    }

    /**
     * The user ids go as one JSON string; the details return as a List of UserDetail.
     */
    public boolean SyncUserInfo(String jsonciduids,
                                ResultCallback<List<UserDetail>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SyncUserInfo", resultCallback);
        return nativeObj.SyncUserInfo(seqid, jsonciduids);
    }

    /**
     * Corp ids go as one JSON list; the reply is a List of CorpInfo.
     */
    public boolean SyncCorpInfo(String jscidlist,
                                ResultCallback<List<CorpInfo>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SyncCorpInfo", resultCallback);
        return nativeObj.SyncCorpInfo(seqid, jscidlist);
    }

    /**
     * Unlike the group version, this reports only success or failure, through a plain Callback.
     */
    public boolean SetHGroupMsgReadStatusByMsgid(String target_groupid,
                                                 String jsonMsgidList, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetHGroupMsgReadStatusByMsgid", callback);
        return nativeObj.SetHGroupMsgReadStatusByMsgid(seqid, target_groupid,
                jsonMsgidList);
    }

    /**
     * Same two-list input as the group and single-chat read-status lookups.
     */
    public boolean GetHGroupMsgReadStatusByMsgid(String target_groupid,
                                                 String jsonMsgidList, String jsonRecvMsgidList,
                                                 ResultCallback<GetMsgReadStatusResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetHGroupMsgReadStatusByMsgid", resultCallback);
        return nativeObj.GetHGroupMsgReadStatusByMsgid(seqid, target_groupid, jsonMsgidList, jsonRecvMsgidList);
    }

    /**
     * Returns per-member read detail for one message in this group.
     */
    public boolean GetHGroupMsgReadDetailByMsgid(String target_groupid,
                                                 String msgid, ResultCallback<GroupMsgReadDetailResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetHGroupMsgReadDetailByMsgid", resultCallback);
        return nativeObj.GetHGroupMsgReadDetailByMsgid(seqid, target_groupid, msgid);
    }

    /**
     * Marks the listed messages read; the ids go as one JSON list.
     */
    public boolean SetHelperMsgReadStatusByMsgid(String jsMsgidList, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SetHelperMsgReadStatusByMsgid", callback);
        return nativeObj.SetHelperMsgReadStatusByMsgid(seqid, jsMsgidList);
    }

    /**
     * Takes separate sent and received id lists, as the other read-status lookups do.
     */
    public boolean GetHelperMsgReadStatusByMsgid(String jsMsgidList,
                                                 String jsRecvMsgidList,
                                                 ResultCallback<GetMsgReadStatusResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetHelperMsgReadStatusByMsgid", resultCallback);
        return nativeObj.GetHelperMsgReadStatusByMsgid(seqid, jsMsgidList, jsRecvMsgidList);
    }

    /**
     * Needs no target ids, only the message id with the message and title strings.
     */
    public boolean WithdrawHelperMsg(String msgid, String message, String title, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "WithdrawHelperMsg", callback);
        return nativeObj.WithdrawHelperMsg(seqid, msgid, message, title);
    }

    /**
     * Withdraws by group id and message id; no type argument is passed.
     */
    public boolean WithdrawHGroupMsg(String groupid, String msgid,
                                     String message, String title, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "WithdrawHGroupMsg", callback);
        return nativeObj.WithdrawHGroupMsg(seqid, groupid, msgid, message, title);
    }

    /**
     * jsrecvusers lists the users to notify for an already sent message msgid.
     */
    public boolean SendGroupMsgAtInfo(String groupid, int type,
                                      String msgid, String jsrecvusers, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SendGroupMsgAtInfo", callback);
        return nativeObj.SendGroupMsgAtInfo(seqid, groupid, type, msgid, jsrecvusers);
    }

    /**
     * Stores a message that failed to send; msgkind is a long here while sendSingleMsg takes an
     * int.
     */
    public boolean SaveFailedSigMsg(String climsgid, String recver_cid,
                                    String recver_uid, String message, long msgkind, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SaveFailedSigMsg", callback);
        return nativeObj.SaveFailedSigMsg(seqid, climsgid, recver_cid, recver_uid, message, msgkind);
    }

    /**
     * Group counterpart of SaveFailedSigMsg, keyed by group id and type.
     */
    public boolean SaveFailedGroupMsg(String climsgid, String groupid,
                                      int type, String message, long msgkind, Callback callback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid,
                "SaveFailedGroupMsg", callback);
        return nativeObj.SaveFailedGroupMsg(seqid, climsgid, groupid, type, message, msgkind);
    }

    /**
     * Unlike saving, deleting a failed message registers no callback and returns only the engine's
     * boolean.
     */
    public boolean DeleteFailedSigMsg(String climsgid, String recver_cid, String recver_uid) {
        long seqid = GetSeqId();
        return nativeObj.DeleteFailedSigMsg(seqid, climsgid, recver_cid, recver_uid);
    }

    /**
     * As with the single-chat delete, only the engine's boolean is returned; type is a long here.
     */
    public boolean DeleteFailedGroupMsg(String climsgid, String groupid, long type) {
        long seqid = GetSeqId();
        return nativeObj.DeleteFailedGroupMsg(seqid, climsgid, groupid, type);
    }

    /**
     * Takes no arguments, only a callback for success or failure.
     */
    public boolean SetCorpSessionReadStatus(Callback resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SetCorpSessionReadStatus", resultCallback);

        return nativeObj.SetCorpSessionReadStatus(seqid);
    }

    /**
     * page_size and page_num page the results; group_id or the cid and uid pair narrow the search,
     * all passed through unchanged.
     */
    public boolean SearchMsg(String keyword, long page_size, long page_num, String group_id,
                             String cid, String uid, ResultCallback<SearchMsgResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SearchMsg", resultCallback);
        return nativeObj.SearchMsg(seqid, keyword, page_size, page_num, group_id, cid, uid);
    }

    /**
     * flag, i18n and condition go to the engine as given; the raw result comes back as
     * RawSearchSessionResult.
     */
    public boolean SearchSession(long flag, String i18n, String condition,
                                 long page_size, long page_num, ResultCallback<RawSearchSessionResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SearchSession", resultCallback);
        return nativeObj.SearchSession(seqid, flag, i18n, condition, page_size, page_num);
    }

    /**
     * Passes a JSON payload with a fresh sequence id; no callback is registered.
     */
    public boolean TransportTech(String json) {
        long seqid = GetSeqId();
        return nativeObj.TransportTech(seqid, json);
    }

    /**
     * The generated channel id is delivered as a String through the callback.
     */
    public boolean GenerateChannelId(ResultCallback<String> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GenerateChannelId", resultCallback);
        return nativeObj.GenerateChannelId(seqid);
    }

    /**
     * additional_msg travels with the request; the result is a plain success or failure.
     */
    public boolean UserApplyFriend(String target_cid, String target_uid, String additional_msg,
                                   Callback resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "UserApplyFriend", resultCallback);
        return nativeObj.UserApplyFriend(seqid, target_cid, target_uid, additional_msg);
    }

    /**
     * target_msgid identifies the request being answered and deal_flag carries the decision.
     */
    public boolean UserReplyFriend(String target_cid, String target_uid, String target_msgid,
                                   long deal_flag, String additional_msg, Callback resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "UserReplyFriend", resultCallback);
        return nativeObj.UserReplyFriend(seqid, target_cid, target_uid, target_msgid, deal_flag, additional_msg);
    }

    /**
     * The start cid and uid mark where the page begins; results come through a PageResultCallback.
     */
    public boolean GetUserFriend(String startCid, String startUid, int pageNum,
                                 PageResultCallback<UserRelationData> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetUserFriend", resultCallback);
        return nativeObj.GetUserFriend(seqid, startCid, startUid, pageNum);
    }

    /**
     * search_flag tells the engine which of the mobile, email, account and corpName fields to use;
     * all are passed as given.
     */
    public boolean SearchUserInfo(long search_flag, String mobile, String email, String account,
                                  String corpName, ResultCallback<List<UserRelationData>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SearchUserInfo", resultCallback);
        return nativeObj.SearchUserInfo(seqid, search_flag, mobile, email, account, corpName);
    }

    /**
     * Removes the friend identified by cid and uid; success or failure only.
     */
    public boolean UserRemoveFriend(String target_cid, String target_uid, Callback resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "UserRemoveFriend", resultCallback);
        return nativeObj.UserRemoveFriend(seqid, target_cid, target_uid);
    }

    /**
     * Checks relations between the target user and the users in the JSON list.
     */
    public boolean GetFriendRelation(String target_cid, String target_uid, String jstr_user_list,
                                     ResultCallback<List<UserRelationData>> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetFriendRelation", resultCallback);
        return nativeObj.GetFriendRelation(seqid, target_cid, target_uid, jstr_user_list);
    }

    /**
     * on_off and flag are passed through unchanged for this group.
     */
    public boolean SetGroupOnOff(String group_id, long on_off, long flag,
                                 Callback resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SetGroupOnOff", resultCallback);
        return nativeObj.SetGroupOnOff(seqid, group_id, on_off, flag);
    }

    /**
     * name, group_id and start_id are passed unchanged, with page_number for paging.
     */
    public boolean SearchGlobalGroup(String name, String group_id, String start_id, long page_number,
                                     ResultCallback<Group> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "SearchGlobalGroup", resultCallback);
        return nativeObj.SearchGlobalGroup(seqid, name, group_id, start_id, page_number);
    }

    /**
     * mark travels with the join request; the outcome is success or failure only.
     */
    public boolean JoinGroup(String group_id, String mark, Callback resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "JoinGroup", resultCallback);
        return nativeObj.JoinGroup(seqid, group_id, mark);
    }

    /**
     * deal carries the decision on the applicant identified by cid and uid; msgid names the
     * application being answered.
     */
    public boolean GroupApplyReply(String group_id, long deal, String target_cid,
                                   String target_uid, String mark, String msgid, Callback resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GroupApplyReply", resultCallback);
        return nativeObj.GroupApplyReply(seqid, group_id, deal, target_cid, target_uid, mark, msgid);
    }

    /**
     * The whole forward request is one parameter string; the reply is a CombineForwardMsgResult.
     */
    public boolean ForwardMsg(String parameter, ResultCallback<CombineForwardMsgResult> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "ForwardMsg", resultCallback);
        return nativeObj.ForwardMsg(seqid, parameter);
    }

    /**
     * Reads a combined message's contents page by page through a PageResultCallback.
     */
    public boolean GetCombineMsg(String parameter, PageResultCallback<Message> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetCombineMsg", resultCallback);
        return nativeObj.GetCombineMsg(seqid, parameter);
    }

    /**
     * flag is passed through; the key arrives as a String through the callback.
     */
    public boolean GetAppKey(long flag, ResultCallback<String> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetAppKey", resultCallback);
        return nativeObj.GetAppKey(seqid, flag);
    }

    /**
     * Both range ends are resolved before logging, so the log shows the real ids. For example,
     * "0"~"-1" is logged as the engine's min id ~ its max id.
     */
    public boolean GetPPChatMsg(String target_cid, String target_uid, String start_msgid,
                                String end_msgid, long kind, long maxnum,
                                PageResultCallback<Message> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetPPChatMsg", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        end_msgid = transformExtremeValue(end_msgid);
        LogUtils.d(TAG, "GetPPChatMsg " + start_msgid + "~" + end_msgid);
        return nativeObj.GetPPChatMsg(seqid, target_cid, target_uid, start_msgid, end_msgid, kind, maxnum);
    }

    /**
     * Group counterpart of GetPPChatMsg with the same sentinel handling and logging.
     */
    public boolean GetGroupMsg(String group_id, String start_msgid, String end_msgid,
                               long kind, long maxnum, PageResultCallback<Message> resultCallback) {
        long seqid = GetSeqId();
        CallbackHandler.registerCallback(seqid, "GetGroupMsg", resultCallback);
        start_msgid = transformExtremeValue(start_msgid);
        end_msgid = transformExtremeValue(end_msgid);
        LogUtils.d(TAG, "GetGroupMsg " + start_msgid + "~" + end_msgid);
        return nativeObj.GetGroupMsg(seqid, group_id, start_msgid, end_msgid, kind, maxnum);
    }

    /**
     * The engine calls this by name, as set in setup. Every JSON string it pushes goes to
     * CallbackHandler.handle, and any exception from handling is caught and printed so it never
     * escapes back into the engine.
     */
    public void IMPublicCallback(String jsonString) {

        try {

            CallbackHandler.handle(jsonString);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the shared static listener; passing null lets the getter fall back to a fake
     * listener on its next call.
     */
    public void setConnectionStatusListener(IConnectionStatusListener listener) {
        mIConnectionStatusListener = listener;
    }

    /**
     * When no listener is set, a FakeConnectStatusListener is created and stored, so callers
     * always get a non-null listener and the same fake instance on later calls.
     */
    public static IConnectionStatusListener getConnectionStatusListener() {
        if (mIConnectionStatusListener == null) {
            mIConnectionStatusListener = new FakeConnectStatusListener();
        }
        return mIConnectionStatusListener;
    }

    /**
     * Replaces the shared message listener; null brings back the fake on the next get.
     */
    public void setReceiveMessageListener(IReceiveMessageListener listener) {
        mIReceiveMessageListener = listener;
    }

    /**
     * When unset, a FakeMessageListener is created and kept, so the getter never returns null.
     */
    public static IReceiveMessageListener getReceiveMessageListener() {
        if (mIReceiveMessageListener == null) {
            mIReceiveMessageListener = new FakeMessageListener();
        }
        return mIReceiveMessageListener;
    }
}
