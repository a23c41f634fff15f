/*
 * Paged counterpart of ResultCallback. onSuccess gets one page of items plus a flag telling
 * whether it is the last page, and the final MainThread variants queue either call through
 * MainHandler.post.
 */
package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.common.MainHandler;
import com.zalmevel.teams.imlib.module.ErrorMsg;

import java.util.List;

public abstract class PageResultCallback<T> {

    /**
     * 成功回调处理
     *
     * @param list         请求的数据
     * @param isListEndReq 是否是最后一页请求
     */
    public abstract void onSuccess(List<T> list, boolean isListEndReq);

    /**
     * 失败处理
     *
     * @param errorMsg 返回错误
     */
    public abstract void onError(ErrorMsg errorMsg);


    /**
     * isLastPage arrives in onSuccess as isListEndReq. The list reference is passed on as is.
     */
    public final void onSuccessMainThread(final List<T> list, final boolean isLastPage){
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(list, isLastPage);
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
