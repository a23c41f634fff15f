/*
 * Caches configuration entries per organization for a tenant under one key per calendar month,
 * with each org id as an index under that key. getEstOrgCfgList reads all requested indexes in one
 * pipelined call and keeps the entries that parse to a non-null orgId. It fetches the remaining
 * ids from RemoteHrCommonService in one call and writes them back in one pipelined call.
 * removeByTenantKeyAndOrgIdList deletes single indexes under the current month's key.
 */
package com.zalmevel.teams.hrapp.cache.est;

import cn.hutool.core.collection.CollectionUtil;

import com.zalmevel.common.cache.base.BaseCache;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.util.JsonUtil;
import com.zalmevel.teams.hrapp.dto.est.HrComEstCfgCacheDto;
import com.zalmevel.teams.hrapp.rest.RemoteHrCommonService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 组织缓存
 */
@Component
public class HrComEstCfgCache {

    public final static String CACHE_KEY_PREFIX = "estCfg";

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
        DateFormat format = new SimpleDateFormat("yyyy-MM");
        String month = format.format(now);
        // Keys look like "estCfg:abc:" plus the current month as yyyy-MM, so entries from the
        // previous month stop being read when the month changes.
        return CACHE_KEY_PREFIX + ":" + tenantKey + ":" + month;
    }

    /**
     * 获取组织配置信息
     *
     * @return
     */
    public List<HrComEstCfgCacheDto> getEstOrgCfgList(String tenantKey, List<Long> orgIdList) {
        if (CollectionUtil.isEmpty(orgIdList)) {
            // An empty or null list returns a new empty list without touching the cache or the
            // remote service.
            return new ArrayList<>();
        }

        tenantKey = tenantKey.toLowerCase();
        String cacheKey = this.genCacheKey(tenantKey);
        List<String> indexList = orgIdList.stream().map(String::valueOf).collect(Collectors.toList());

        List<String> cacheContentList = baseCache.getByPipeline("hr", cacheKey, indexList);
        // Blank contents are dropped before parsing, so positions no longer match orgIdList; the
        // org an entry belongs to is read from its parsed orgId instead.
        cacheContentList = cacheContentList.stream().filter(StringUtils::isNotBlank).collect(Collectors.toList());

        List<Long> notInitOrgIdList = new ArrayList<>(orgIdList);
        List<HrComEstCfgCacheDto> cacheDtoList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(cacheContentList)) {
            cacheContentList.stream()
                    .map(content -> JsonUtil.parseObject(content, HrComEstCfgCacheDto.class))
                    .forEach(cacheDto -> {
                        if (cacheDto.getOrgId() != null) {
                            cacheDtoList.add(cacheDto);
                        }
                    });

            List<Long> existOrgIdList = cacheDtoList.stream()
                    .map(HrComEstCfgCacheDto::getOrgId)
                    .collect(Collectors.toList());
            // Example: orgIdList [1, 2, 3] with cached entries for 1 and 3 leaves [2] to fetch;
            // removeAll drops every occurrence of a cached id.
            notInitOrgIdList.removeAll(existOrgIdList);
        }

        if (CollectionUtil.isNotEmpty(notInitOrgIdList)) {
            List<HrComEstCfgCacheDto> orgCfgList = remoteHrCommonService.getEstOrgCfgList(tenantKey, new Date(), notInitOrgIdList);
            // Fetched entries are appended after the cached ones, so the returned order puts cache
            // hits first rather than following orgIdList.
            cacheDtoList.addAll(orgCfgList);

            List<String> initIndexList = orgCfgList.stream()
                    .map(HrComEstCfgCacheDto::getOrgId)
                    .map(String::valueOf)
                    .collect(Collectors.toList());
            // Only ids the remote call returned are written, so an org with no configuration is
            // not cached and is requested again on every call.
            baseCache.setByPipeline("hr", cacheKey, initIndexList,
                    orgCfgList.stream()
                            .map(JsonUtil::toJsonString)
                            .collect(Collectors.toList()),
                    expireTime);
        }

        return cacheDtoList;
    }

    public void removeByTenantKeyAndOrgIdList(String tenantKey, List<Long> orgIdList) {
        tenantKey = tenantKey.toLowerCase();
        String cacheKey = this.genCacheKey(tenantKey);
        // Only the current month's key is touched; indexes under earlier months' keys remain until
        // they expire.
        for (Long orgId : orgIdList) {
            baseCache.del("hr", cacheKey, orgId.toString());
        }
    }
}
