package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.UserStatus;

// Results of an IHandler call, sent back from the IM service to the client.
interface IGetStatusCallback {
    void onError(in ErrorMsg errorMsg);
    void onSuccess(in List<UserStatus> userStatusList);
}
