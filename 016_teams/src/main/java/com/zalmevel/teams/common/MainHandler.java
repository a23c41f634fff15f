package com.zalmevel.teams.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs code on the main (UI) thread: the IM callbacks deliver their results through it.
 */
public class MainHandler {
    /**
     * The handler is bound to the main looper, so posted work runs on the UI thread whichever
     * thread posts it.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelay(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
