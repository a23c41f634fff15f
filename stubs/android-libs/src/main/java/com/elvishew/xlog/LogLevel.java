package com.elvishew.xlog;

/**
 * Stand-in for xlog's LogLevel (com.elvishew:xlog, not served by any registry): the levels 016_teams passes to
 * XLog.init.
 */
public class LogLevel {
    /** Every message is logged. */
    public static final int ALL = Integer.MIN_VALUE;
    /** No message is logged. */
    public static final int NONE = Integer.MAX_VALUE;
}
