package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.callback.result.BeForceLogoutObject;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.User;

// Results of an IHandler call, sent back from the IM service to the client.
interface ILoginCallback {
    void onError(in ErrorMsg errorMsg);
    void onFail(in ErrorMsg errorMsg, in BeForceLogoutObject forceLoginInfo);
    void onSuccess(in User user, String enableFlag);
}
