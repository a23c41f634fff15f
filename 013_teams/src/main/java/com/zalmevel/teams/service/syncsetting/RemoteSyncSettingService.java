package com.zalmevel.teams.service.syncsetting;

import java.util.List;
import java.util.Map;

/**
 * The sync-setting server: an employee's synchronisation settings by key (an empty key list: all
 * of them).
 */
public interface RemoteSyncSettingService {

	/**
	 * The returned map is keyed by config key, and it is scoped to both employee and tenant.
	 */
	Map<String, String> getSyncSettingByConfigKey(List<String> configKeys, Long employeeId, String tenantKey);
}
