package com.zalmevel.common.cas.context;

/**
 * The signed-in user of the request on this thread, set by the security chain and removed by the
 * filters when the request ends or comes from another server.
 */
public class WeaverCasThreadLocal {

    private static final ThreadLocal<WeaverCasBasicInfo> INFO = new ThreadLocal<>();

    public static void set(WeaverCasBasicInfo info) {
        INFO.set(info);
    }

    public static WeaverCasBasicInfo get() {
        return INFO.get();
    }

    /**
     * With pooled threads a missed remove leaves this user for the next request on the thread.
     */
    public static void remove() {
        INFO.remove();
    }
}
