package com.zalmevel.teams.utils;

import android.util.Log;

/**
 * Debug log of the IM library; stackTrace logs a message with the stack that led to it.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void stackTrace(String tag, String msg) {
        // The Throwable is never thrown. It only records the stack that led to this call.
        Log.d(tag, msg, new Throwable(msg));
    }
}
