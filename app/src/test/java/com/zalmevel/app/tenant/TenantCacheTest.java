/*
 * Starts the whole application on a random port and checks the tenant loader against live caches.
 * TenantInnerCacheContext.loadCacheTenant answers from the memcached entry when that entry is
 * complete, and otherwise asks the registered tenant server. TenantCommonCacheProcessor reads its
 * licence flags from the same memcached client. Each step writes entries through the autowired
 * MemcacheClient and Redis template, reads them back through the beans, and removes the main
 * tenant entry and the lock it set.
 */
package com.zalmevel.app.tenant;

import static org.assertj.core.api.Assertions.assertThat;

import com.zalmevel.app.ZalmevelApplication;
import com.zalmevel.teams.api.cache.TenantCacheContext;
import com.zalmevel.teams.api.cache.TenantCommonCacheProcessor;
import com.zalmevel.teams.api.cache.TenantInnerCacheContext;
import com.zalmevel.teams.api.cache.TenantModuleCacheKey;
import com.zalmevel.teams.api.remote.RemoteTenantService;
import com.zalmevel.teams.api.tenant.TenantImpl;
import com.zalmevel.teams.cache.CacheUtils;
import com.zalmevel.teams.cache.MemcacheClient;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.data.redis.core.StringRedisTemplate;

/** 018's tenant caches in the running program: memcached first, else the tenant server (its stand-in). */
@SpringBootTest(classes = ZalmevelApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class TenantCacheTest {

    /**
     * Used to fetch the inner cache context by its bean name and TenantCacheContext by type.
     */
    @Autowired
    ApplicationContext context;

    @Autowired
    RemoteTenantService tenantServer;

    @Autowired
    MemcacheClient<Object> tenantInfoCache;

    @Autowired
    StringRedisTemplate redis;

    @Autowired
    TenantCommonCacheProcessor flags;

    /**
     * Without limits, the three user-maximum fields stay unset, and the test shows that
     * loadCacheTenant treats such a cached tenant as incomplete.
     */
    private static TenantImpl tenant(String key, String name, boolean withLimits) {
        TenantImpl tenant = new TenantImpl();
        tenant.setTenantKey(key);
        tenant.setTenantName(name);
        if (withLimits) {
            tenant.setAppAuthUserMaxNumbers(10L);
            tenant.setPcAuthUserMaxNumbers(10L);
            tenant.setExternalUserMaxNumbers(5L);
        }
        return tenant;
    }

    @Test
    void loadsFromTheCacheElseTheTenantServer() {
        // The nanoTime suffix gives each run a fresh tenant key, so no cache entry or lock left by
        // an earlier run can answer.
        String key = "tc" + System.nanoTime();
        String cacheKey = TenantModuleCacheKey.TENANT_CACHE_KEY_PREFIX + key;
        // This Redis key must match the one the loader locks on, or the lock assertions below
        // check nothing.
        String lockKey = "weaver:tenant-api:loadCacheTenant:initLock:" + key;
        tenantServer.register(tenant(key, "From server", true));
        TenantInnerCacheContext inner = (TenantInnerCacheContext) context.getBean("tenant_InnerCacheContext");

        // not cached: the tenant server answers, the key's case does not matter, the lock is given back
        assertThat(inner.loadCacheTenant(key.toUpperCase()).getTenantName()).isEqualTo("From server");
        // The key is gone after a load from the server, so the loader deletes its own lock when it
        // finishes.
        assertThat(redis.hasKey(lockKey)).isFalse();
        // A blank key gives null rather than a call to the tenant server.
        assertThat(inner.loadCacheTenant(" ")).isNull();
        // the program's own tenant (application.yml seeds the tenant server with it)
        assertThat(inner.loadCacheTenant("zalmevel").isAvailable()).isTrue();

        // cached: the cache answers
        tenantInfoCache.set(cacheKey, tenant(key, "From cache", true));
        assertThat(inner.loadCacheTenant(key).getTenantName()).isEqualTo("From cache");
        assertThat(context.getBean(TenantCacheContext.class).loadModuleCacheTenant(key).getTenantName()).isEqualTo("From cache");

        // cached without the user limits: loaded again from the server
        tenantInfoCache.set(cacheKey, tenant(key, "No limits", false));
        // The server's name comes back, not "No limits", so a cached tenant missing the user
        // maximums is ignored and loaded again.
        assertThat(inner.loadCacheTenant(key).getTenantName()).isEqualTo("From server");

        // a paying tenant cached without its modules gets them from the pay-module entry
        TenantImpl paying = tenant(key, "Paying", true);
        paying.setIsPay(true);
        tenantInfoCache.set(cacheKey, paying);
        // The pay-module entry is keyed on the upper-cased tenant key through
        // CacheUtils.getCacheKey, unlike the tenant entry itself.
        tenantInfoCache.set(CacheUtils.getCacheKey("MODULE_PAY_LIST_" + key.toUpperCase(), String.class),
                new ArrayList<>(Arrays.asList("attend", "blog")));
        TenantImpl loaded = inner.loadCacheTenant(key);
        assertThat(loaded.getTenantName()).isEqualTo("Paying");
        assertThat(loaded.getPayModuleName()).containsExactly("attend", "blog");
        // With the tenant entry gone, the next load has to reach the tenant server and take the
        // lock.
        tenantInfoCache.delete(cacheKey);

        // a lock held by another loader does not stop the load, and stays that loader's
        redis.opsForValue().set(lockKey, "other");
        assertThat(inner.loadCacheTenant(key).getTenantName()).isEqualTo("From server");
        assertThat(redis.opsForValue().get(lockKey)).isEqualTo("other");
        redis.delete(lockKey);
    }

    @Test
    void moduleLicenceFlagsDefaultOn() {
        // When the flag is missing, cacheEnable reports true and writes "on" back. Writing "ON"
        // also gives true, so the flag is compared without regard to case.
        String flag = TenantModuleCacheKey.TENANT_MODULE_LICENSE_ENABLE_NEW_CACHE_KEY;
        tenantInfoCache.delete(flag);
        assertThat(flags.cacheEnable()).isTrue();
        assertThat(tenantInfoCache.get(flag)).isEqualTo("on");
        tenantInfoCache.set(flag, "off");
        assertThat(flags.cacheEnable()).isFalse();
        tenantInfoCache.set(flag, "ON");
        assertThat(flags.cacheEnable()).isTrue();
        tenantInfoCache.delete(flag);

        // This flag works the other way round from the first: "off" gives false from
        // tenantCloseModuleLimit, and a missing entry gives true.
        String contr = TenantModuleCacheKey.TENANT_MODULE_LICENSE_ENABLE_TENANT_CONTR;
        tenantInfoCache.set(contr, "off");
        assertThat(flags.tenantCloseModuleLimit()).isFalse();
        tenantInfoCache.delete(contr);
        assertThat(flags.tenantCloseModuleLimit()).isTrue();
        // This delete clears the entry after the last read, so later runs start without it.
        tenantInfoCache.delete(contr);
    }
}
