package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.module.ErrorMsg;

// Results of an IHandler call, sent back from the IM service to the client.
interface IGetChannelIdCallback {
    void onError(in ErrorMsg errorMsg);
    void onSuccess(String channelId);
}
