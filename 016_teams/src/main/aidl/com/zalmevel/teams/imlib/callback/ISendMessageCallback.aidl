package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.Message;
import com.zalmevel.teams.imlib.module.MessageAction;

// Results of an IHandler call, sent back from the IM service to the client.
interface ISendMessageCallback {
    void onError(in ErrorMsg errorMsg);
    void onMessageAction(in MessageAction messageAction, in Message message);
}
