package com.zalmevel.framework.log4j2.container;

/**
 * Tags of the thread a piece of work runs on: the main thread of a request or an incoming call, a
 * message queue consumer's thread, a scheduled job's key, and whether the HTTP log is sharded.
 */
public class MainThreadTagContainer {

    /**
     * Unset reads return null, not false, so unboxing them directly throws. Nothing here clears
     * them.
     */
    public static final ThreadLocal<Boolean> isMainThread = new ThreadLocal<>();

    public static final ThreadLocal<Boolean> isMQThread = new ThreadLocal<>();

    public static final ThreadLocal<String> jobKeyThreadContext = new ThreadLocal<>();

    public static final ThreadLocal<Boolean> shardingHttpLog = new ThreadLocal<>();
}
