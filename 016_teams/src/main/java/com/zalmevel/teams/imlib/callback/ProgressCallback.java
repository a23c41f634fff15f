/*
 * Extends Callback with progress and finish events, each with a MainThread variant that queues the
 * call through MainHandler.post.
 */
package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.common.MainHandler;

/**
 * 带进度的回调
 */
public abstract class ProgressCallback extends Callback {
    /**
     * 进度更新
     * @param percent 进度
     */
    public abstract void onProgress(int percent);

    /**
     * Unlike the inherited success and error variants, this one and onFinishMainThread are not
     * final, so a subclass may change how they are dispatched.
     */
    public void onProgressMainThread(final int percent){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(percent);
            }
        });
    }

    /**
     * 执行完毕
     */
    public abstract void onFinish();

    public void onFinishMainThread(){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFinish();
            }
        });

    }
}
