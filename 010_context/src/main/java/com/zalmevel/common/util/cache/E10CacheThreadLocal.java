package com.zalmevel.common.util.cache;

import java.util.Map;

/**
 * Cache entries read during the call on this thread; the provider side of an RPC call drops them
 * when the call ends.
 */
public class E10CacheThreadLocal {

    /**
     * Not inherited. A value left set stays on a reused thread.
     */
    public static final ThreadLocal<Map<String, Object>> cacheThread = new ThreadLocal<>();
}
