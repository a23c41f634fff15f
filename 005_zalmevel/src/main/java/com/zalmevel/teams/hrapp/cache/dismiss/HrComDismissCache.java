/*
 * Caches one tenant's HrDismissSettingQueryResult as JSON under a key for the current day, and
 * adapts a cached copy to the caller's language. On a hit, queryHrDismissSettingData parses the
 * entry and, if the stored language differs, swaps in the type and reason maps for the caller's
 * language. On a miss it fetches the result from RemoteHrCommonService and stores it.
 * removeByTenantKey deletes only the key for today.
 */
package com.zalmevel.teams.hrapp.cache.dismiss;

import com.zalmevel.common.cache.base.BaseCache;
import com.zalmevel.common.i18n.tool.util.I18nLanguageUtil;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.util.JsonUtil;
import com.zalmevel.teams.hrapp.dto.dismiss.HrDismissSettingQueryParam;
import com.zalmevel.teams.hrapp.dto.dismiss.HrDismissSettingQueryResult;
import com.zalmevel.teams.hrapp.rest.RemoteHrCommonService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 离职设置缓存
 */
@Component
public class HrComDismissCache {

    private final static Logger log = LoggerFactory.getLogger(HrComDismissCache.class);

    public final static String CACHE_KEY_PREFIX = "dismiss";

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
        // Keys look like "dismiss:abc:" plus the current day as yyyy-MM-dd in the JVM's default
        // time zone, so an entry stops being read once the date changes, even though it stays in
        // the cache longer.
        return CACHE_KEY_PREFIX + ":" + tenantKey +":"+ new SimpleDateFormat("yyyy-MM-dd").format(now);
    }

    public HrDismissSettingQueryResult queryHrDismissSettingData(HrDismissSettingQueryParam queryParam, String tenantKey) {
        tenantKey = tenantKey.toLowerCase();
        String cacheKey = genCacheKey(tenantKey);
        // The language comes from the current employee, not the tenant, so employees of one tenant
        // share one cached entry but can see different languages.
        int langId = I18nLanguageUtil.getLangId(queryParam.getCurrentEmployeeId());
        String cacheContent = (String)baseCache.get("hr", cacheKey);
        if(StringUtils.isNotBlank(cacheContent)){
            log.info("从缓存中获取离职设置====================================》langId：{},tenantKey:{}",langId,tenantKey);
            HrDismissSettingQueryResult result = JsonUtil.parseObject(cacheContent,HrDismissSettingQueryResult.class);
            // The null check must come first, because comparing the int langId with a null Integer
            // would throw during unboxing; a null stored language counts as a mismatch.
            if (result.getLangId()==null || langId!=result.getLangId()) {
                //缓存信息里的语言和当前语言不一样，需要把语言从多语言集合中取出来并替换下
                log.info("从缓存中获取离职设置====================================》语言发生切换且与缓存的语言不一致,langId：{},result.getLangId():{}",langId,result.getLangId());
                //获取多语言离职类型信息
                Map<Integer, Map<String, String>> dismissTypeMultiAllLangMap = result.getDismissTypeMultiAllLangMap();
                if (MapUtils.isNotEmpty(dismissTypeMultiAllLangMap)) {
                    // A missing or empty map for this language leaves the cached map in place, so
                    // the caller then gets whatever language the entry was stored in.
                    Map<String, String> dismissTypeMultiLangMap = dismissTypeMultiAllLangMap.get(langId);
                    if (MapUtils.isNotEmpty(dismissTypeMultiLangMap)) {
                        result.setHrDismissTypeMap(dismissTypeMultiLangMap);
                    }
                }

                //获取多语言离职原因信息
                Map<Integer, Map<String, String>> dismissReasonMultiAllLangMap = result.getDismissReasonMultiAllLangMap();
                if (MapUtils.isNotEmpty(dismissReasonMultiAllLangMap)) {
                    Map<String, String> dismissReasonMultiLangMap = dismissReasonMultiAllLangMap.get(langId);
                    if (MapUtils.isNotEmpty(dismissReasonMultiLangMap)) {
                        result.setHrDismissReasonMap(dismissReasonMultiLangMap);
                    }
                }
            }
            // The language swap changes only the returned object; the cached JSON is not rewritten
            // and result's langId is left unchanged.
            return result;
        }
        log.info("从DB中获取离职设置====================================》tenantKey:{}",tenantKey);
        HrDismissSettingQueryResult queryResult = remoteHrCommonService.queryHrDismissSettingData(queryParam, tenantKey);
        // expireTime is 60*60*24*15 = 1,296,000, the seconds in 15 days. The full result, with
        // every language's maps, is stored, which lets a later hit serve another language.
        baseCache.set("hr", cacheKey, JsonUtil.toJsonString(queryResult), expireTime);
        return queryResult;
    }


    /**
     * 根据租户，删除对应的缓存
     * @param tenantKey 租户key
     */
    public void removeByTenantKey(String tenantKey){
        tenantKey = tenantKey.toLowerCase();
        String cacheKey = genCacheKey(tenantKey);
        baseCache.del("hr", cacheKey);
    }
}
