/*
 * Base for callbacks without a result value. Subclasses implement onSuccess and onError, and
 * callers either invoke these directly or use the final MainThread variants, which wrap the call
 * in a Runnable and queue it through MainHandler.post.
 */
package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.common.MainHandler;
import com.zalmevel.teams.imlib.module.ErrorMsg;

/**
 * LeanCloud风格的回调
 */
public abstract class Callback {

    /**
     * 成功时调用。调用此方法后无需调用onError
     */
    public abstract void onSuccess();

    /**
     * 出错时调用
     *
     * @param errorMsg 错误返回结果
     */
    public abstract void onError(ErrorMsg errorMsg);

    public final void onSuccessMainThread(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess();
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
