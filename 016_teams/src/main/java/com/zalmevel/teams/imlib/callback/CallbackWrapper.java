/*
 * Holds a callback that can be dropped. cancel clears the reference, so getCallback returns null
 * afterwards, and isCanceled is also true when the wrapper was built with null.
 */
package com.zalmevel.teams.imlib.callback;

/**
 * 回调包装器
 */
public class CallbackWrapper<T> implements Cancelable{
    private T callback;
    private boolean canceled = false;

    @Override
    public boolean isCanceled() {
        return canceled || callback == null;
    }

    @Override
    public void cancel() {
        canceled = true;
        callback = null;
    }

    public CallbackWrapper(T callback) {
        this.callback = callback;
    }

    public T getCallback() {
        return callback;
    }
}
