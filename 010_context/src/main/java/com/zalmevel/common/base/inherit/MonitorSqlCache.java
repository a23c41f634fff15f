package com.zalmevel.common.base.inherit;

import java.util.Map;

/**
 * The SQL monitor's per-thread state: whether the request's SQL is cached (the flag travels with an
 * RPC call as the attachment MonitorSqlCacheFlag), the cached statements and the tables' digests.
 */
public class MonitorSqlCache {

    /**
     * Plain ThreadLocals, so threads the request starts do not see these. Values stay on a pooled
     * thread until removed.
     */
    public static final ThreadLocal<Boolean> sqlCacheFlag = new ThreadLocal<>();

    public static final ThreadLocal<Map<String, Object>> sqlThreadLocalCache = new ThreadLocal<>();

    public static final ThreadLocal<Map<String, String>> tableMd5ThreadLocalCache = new ThreadLocal<>();
}
