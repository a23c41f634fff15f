package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.callback.result.SyncSysMsgResult;
import com.zalmevel.teams.imlib.module.ErrorMsg;

// Results of an IHandler call, sent back from the IM service to the client.
interface ISyncSysMsgCallback {
    void onError(in ErrorMsg error);
    void onSuccess(in SyncSysMsgResult data);
}
