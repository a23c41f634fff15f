package com.elvishew.xlog;

/**
 * Stand-in for xlog's XLog (com.elvishew:xlog, not served by any registry): 016_teams only calls init, which sets
 * the level below which log messages are dropped.
 */
public class XLog {
    static int sLogLevel = LogLevel.ALL;

    public static void init(int logLevel) {
        sLogLevel = logLevel;
    }
}
