/*
 * A ResultCallback for read-status results that keeps the page number given at construction for
 * subclasses.
 */
package com.zalmevel.teams.imlib.callback;

import com.zalmevel.teams.imlib.callback.result.GetMsgReadStatusResult;

/**
 * 消息已读状态回调
 */
public abstract class MsgStatusMultiPageCallback extends ResultCallback<GetMsgReadStatusResult>{
    protected int pageIndex;

    public MsgStatusMultiPageCallback(int page){
        this.pageIndex = page;
    }
}
