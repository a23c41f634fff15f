/*
 * Builds sync-setting cache names by joining a fixed prefix, an underscore and the tenant key, so
 * each tenant gets its own cache. For example, getPersonCacheName("t1") gives
 * "getCachedSyncSettings_t1".
 */
package com.zalmevel.teams.service.syncsettring.statics;

public class SyncSettingCacheName {
    /**
     * A null tenant key is joined as the text "null" rather than rejected.
     */
    private static final String GET_CACHED_SYNC_SETTINGS_CURRENT_EMPLOYEE_ID="getCachedSyncSettingsCurrentEmployeeId";
    private static final String GET_CACHED_SYNC_SETTINGS= "getCachedSyncSettings";
    private static final String GET_CURRENT_TENANT_DEFAULT_SETTING = "getCurrentTenantDefaultSetting";
    private static final String GET_CURRENT_TENANT_SYNC_SETTING = "getCurrentTenantSyncSetting";
    private static final String GET_CURRENT_TENANT_SYNC_ALL_SETTING = "getCurrentTenantSyncAllSetting";

    public static String getHrmIdsCacheName(String tenantKey) {
        return GET_CACHED_SYNC_SETTINGS_CURRENT_EMPLOYEE_ID + "_" + tenantKey;
    }

    /**
     * LocalToSyncSettingServiceImpl reads this cache, keying its entries by employee id.
     */
    public static String getPersonCacheName(String tenantKey) {
        return GET_CACHED_SYNC_SETTINGS + "_" + tenantKey;
    }

    public static String getTenantDefaultCacheName(String tenantKey) {
        return GET_CURRENT_TENANT_DEFAULT_SETTING + "_" + tenantKey;
    }

    public static String getTenantSyncCacheName(String tenantKey) {
        return GET_CURRENT_TENANT_SYNC_SETTING + "_" + tenantKey;
    }

    public static String getTenantSyncAllCacheName(String tenantKey) {
        return GET_CURRENT_TENANT_SYNC_ALL_SETTING + "_" + tenantKey;
    }
}
