package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.callback.result.SyncMessageData;
import com.zalmevel.teams.imlib.module.ErrorMsg;

// Results of an IHandler call, sent back from the IM service to the client.
interface ISyncMessageCallback {
    void onError(in ErrorMsg error);
    void onSuccess(in SyncMessageData data);
}
