/*
 * Collects CallbackWrappers so they can be cancelled together. cancelAll runs only once: it swaps
 * the set out under the lock and then cancels each wrapper outside it. Any wrapper added after
 * that is cancelled at once instead of being stored.
 */
package com.zalmevel.teams.imlib.callback;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * An observer that manages CallbackWrapper subscriptions through add.
 */
public class CompositeCallbackWrapper{

    /**
     * Set to null once cancelAll runs. CallbackWrapper keeps identity equality, so adding the same
     * wrapper twice stores it once.
     */
    private Set<CallbackWrapper> callbackWrappers;
    private volatile boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Adds a callback as CallbackWrapper to this container.
     *
     * @param callbackWrapper the subscription to add
     */
    public void add(CallbackWrapper callbackWrapper) {
        // The volatile flag is checked again inside the lock, so cancelAll cannot null the set
        // between the check and the add.
        if (canceled == false) {
            synchronized (this) {
                if (canceled == false) {
                    callbackWrappers.add(callbackWrapper);
                    return;
                }
            }
        }
        // canceled == true
        callbackWrapper.cancel();
    }

    public CompositeCallbackWrapper() {
        this.callbackWrappers = new HashSet<CallbackWrapper>();
    }

    /**
     * 取消所有订阅
     * 在Activity的onDestroy里面调用这个方法即可
     */
    public void cancelAll() {
        if (canceled) {
            return;
        }
        Collection<CallbackWrapper> unsubscribe;
        synchronized (this) {
            if (canceled) {
                return;
            }
            canceled = true;
            unsubscribe = callbackWrappers;
            callbackWrappers = null;
        }

        cancelFromAll(unsubscribe);
    }

    private static void cancelFromAll(Collection<CallbackWrapper> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        // A Throwable from one wrapper is printed and skipped, so the remaining wrappers are still
        // cancelled.
        for (CallbackWrapper callbackWrapper : subscriptions) {
            try {
                callbackWrapper.cancel();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
