/*
 * Holds the cache key strings shared by the tenant cache classes. TENANT_CACHE_KEY_PREFIX prefixes
 * lowercased tenant keys, and the two flag keys ending in ENABLE_NEW and ENABLE_TENANT_CONTR are
 * read and seeded by TenantCommonCacheProcessor.
 */
package com.zalmevel.teams.api.cache;

/**
 * @description:租户模块相关缓存Key
 **/
public class TenantModuleCacheKey {
    public static final String TENANT_MODULE = "TENANT_MODULE";

    public static final String TENANT_MODULE_LICENSE_CACHE_KEY = "TENANT_MODULE_LICENSE_LIST_";

    public static final String TENANT_MODULE_LICENSE_ENABLE_CACHE_KEY = "TENANT_MODULE_LICENSE_ENABLE_";

    public static final String TENANT_MODULE_LICENSE_ALL_TEAMS_CACHE_KEY = "TENANT_MODULE_LICENSE_ALL_TEAMS_CACHE_KEY";

    public static final String TENANT_MODULE_LICENSE_ENABLE_NEW_CACHE_KEY = "TENANT_MODULE_LICENSE_ENABLE_NEW";

    public static final String TENANT_MODULE_LICENSE_ENABLE_TENANT_CONTR = "TENANT_MODULE_LICENSE_ENABLE_TENANT_CONTR";

    /**
     * For example, tenant "abc" is cached under BASIC_TENANT_abc.
     */
    public static final String TENANT_CACHE_KEY_PREFIX = "BASIC_TENANT_";
}
