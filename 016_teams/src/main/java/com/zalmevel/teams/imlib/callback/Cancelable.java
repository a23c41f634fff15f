package com.zalmevel.teams.imlib.callback;

/**
 * 支持取消的
 */
public interface Cancelable {
    /**
     * 是否已经取消
     */
    boolean isCanceled();
    /**
     * 取消
     */
    void cancel();
}
