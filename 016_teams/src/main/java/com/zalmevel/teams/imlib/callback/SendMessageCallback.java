/*
 * Delivers MessageAction events, each paired with the UIMessage concerned, or an ErrorMsg on
 * failure. Both paths have final MainThread variants that queue the call through MainHandler.post.
 */
package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.common.MainHandler;
import com.zalmevel.teams.domain.UIMessage;
import com.zalmevel.teams.imlib.module.ErrorMsg;
import com.zalmevel.teams.imlib.module.MessageAction;

public abstract class SendMessageCallback {

    public abstract  void onMessageAction(MessageAction action, UIMessage message);

    public abstract void onError(ErrorMsg errorMsg);

    /**
     * Both arguments are captured as final, so the Runnable delivers exactly the action and
     * message passed in.
     */
    public final void onMessageActionMainThread(final MessageAction action, final UIMessage message){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                onMessageAction(action, message);
            }
        });
    }

    public final void onErrorMainThread(final ErrorMsg errorMsg){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(errorMsg);
            }
        });
    }
}
