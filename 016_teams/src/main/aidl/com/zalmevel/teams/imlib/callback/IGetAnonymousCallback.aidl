package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.module.Anonymous;
import com.zalmevel.teams.imlib.module.ErrorMsg;

// Results of an IHandler call, sent back from the IM service to the client.
interface IGetAnonymousCallback {
    void onError(in ErrorMsg error);
    void onSuccess(in Anonymous anonymous);
}
