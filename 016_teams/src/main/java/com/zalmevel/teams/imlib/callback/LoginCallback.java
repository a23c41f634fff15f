/*
 * Adds a warning path to ResultCallback<User>, so a login reports success, an error, or a
 * BeForceLogoutInfo warning. onLoginWarningMainThread queues the warning through MainHandler.post.
 */
package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.common.MainHandler;
import com.zalmevel.teams.domain.BeForceLogoutInfo;
import com.zalmevel.teams.imlib.module.User;

/**
 * 登录结果回调
 */
public abstract class LoginCallback extends ResultCallback<User> {
    public abstract void onLoginWarning(BeForceLogoutInfo forceLoginInfo);

    public final void onLoginWarningMainThread(final BeForceLogoutInfo forceLoginInfo){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                onLoginWarning(forceLoginInfo);
            }
        });
    }
}
