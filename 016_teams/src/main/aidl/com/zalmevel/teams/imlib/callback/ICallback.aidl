package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.module.ErrorMsg;

// Results of an IHandler call, sent back from the IM service to the client.
interface ICallback {
    void onSuccess();
    void onError(in ErrorMsg errorMsg);
}
