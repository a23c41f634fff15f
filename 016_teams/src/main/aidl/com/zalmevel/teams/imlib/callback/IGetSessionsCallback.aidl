package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.IMSession;

// Results of an IHandler call, sent back from the IM service to the client.
interface IGetSessionsCallback {
    void onError(in ErrorMsg errorMsg);
    void onSuccess(in List<IMSession> iMSession);
}
