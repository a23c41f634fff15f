package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.UserRelationData;

// Results of an IHandler call, sent back from the IM service to the client.
interface ISearchUserFriendsCallback {
    void onError(in ErrorMsg errorMsg);
    void onSuccess(in List<UserRelationData> datas);
}
