/*
 * Returns an employee's sync settings as a map from config key to value. It reads the tenant's
 * person cache first; on a miss it asks the remote service, passing an empty key list. The full
 * map is then narrowed to the requested keys, and an empty configKeys keeps every key.
 */
package com.zalmevel.teams.service.syncsettring.impl;

import com.zalmevel.component.utils.base.TypeReference;
import com.zalmevel.component.utils.cache.CacheManager;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.domain.configuration.SyncSetting;
import com.zalmevel.teams.service.syncsetting.RemoteSyncSettingService;
import com.zalmevel.teams.service.syncsettring.LocalToSyncSettingService;
import com.zalmevel.teams.service.syncsettring.statics.SyncSettingCacheName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class LocalToSyncSettingServiceImpl implements LocalToSyncSettingService {

    @RpcReference
    private RemoteSyncSettingService remoteSyncSettingService;

    @Resource
    private CacheManager cacheManager;

    @Override
    public Map<String, String> getSyncSettingByConfigKey(List<String> configKeys, Long employeeId, String tenantKey) {
    	 // Entries inside the cache are keyed by the employee id as text, so a null id looks up
    	 // the key "null".
    	 List<SyncSetting> cache = cacheManager
                 .getCache(SyncSettingCacheName.getPersonCacheName(tenantKey), String.valueOf(employeeId),
                         new TypeReference<List<SyncSetting>>() {
                         });
         Map<String,String> allSyncSetting;
         if(cache!=null) {
        	 // Duplicate config keys keep the later value, so [(a,1),(a,2)] gives {a=2}. A null
        	 // value makes toMap throw.
        	 allSyncSetting = cache.stream().collect(Collectors.toMap(SyncSetting::getConfigKey,SyncSetting::getConfigValue, (v1,v2)->v2));
         }else {
        	 allSyncSetting = remoteSyncSettingService.getSyncSettingByConfigKey(new ArrayList<>(),employeeId,tenantKey);
         }

         // configKeys must be non-null. For example, keys [a] applied to {a=1,b=2} give {a=1}.
         if (!configKeys.isEmpty()) {
        	 allSyncSetting = allSyncSetting.entrySet().stream().filter(x->configKeys.contains(x.getKey())).collect(Collectors.toMap(Map.Entry::getKey,Map.Entry::getValue));
         }
         return allSyncSetting;
    }
}
