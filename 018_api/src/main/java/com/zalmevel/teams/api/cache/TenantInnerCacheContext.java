/*
 * Registered under the bean name "tenant_InnerCacheContext", this resolves a tenant by key with
 * the same cache, lock and remote steps as TenantCacheContext. A miss takes a per-key distributed
 * lock and re-checks the cache before calling RemoteTenantService. A hit for a paying tenant with
 * an empty module list is patched from the pay-module cache, or reloaded remotely when that list
 * is also empty. Any null user-limit field forces a final remote reload.
 */
package com.zalmevel.teams.api.cache;

import com.zalmevel.common.distribution.lock.DistributionLockInterface;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.api.remote.RemoteTenantService;
import com.zalmevel.teams.api.tenant.TenantImpl;
import com.zalmevel.teams.cache.CacheUtils;
import com.zalmevel.teams.cache.MemcacheClient;

import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description:租户缓存上下文
 **/
@Service(value = "tenant_InnerCacheContext")
public class TenantInnerCacheContext {
    private final static Logger logger = LoggerFactory.getLogger(TenantInnerCacheContext.class);

    /**
     * Equals 604,800 seconds, or seven days; each getAndTouch read passes it again.
     */
    private static final int MODULE_PAY_CACHE_TIMEOUT = 60 * 60 * 24 * 7;

    private static final String MODULE_PAY_CACHE_KEY = "MODULE_PAY_LIST_";

    @Autowired
    private MemcacheClient<TenantImpl> tenantInfoCache;

    @Autowired
    private MemcacheClient<List<String>> payModuleCache;

    @RpcReference
    private RemoteTenantService remoteTenantService;

    @Autowired
    private DistributionLockInterface distributionLock;

    /**
     * 加载租户缓存
     *
     * @param tenantKey
     * @return
     */
    public TenantImpl loadCacheTenant(String tenantKey) {
        // A blank or null key yields null immediately.
        if (StringUtils.isBlank(tenantKey)) return null;
        // Lock key and tenant cache key both use this lowercased form, so case variants hit one
        // entry.
        tenantKey = tenantKey.toLowerCase();
        String realTenantCacheKey = TenantModuleCacheKey.TENANT_CACHE_KEY_PREFIX + tenantKey;
        TenantImpl tenant = tenantInfoCache.get(realTenantCacheKey);
        if (Objects.isNull(tenant)) {
            String lockKey = "weaver:tenant-api:loadCacheTenant:initLock:" + tenantKey;
            try {
                // Failures in the locked section are logged in the catch below and not rethrown;
                // tenant may then be null.
                distributionLock.tryLock(lockKey, 60);
                try {
                    //再次获取一下,防止重复去远程获取信息
                    tenant = tenantInfoCache.get(realTenantCacheKey);
                    if (Objects.isNull(tenant)) {
                        tenant = remoteTenantService.loadTenant(tenantKey, true);
                    } else if (tenant.getIsPay() && CollectionUtils.isEmpty(tenant.getPayModuleName())) {
                        List<String> tenantPayModules = getTenantPayModules(tenantKey);
                        if (CollectionUtils.isEmpty(tenantPayModules)) {
                            tenant = remoteTenantService.loadTenant(tenantKey, true);
                        } else {
                            tenant.setPayModuleName(tenantPayModules);
                        }
                    }
                } finally {
                    // The finally block frees the lock even when the remote load throws.
                    distributionLock.unLock(lockKey);
                }
            } catch (Exception e) {
                logger.error("loadCacheTenant error", e);
            }
        } else if (tenant.getIsPay() && CollectionUtils.isEmpty(tenant.getPayModuleName())) {
            // The cache-hit path has no try, so its exceptions propagate.
            List<String> tenantPayModules = getTenantPayModules(tenantKey);
            if (CollectionUtils.isEmpty(tenantPayModules)) {
                tenant = remoteTenantService.loadTenant(tenantKey, true);
            } else {
                tenant.setPayModuleName(tenantPayModules);
            }
        }

        // 用户数上限缺失时从远程重新加载
        if (Objects.nonNull(tenant) && (Objects.isNull(tenant.getAppAuthUserMaxNumbers())
                || Objects.isNull(tenant.getPcAuthUserMaxNumbers())
                || Objects.isNull(tenant.getExternalUserMaxNumbers()))) {
            // Runs after every path, including one that has just loaded remotely.
            tenant = remoteTenantService.loadTenant(tenantKey, true);
        }
        return tenant;
    }

    /**
     * 获取租户付费模块列表
     *
     * @param tenantKey
     * @return
     */
    private List<String> getTenantPayModules(String tenantKey) {
        // Unlike the tenant cache key, this one uppercases the key: "abc" yields
        // MODULE_PAY_LIST_ABC.
        String cacheKey = CacheUtils.getCacheKey(MODULE_PAY_CACHE_KEY + tenantKey.toUpperCase(), String.class);
        return payModuleCache.getAndTouch(cacheKey, MODULE_PAY_CACHE_TIMEOUT);
    }
}
