/*
 * Holds one callback object of any type in a public field that callers may reassign.
 */
package com.zalmevel.teams.imlib.ipc;

/**
 * description: 回调回代理类
 */

public class IpcCallbackProxy<T> {

    public T callback;

    public IpcCallbackProxy(T callback) {
        this.callback = callback;
    }
}
