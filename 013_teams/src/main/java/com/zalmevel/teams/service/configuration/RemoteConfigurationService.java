package com.zalmevel.teams.service.configuration;

import com.zalmevel.teams.domain.configuration.SimpleConfiguration;

/**
 * The configuration server: one setting of a user of a tenant.
 */
public interface RemoteConfigurationService {

	/**
	 * One user's setting under configKey, looked up in the tenant named by tenantKey.
	 */
	SimpleConfiguration findUserConfig(Long userId, String configKey, String tenantKey);
}
