package com.zalmevel.teams.cache;

/**
 * Cache keys of typed entries: the same id gives one key a type, e.g. getCacheKey("ab12",
 * SessionCacheItem.class) is "SessionCacheItem_ab12".
 */
public class CacheUtils {

    public static String getCacheKey(String key, Class<?> type) {
        // Only the simple name is used, so two types with equal simple names share keys.
        return type.getSimpleName() + "_" + key;
    }
}
