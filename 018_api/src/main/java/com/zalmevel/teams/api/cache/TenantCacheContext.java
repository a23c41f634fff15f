/*
 * Looks up a tenant record by key, reading the shared tenant cache first and falling back to
 * RemoteTenantService. On a cache miss it takes a distributed lock built from the key and re-reads
 * the cache. It then loads remotely only if the entry is still absent. For a cached paying tenant
 * with no module list, it fills the list from a separate pay-module cache, or reloads remotely if
 * that cache is empty too. This method itself writes nothing back to either cache.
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
@Service
public class TenantCacheContext {
    private final static Logger logger = LoggerFactory.getLogger(TenantCacheContext.class);

    /**
     * 60*60*24*7 = 604,800, the number of seconds in seven days. It is passed to getAndTouch on
     * every pay-module read.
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
        // A null or blank key returns null before any cache, lock or remote access.
        if (StringUtils.isBlank(tenantKey)) return null;
        // Lowercasing makes "AbC" and "abc" share the cache entry BASIC_TENANT_abc and the same
        // lock key.
        tenantKey = tenantKey.toLowerCase();
        String realTenantCacheKey = TenantModuleCacheKey.TENANT_CACHE_KEY_PREFIX + tenantKey;
        TenantImpl tenant = tenantInfoCache.get(realTenantCacheKey);
        if (Objects.isNull(tenant)) {
            String lockKey = "weaver:tenant-api:loadCacheTenant:initLock:" + tenantKey;
            try {
                // Any exception from locking, the cache re-read or the remote call is caught below
                // and only logged, so tenant keeps its last assigned value, possibly null.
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
                    // Released in finally, so a throwing remote load still frees the lock.
                    distributionLock.unLock(lockKey);
                }
            } catch (Exception e) {
                logger.error("loadCacheTenant error", e);
            }
        } else if (tenant.getIsPay() && CollectionUtils.isEmpty(tenant.getPayModuleName())) {
            // This cache-hit branch sits outside the try, so exceptions here reach the caller.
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
            // This can follow a remote load already made above, so one call may reach the remote
            // service twice.
            tenant = remoteTenantService.loadTenant(tenantKey, true);
        }
        return tenant;
    }
    /**
     * 等同于loadCacheTenant
     *
     * @param tenantKey
     * @return
     */
    public TenantImpl loadModuleCacheTenant(String tenantKey) {
        // Pure delegation: both names follow the same lookup and reload rules.
        return this.loadCacheTenant(tenantKey);
    }

    /**
     * 获取租户付费模块列表
     *
     * @param tenantKey
     * @return
     */
    private List<String> getTenantPayModules(String tenantKey) {
        // The pay-module key uses the uppercased tenant key, so "abc" becomes MODULE_PAY_LIST_ABC
        // before CacheUtils.getCacheKey processes it.
        String cacheKey = CacheUtils.getCacheKey(MODULE_PAY_CACHE_KEY + tenantKey.toUpperCase(), String.class);
        return payModuleCache.getAndTouch(cacheKey, MODULE_PAY_CACHE_TIMEOUT);
    }
}
