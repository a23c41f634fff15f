/*
 * Caches, per tenant and day, the JSON list of org ids returned by
 * RemoteHrCommonService.getEstOrgIdList. A hit returns the parsed list; a miss fetches, stores and
 * returns it; removeByTenantKey deletes only today's entry.
 */
package com.zalmevel.teams.hrapp.cache.est;

import com.zalmevel.common.cache.base.BaseCache;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.util.JsonUtil;
import com.zalmevel.teams.hrapp.rest.RemoteHrCommonService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 组织缓存
 */
@Component
public class HrComEstOrgCfgCache {

    private final static Logger log = LoggerFactory.getLogger(HrComEstOrgCfgCache.class);

    public final static String CACHE_KEY_PREFIX = "estCfgOrgId";

    @Autowired
    private BaseCache baseCache;

    @RpcReference
    private RemoteHrCommonService remoteHrCommonService;

    /**
     * 失效时间 15天
     */
    private static int expireTime = 60 * 60 * 24 * 15;

    /**
     * 生成缓存key
     *
     * @param tenantKey
     * @return
     */
    private String genCacheKey(String tenantKey) {
        tenantKey = tenantKey.toLowerCase();
        Date now = new Date();
        // Keys look like "estCfgOrgId:abc:" plus yyyy-MM-dd, so a new key starts each day and the
        // 15-day expiry only bounds how long older keys linger.
        return CACHE_KEY_PREFIX + ":" + tenantKey + ":" + new SimpleDateFormat("yyyy-MM-dd").format(now);
    }

    /**
     * 获取组织配置在的组织Id列表
     *
     * @param tenantKey
     * @return
     */
    public List<Long> getEstOrgIdList(String tenantKey) {
        tenantKey = tenantKey.toLowerCase();
        String cacheKey = genCacheKey(tenantKey);
        String cacheContent = (String)baseCache.get("hr", cacheKey);
        if(StringUtils.isNotBlank(cacheContent)){
            return JsonUtil.parseList(cacheContent, Long.class);
        }

        // The remote call receives the current time while the key holds only the day, so every
        // call within a day shares the first list fetched that day.
        List<Long> orgIdList = remoteHrCommonService.getEstOrgIdList(tenantKey, new Date());
        baseCache.set("hr", cacheKey, JsonUtil.toJsonString(orgIdList), expireTime);
        return orgIdList;
    }

    public void removeByTenantKey(String tenantKey){
        tenantKey = tenantKey.toLowerCase();
        String cacheKey = genCacheKey(tenantKey);
        baseCache.del("hr", cacheKey);
    }
}
