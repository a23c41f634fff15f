/*
 * Reads two on/off flags from a string cache. A missing or blank flag is first seeded with "on"
 * and counts as enabled, so a flag reads as off only after something stores a different value.
 */
package com.zalmevel.teams.api.cache;

import com.zalmevel.teams.cache.MemcacheClient;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TenantCommonCacheProcessor {
    @Autowired
    private MemcacheClient<String> strCache;

    public boolean cacheEnable() {
        String o = strCache.get(TenantModuleCacheKey.TENANT_MODULE_LICENSE_ENABLE_NEW_CACHE_KEY);
        if (StringUtils.isBlank(o)) {
            strCache.set(TenantModuleCacheKey.TENANT_MODULE_LICENSE_ENABLE_NEW_CACHE_KEY, "on");
        }
        // "ON", "on" or blank gives true; "off" or any other text gives false.
        return StringUtils.isBlank(o) || "on".equalsIgnoreCase(o);
    }

    public boolean tenantCloseModuleLimit() {
        String o = strCache.get(TenantModuleCacheKey.TENANT_MODULE_LICENSE_ENABLE_TENANT_CONTR);
        if (StringUtils.isBlank(o)) {
            strCache.set(TenantModuleCacheKey.TENANT_MODULE_LICENSE_ENABLE_TENANT_CONTR, "on");
        }
        return StringUtils.isBlank(o) || "on".equalsIgnoreCase(o);
    }
}
