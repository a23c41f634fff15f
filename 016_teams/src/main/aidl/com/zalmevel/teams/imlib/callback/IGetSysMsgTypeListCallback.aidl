package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.SysType;

// Results of an IHandler call, sent back from the IM service to the client.
interface IGetSysMsgTypeListCallback {
    void onSuccess(in List<SysType> sysTypes);
    void onError(in ErrorMsg errorMsg);
}
