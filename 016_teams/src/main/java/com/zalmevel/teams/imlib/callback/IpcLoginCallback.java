/*
 * Receives a login outcome in one of three forms: success with user and ticket, a failure with
 * BeForceLogoutObject details, or a plain error. onFail does nothing by default.
 */
package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.callback.result.BeForceLogoutObject;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.User;

/**
 * 单点登录 - 登录结果回调
 * 此结果不在主线程中回调
 */
public abstract class IpcLoginCallback {

    public abstract void onSuccess(User me, String ticket);

    public void onFail(ErrorMsg errorMsg, BeForceLogoutObject forceLoginInfo){}

    public abstract void onError(ErrorMsg errorMsg);
}
