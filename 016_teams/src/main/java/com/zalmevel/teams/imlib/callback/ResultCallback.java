/*
 * Callback carrying a typed result. onSuccess receives a value of type T and onError an ErrorMsg,
 * and the final MainThread variants capture the argument in a Runnable and queue the call through
 * MainHandler.post.
 */
package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.common.MainHandler;
import com.zalmevel.teams.imlib.module.ErrorMsg;

/**
 * 有返回结果的回调
 */
public abstract class ResultCallback<T> {

    /**
     * 成功回调处理
     *
     * @param result 请求的数据
     */
    public abstract void onSuccess(T result);

    /**
     * 失败处理
     *
     * @param errorMsg 返回错误
     */
    public abstract void onError(ErrorMsg errorMsg);


    /**
     * The result is captured at posting time, so onSuccess later gets the same object that was
     * passed in here.
     */
    public final void onSuccessMainThread(final T result){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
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
