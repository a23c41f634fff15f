package com.zalmevel.teams.imlib;
import android.content.Context;
import android.content.res.AssetManager;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalmevel.teams.common.GsonUtil;
import com.zalmevel.teams.common.MainHandler;
import com.zalmevel.teams.common.WLog;
import com.zalmevel.teams.constant.ConnectionStatus;
import com.zalmevel.teams.constant.EnableFlagMask;
import com.zalmevel.teams.db.IMDatabase;
import com.zalmevel.teams.db.MsgTemplateDao;
import com.zalmevel.teams.db.mapper.SysGroupMapper;
import com.zalmevel.teams.db.mapper.SysTypeMapper;
import com.zalmevel.teams.domain.BeForceLogoutInfo;
import com.zalmevel.teams.imlib.bean.SysGroupData;
import com.zalmevel.teams.imlib.bean.TokenData;
import com.zalmevel.teams.imlib.callback.Callback;
import com.zalmevel.teams.imlib.callback.CallbackWrapper;
import com.zalmevel.teams.imlib.callback.ILoginCallback;
import com.zalmevel.teams.imlib.callback.LoginCallback;
import com.zalmevel.teams.imlib.callback.ResultCallback;
import com.zalmevel.teams.imlib.callback.result.BeForceLogoutObject;
import com.zalmevel.teams.imlib.common.MessageCreator;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.User;
import com.zalmevel.teams.imlib.module.UserDetail;
import com.zalmevel.teams.net.HttpService;
import com.zalmevel.teams.net.connect.NetworkChangedListener;
import com.zalmevel.teams.net.data.ResourceData;
import com.zalmevel.teams.net.data.ResourceVersionData;
import com.zalmevel.teams.utils.CacheUtils;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeaverIMClient implements NetworkChangedListener {
    public static final String TAG = WeaverIMClient.class.getSimpleName();
    private int mLoginStatus = 1;
    private ConnectionStatus mConnectionStatus = ConnectionStatus.DISCONNECTED; // 连接状态
    private User mCurrentUser;  // 当前用户
    private Context mContext;
    private ExecutorService mCachedThreadPool;
    private CountDownLatch mDatabaseLatch;
    private CountDownLatch mCdnConfigLatch;
    private CountDownLatch initImClientLatch;

    private static StatusListener sStatusListener;

    // im lib
    private IHandler mLibHandler;
    private MessageCreator messageCreator;
    private SysTypeMapper sysTypeMapper;
    private SysGroupMapper sysGroupMapper;


    /**
     * Relogin uses only persisted credentials; it does nothing without a stored app key and ticket
     * or when relogin has been disallowed, and it reinitialises the client before logging in.
     */
    private void reLoginIm(LoginCallback callback) {
        WLog.d(TAG, "WeaverIMClient#reLoginIm", new Object[0]);
        if (TextUtils.isEmpty(SharedPreferencesUtil.getImAppKey())
                || TextUtils.isEmpty(SharedPreferencesUtil.getImTicket())) {
            WLog.d(TAG, "reLoginIm: appKey is null or ticket is null", new Object[0]);
            return;
        }
        if (SharedPreferencesUtil.isAllowReLogin()) {
            WLog.d(TAG, "可以重新登录, callback: " + callback, new Object[0]);
            initImClient(SharedPreferencesUtil.getImAppKey(), SharedPreferencesUtil.getImTicket(),
                    SharedPreferencesUtil.getUserAccount(), SharedPreferencesUtil.getDeviceId(),
                    SharedPreferencesUtil.getPushTag(), SharedPreferencesUtil.getPushToken());
            loginIm(SharedPreferencesUtil.getLoginCid(), SharedPreferencesUtil.getLoginUid(), mLoginStatus, callback, true);
        } else {
            WLog.d(TAG, "im 退出未重新登录", new Object[0]);
        }
    }

    ////////////////////////////////////////////LOGIN START////////////////////////////////////////////////////////

    /**
     * 登陆im
     * 功能描述：
     * 先调用buildToken申请token 再将获取到的token 进行登陆 完事之后会 调用IM的 callBack
     */
    public CallbackWrapper loginIm(String cid, String uid, int status, LoginCallback callback) {
        return loginIm(cid, uid, status, callback, false);
    }

    // 登陆im
    private CallbackWrapper loginIm(String cid, String uid, int status, LoginCallback callback, final boolean isReLogin) {
        final CallbackWrapper<LoginCallback> callbackWrapper = new CallbackWrapper<>(callback);
        if (mContext == null || TextUtils.isEmpty(cid) || TextUtils.isEmpty(uid)) {
            if (callback != null) callback.onError(ErrorMsg.PARAM_ERROR_MSG);
            return callbackWrapper;
        }
        // Watchdog: 5 seconds after any login request, if the connection is still not CONNECTED, a
        // CONNECTING state is reset to DISCONNECTED and a reconnect is scheduled. It is posted
        // before the duplicate-relogin filter below, so even a filtered relogin arms one.
        MainHandler.postDelay(new Runnable() {
            @Override
            public void run() {
                WLog.d(TAG, "after loginIm 5s, ConnectionStatus: " + mConnectionStatus.name(), new Object[0]);
                if (mConnectionStatus != ConnectionStatus.CONNECTED) {
                    if (mConnectionStatus == ConnectionStatus.CONNECTING) {
                        mConnectionStatus = ConnectionStatus.DISCONNECTED;
                    }
                    postReconnectRunnable();
                }
            }
        }, 5000);
        // A relogin that arrives while a connection attempt is in progress is dropped so attempts
        // do not pile up; a first-time login is never filtered here.
        if (isReLogin && mConnectionStatus == ConnectionStatus.CONNECTING) {
            WLog.d(TAG, "已经在登陆，过滤本次重连, mConnectionStatus: " + mConnectionStatus.name(), new Object[0]);
            return callbackWrapper;
        }

        final long start = System.currentTimeMillis();
        SharedPreferencesUtil.saveLoginCid(cid);
        SharedPreferencesUtil.saveLoginUid(uid);
        mCurrentUser = new User(cid, uid);
        messageCreator = new MessageCreator(uid, cid, "");
        SharedPreferencesUtil.saveAllowReLogin(true);
        // Only a fresh login rebuilds the database and re-arms the latches; a relogin reuses
        // whatever latches remain from the previous login.
        if (!isReLogin) {
            prepareDatabase();
        }
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.CONNECTING);
                if (initImClientLatch != null) {
                    // Waits at most 3 seconds for client initialisation; a timeout does not abort
                    // the login, it proceeds with whatever state exists.
                    initImClientLatch.await(3, TimeUnit.SECONDS);
                }
                WLog.d(TAG, "请求登陆, cid: " + cid + ", uid: " + uid, new Object[0]);

                TokenData token = null;
                String tokenJson = "";
                try {
                    tokenJson = buildToken(cid, uid, SharedPreferencesUtil.getImTicket());
                    token = GsonUtil.getObject(tokenJson, TokenData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both an empty or unparseable token response and a response without data end here
                // and schedule a reconnect instead of reporting an error to the caller.
                if (token == null || token.data == null) {
                    WLog.d(TAG, "请求登陆: 1, token 获取失败. postReconnectRunnable. 3s 后重试", new Object[0]);
                    postReconnectRunnable();
                    return;
                }
                WLog.d(TAG, "请求登陆: 1, token 获取成功", new Object[0]);
                // Gives prepareDatabase up to 5 seconds to finish the CDN resource refresh so the
                // saved sys group below is as fresh as possible; on timeout the older saved copy
                // is used.
                if (mCdnConfigLatch != null) {
                    try {
                        mCdnConfigLatch.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                String gCid = token.data.gcid;
                SharedPreferencesUtil.saveGCid(gCid);
                String sysGroup = SharedPreferencesUtil.getSysGroupResource();
                try {
                    // With no saved sys group resource, the empty value is passed to the login
                    // call and no sys group rows are written.
                    if (!TextUtils.isEmpty(sysGroup)) {
                        sysGroup = checkTeamLevelSysGroup(token, sysGroup, gCid, cid);
                        WLog.d(TAG, "请求登陆: 3, 获取已保存的 sysGroup", new Object[0]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mLibHandler.LoginIm(gCid, cid, uid, status, tokenJson, sysGroup, new ILoginCallback.Stub() {
                    @Override
                    public void onSuccess(final User user, final String enableFlag) {
                        SharedPreferencesUtil.saveEnableFlag(enableFlag);
                        final long flag1 = System.currentTimeMillis();
                        WLog.d(TAG, (isReLogin ? "重连" : "登陆") + "成功, cost: " + (flag1 - start) + ", user: " + user.toString(), new Object[0]);
                        mCurrentUser = user;
                        sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.CONNECTED);
                        runOnWorkThread(new Executable() {
                            @Override
                            public void run() throws Exception {
                                final long flag2 = System.currentTimeMillis();
                                WLog.d(TAG, "[login] prepare user info, cost: " + (flag2 - flag1), new Object[0]);
                                UserDetail me = CacheUtils.getCachedUserDetail(user.getCid(), user.getUid());
                                // The server user detail is fetched only on a cache miss; an empty
                                // result or a null first entry fails the login with
                                // SYNC_USER_INFO_ERROR even though the connection already reported
                                // CONNECTED.
                                if (me == null) {
                                    List<UserDetail> userDetailList = internalGetUserInfo(Collections.singletonList(user));
                                    if (userDetailList.isEmpty() || userDetailList.get(0) == null) {
                                        // A canceled wrapper suppresses every callback, but the
                                        // login work itself keeps running.
                                        if (!callbackWrapper.isCanceled())
                                            callbackWrapper.getCallback().onErrorMainThread(ErrorMsg.SYNC_USER_INFO_ERROR);
                                        return;
                                    }
                                    me = userDetailList.get(0);
                                    CacheUtils.cacheUserDetail(me);
                                }

                                final long flag3 = System.currentTimeMillis();
                                WLog.d(TAG, "[login] user info prepared, cost: " + (flag3 - flag2), new Object[0]);
                                SharedPreferencesUtil.saveLoginName(me.getName());
                                SharedPreferencesUtil.saveLoginAvatar(me.getHead_pic());
                                // Rebuilt with the real display name; the creator made before
                                // login used an empty name.
                                messageCreator = new MessageCreator(user.getUid(), user.getCid(), me.getName());
                                if (!callbackWrapper.isCanceled())
                                    callbackWrapper.getCallback().onSuccessMainThread(user);
                            }
                        });
                        getMsgRemindCfg(null);
                    }

                    @Override
                    public void onFail(ErrorMsg errorMsg, BeForceLogoutObject forceLoginInfo) {
                        WLog.d(TAG, "login im onFail, code: " + errorMsg.getErrorCode(), new Object[0]);
                        BeForceLogoutInfo info = forceLoginInfo == null ? null : BeForceLogoutInfo.transformBeForceLogoutObject(forceLoginInfo);
                        if (!callbackWrapper.isCanceled())
                            callbackWrapper.getCallback().onLoginWarningMainThread(info);
                        // After a login failure the warning is delivered first, then a relogin is
                        // attempted with the same callback, subject to the stored allow-relogin
                        // flag.
                        reLoginIm(callbackWrapper.getCallback());
                    }

                    @Override
                    public void onError(ErrorMsg errorMsg) {
                        WLog.d(TAG, "登陆失败，msg：" + errorMsg.getErrorMsg(), new Object[0]);
                        // onError only marks the state DISCONNECTED; it schedules no reconnect
                        // itself, which is left to the 5 second watchdog.
                        sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.DISCONNECTED);
                        if (!callbackWrapper.isCanceled()) callbackWrapper.getCallback().onErrorMainThread(errorMsg);
                    }
                });
            }
        });
        return callbackWrapper;
    }

    private void prepareDatabase() {
        mDatabaseLatch = new CountDownLatch(1);
        mCdnConfigLatch = new CountDownLatch(1);
        mCachedThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                WLog.d(TAG, "prepare Database...", new Object[0]);
                long startTime = System.currentTimeMillis();
                int localI18nVersion = 0;
                try {
                    IMDatabase.invalidate();
                    WLog.d(TAG, "database invalidate, cost " + (System.currentTimeMillis() - startTime) + "ms", new Object[0]);
                    localI18nVersion = readLocalI18nResource();
                    WLog.d(TAG, "local resource prepared, cost " + (System.currentTimeMillis() - startTime) + "ms", new Object[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The database latch is released in finally so waiters are never left blocked
                    // even if invalidation or the asset read throws; it is nulled so a second
                    // countDown cannot happen from this task.
                    if (mDatabaseLatch != null) {
                        mDatabaseLatch.countDown();
                        mDatabaseLatch = null;
                    }
                }
                // The sys group asset is read after the database latch is released, so only the
                // CDN latch covers it and the network refresh.
                int localSysGroupVersion = readLocalSysGroupResource();
                try {
                    readNetworkResources(localI18nVersion, localSysGroupVersion);
                    clearOutdatedRevokedMsg();
                    WLog.d(TAG, "database all prepared, cost " + (System.currentTimeMillis() - startTime) + "ms", new Object[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The CDN latch is counted down even on failure; the login thread waits on it
                    // for at most 5 seconds either way.
                    if (mCdnConfigLatch != null) {
                        mCdnConfigLatch.countDown();
                    }
                }
            }
        });
    }

    @WorkerThread
    private void readNetworkResources(int localI18nVersion, int localSysGroupVersion) {
        WLog.d(TAG, "请求登陆: 2, read Network Resources", new Object[0]);
        Gson gson = new Gson();
        String url = SharedPreferencesUtil.getSocketResourceHost() + "config/summary?time=" + System.currentTimeMillis();
        List<ResourceVersionData> resourceDataList = gson.fromJson(HttpService.process(url), new TypeToken<List<ResourceVersionData>>() {
        }.getType());
        if (resourceDataList == null || resourceDataList.isEmpty()) {
            WLog.d(TAG, "请求登陆: 2, resourceDataList is null or empty. ", new Object[0]);
            return;
        }

        for (ResourceVersionData data : resourceDataList) {
            if (data.type == 1) {
                MsgTemplateDao dao = IMDatabase.getInstance().msgTemplateDao();
                String updateResourceUrl = data.url;
                // Incremental update only when the local i18n version lies strictly inside
                // (minVer, version); the local version is then appended to the URL as
                // "_<localVersion>" to fetch a delta. Example: minVer 100, local 153, version 160
                // fetches url_153.
                if (data.minVer < localI18nVersion && localI18nVersion < data.version) {
                    updateResourceUrl += "_" + localI18nVersion;
                } else if (data.version != localI18nVersion) {
                    dao.truncateTable();
                } else {
                    continue;
                }
                Map<String, ResourceData> resourceData = gson.fromJson(HttpService.process(updateResourceUrl), new TypeToken<Map<String, ResourceData>>() {
                }.getType());
                WLog.d(TAG, "请求登陆: 2, cdn service return size: " + resourceData.size(), new Object[0]);
                dao.insertTemplates(ResourceData.transformData(resourceData));
                SharedPreferencesUtil.saveSocketResourceVersion(data.version);
            } else if (data.type == 2) {
                // Sys group resources are replaced wholesale, and only when the server version is
                // newer than the local one.
                if (data.version > localSysGroupVersion) {
                    String updateResourceUrl = data.url;
                    String newSysGroupResource = HttpService.process(updateResourceUrl);
                    SharedPreferencesUtil.saveSysGroupResource(newSysGroupResource);
                    SharedPreferencesUtil.saveSysGroupResourceVersion(data.version);
                    WLog.d(TAG, "请求登陆: 2, sysGroup 获取成功", new Object[0]);
                } else {
                    WLog.d(TAG, "请求登陆: 2, 本地 sysGroup 已是最新", new Object[0]);
                }
            }
        }
    }

    @WorkerThread
    private int readLocalI18nResource() {
        int localVersion = SharedPreferencesUtil.getSocketResourceVersion();
        // Assets are bundled at version 153; they are loaded only when the stored version is below
        // that, and the stored version is raised to 153 only if the whole load succeeds.
        if (localVersion < 153) {
            WLog.d(TAG, "read local resource...", new Object[0]);
            AssetManager mAssetManager = mContext.getAssets();
            InputStream is = null;
            try {
                is = mAssetManager.open("I18N");
                // available() is used as the full asset size and a single read() fills the buffer.
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                String json = new String(buffer, "utf-8");
                is.close();
                Gson gson = new Gson();
                Map<String, ResourceData> resourceData = gson.fromJson(json, new TypeToken<Map<String, ResourceData>>() {
                }.getType());
                WLog.d(TAG, "read local resource, size: " + resourceData.size(), new Object[0]);
                MsgTemplateDao dao = IMDatabase.getInstance().msgTemplateDao();
                dao.insertTemplates(ResourceData.transformData(resourceData));
                localVersion = 153;
                SharedPreferencesUtil.saveSocketResourceVersion(localVersion);
                WLog.d(TAG, "read local i18n resource complete.", new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return localVersion;
    }

    @WorkerThread
    private int readLocalSysGroupResource() {
        int localVersion = SharedPreferencesUtil.getSysGroupResourceVersion();
        // Bundled sys group asset is version 46; same rule as the i18n asset, and it is stored raw
        // as JSON in preferences rather than in the database.
        if (localVersion < 46) {
            WLog.d(TAG, "read local resource...", new Object[0]);
            AssetManager mAssetManager = mContext.getAssets();
            InputStream is = null;
            try {
                is = mAssetManager.open("SYS_GROUP");
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                String json = new String(buffer, "utf-8");
                is.close();
                SharedPreferencesUtil.saveSysGroupResource(json);
                localVersion = 46;
                SharedPreferencesUtil.saveSysGroupResourceVersion(localVersion);
                WLog.d(TAG, "read local sys group resource complete.", new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return localVersion;
    }

    // 通过ticket构建token
    @WorkerThread
    private String buildToken(String cid, String uid, String ticket) {
        String url = SharedPreferencesUtil.getImHost() + "imApi/user/buildToken.json";
        JSONObject params = new JSONObject();
        try {
            params.put("cid", cid);
            params.put("uid", uid);
            params.put("ticket", ticket);
            // clientType 1 is sent with every token request; a JSON error yields an empty string,
            // which the caller treats as a token failure.
            params.put("clientType", 1);
            return HttpService.postJson(url, params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    private String checkTeamLevelSysGroup(TokenData tokenData, String sysGroup, String gcid, String cid) {
        SysGroupData data1 = GsonUtil.getObject(sysGroup, SysGroupData.class);
        SysGroupData merged = data1;
        try {
            TokenData.DataBean data = tokenData.data;
            // The custom sys group is fetched only when the token config enables it; the summary's
            // first entry gives the URL of the custom data, which is merged over the saved data.
            if (data != null && EnableFlagMask.isCustomSysGroupEnabled(data.config)) {
                String url = SharedPreferencesUtil.getImHost() + String.format("config/%s/%s/summary", gcid, cid);
                String customSysGroup = HttpService.process(url);
                if (!TextUtils.isEmpty(customSysGroup)) {
                    JSONArray array = new JSONArray(customSysGroup);
                    JSONObject custom = array.getJSONObject(0);
                    url = custom.optString("url");
                    customSysGroup = HttpService.process(url);
                    SysGroupData data2 = GsonUtil.getObject(customSysGroup, SysGroupData.class);
                    merged = SysGroupData.merge(data1, data2);
                    sysGroup = GsonUtil.toJson(merged);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when no custom data was fetched or the fetch failed, so the saved groups and
        // types are always written; a saved resource that cannot be parsed throws here to the
        // caller.
        IMDatabase.getInstance().sysGroupDao().insertSysGroups(sysGroupMapper.transformSysGroupData(merged.groups));
        IMDatabase.getInstance().sysTypeDao().insertSysTypes(sysTypeMapper.transformSysTypeData(merged.types));
        return sysGroup;
    }

    private boolean checkIpcHandler() {
        return checkIpcHandler(null);
    }

    /**
     * Returns false and schedules a binder reconnect when the IPC handler is missing; the error
     * goes only to Callback or ResultCallback instances, other objects get nothing.
     */
    private boolean checkIpcHandler(Object callback) {
        if (mLibHandler == null) {
            postBinderReconnectRunnable();
            if (callback != null) {
                if (callback instanceof Callback)
                    ((Callback) callback).onErrorMainThread(ErrorMsg.IPC_DISCONNECT);
                else if (callback instanceof ResultCallback)
                    ((ResultCallback) callback).onErrorMainThread(ErrorMsg.IPC_DISCONNECT);
            }
            return false;
        }
        return true;
    }

    /**
     * A login is treated as present whenever a cid is stored; clearLoginCache blanks it on logout.
     */
    private boolean checkLoginParams(Object callback) {
        if (TextUtils.isEmpty(SharedPreferencesUtil.getLoginCid())) {
            if (callback instanceof Callback)
                ((Callback) callback).onErrorMainThread(ErrorMsg.NEED_LOGIN);
            else if (callback instanceof ResultCallback)
                ((ResultCallback) callback).onErrorMainThread(ErrorMsg.NEED_LOGIN);
            return false;
        }
        return true;
    }

    private void clearLoginCache() {
        // 清除登录信息
        SharedPreferencesUtil.saveAllowReLogin(false);
        SharedPreferencesUtil.saveLoginUid("");
        SharedPreferencesUtil.saveLoginCid("");
        SharedPreferencesUtil.saveLoginName("");
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////  base interface start  ////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////

    // 退出im登录并清除登录信息
    public void logoutIm() {
        // State is set to LOGOUT and the cache is cleared before the remote logout runs, so a
        // pending watchdog or relogin sees the logged-out state.
        sStatusListener.onStatusChange(mConnectionStatus = ConnectionStatus.LOGOUT);
        clearLoginCache();
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.LogoutIm();
            }
        });
    }

    // 强制登陆im
    public void forceLoginIm() {
        runOnWorkThread(new Executable() {
            @Override
            public void run() throws Exception {
                mLibHandler.ForceLoginIm();
            }
        });
    }

}
