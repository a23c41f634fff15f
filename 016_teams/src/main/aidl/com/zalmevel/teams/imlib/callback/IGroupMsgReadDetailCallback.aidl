package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.callback.result.GroupMsgReadDetailResult;
import com.zalmevel.teams.imlib.module.ErrorMsg;

// Results of an IHandler call, sent back from the IM service to the client.
interface IGroupMsgReadDetailCallback {
    void onError(in ErrorMsg errorMsg);
    void onSuccess(in GroupMsgReadDetailResult result);
}
