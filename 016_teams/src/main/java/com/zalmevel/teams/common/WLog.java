package com.zalmevel.teams.common;

import android.util.Log;

/**
 * The IM library's log: a message with arguments is formatted with String.format first.
 */
public class WLog {

    private static String format(String msg, Object... args) {
        // Without arguments msg is logged unchanged, so a literal '%' in it cannot throw.
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static void v(String tag, String msg, Object... args) {
        Log.v(tag, format(msg, args));
    }

    /** A debug message under the library's own tag. */
    public static void d(String msg) {
        Log.d("WLog", msg);
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void e(String tag, Throwable t) {
        // t must not be null, because its message is read before logging; that message itself may
        // be null.
        Log.e(tag, t.getMessage(), t);
    }
}
