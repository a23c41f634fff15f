package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.Group;

// Results of an IHandler call, sent back from the IM service to the client.
interface IGroupListCallback {
    void onError(in ErrorMsg error);
    void onSuccess(in List<Group> data);
}
