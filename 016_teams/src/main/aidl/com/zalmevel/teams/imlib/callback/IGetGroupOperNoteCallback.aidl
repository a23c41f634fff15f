package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.GroupOp;

// Results of an IHandler call, sent back from the IM service to the client.
interface IGetGroupOperNoteCallback {
    void onError(in ErrorMsg errorMsg);
    void onSuccess(in List<GroupOp> groupOpList);
}
