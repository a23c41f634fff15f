/*
 * Stand-in for the sync-setting server (the provider of 013's RemoteSyncSettingService, another program): it keeps
 * the settings of each employee of a tenant and, as that server does, leaves an employee's settings it answered in
 * the shared cache (region getCachedSyncSettings_<tenant>, key the employee id), which 013 reads first; a change
 * of the employee's settings clears that entry.
 */
package com.zalmevel.stubs.module;

import com.zalmevel.component.utils.cache.CacheManager;
import com.zalmevel.teams.domain.configuration.SyncSetting;
import com.zalmevel.teams.service.syncsetting.RemoteSyncSettingService;
import com.zalmevel.teams.service.syncsettring.statics.SyncSettingCacheName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.stereotype.Component;

@Component
public class RemoteSyncSettingServiceStandIn implements RemoteSyncSettingService {

    private final Map<String, Map<String, String>> settings = new ConcurrentHashMap<>();

    private final CacheManager cacheManager;

    public RemoteSyncSettingServiceStandIn(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public void putSetting(String tenantKey, Long employeeId, String configKey, String configValue) {
        settings.computeIfAbsent(tenantKey + ":" + employeeId, k -> new LinkedHashMap<>()).put(configKey, configValue);
        cacheManager.clearCache(SyncSettingCacheName.getPersonCacheName(tenantKey), String.valueOf(employeeId));
    }

    @Override
    public Map<String, String> getSyncSettingByConfigKey(List<String> configKeys, Long employeeId, String tenantKey) {
        Map<String, String> all = new LinkedHashMap<>(settings.getOrDefault(tenantKey + ":" + employeeId, new LinkedHashMap<>()));
        ArrayList<SyncSetting> cached = new ArrayList<>();
        all.forEach((key, value) -> {
            SyncSetting setting = new SyncSetting();
            setting.setConfigKey(key);
            setting.setConfigValue(value);
            cached.add(setting);
        });
        cacheManager.setCache(SyncSettingCacheName.getPersonCacheName(tenantKey), String.valueOf(employeeId), cached);
        if (!configKeys.isEmpty()) {
            all.keySet().retainAll(configKeys);
        }
        return all;
    }
}
