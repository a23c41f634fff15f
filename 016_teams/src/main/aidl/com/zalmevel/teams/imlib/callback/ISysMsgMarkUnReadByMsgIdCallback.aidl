package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.callback.result.SysMsgMarkUnReadByMsgIdResult;
import com.zalmevel.teams.imlib.module.ErrorMsg;

// Results of an IHandler call, sent back from the IM service to the client.
interface ISysMsgMarkUnReadByMsgIdCallback {
    void onError(in ErrorMsg errorMsg);
    void onSuccess(in SysMsgMarkUnReadByMsgIdResult result);
}
