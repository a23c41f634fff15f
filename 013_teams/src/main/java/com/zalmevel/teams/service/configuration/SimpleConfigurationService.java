package com.zalmevel.teams.service.configuration;

import com.zalmevel.teams.domain.configuration.SimpleConfiguration;

/**
 * One setting of a user, from the configuration server.
 */
public interface SimpleConfigurationService {

	/**
	 * Same signature as RemoteConfigurationService.findUserConfig: a user's setting in the named
	 * tenant.
	 */
	SimpleConfiguration findUserConfig(Long userId, String configKey, String tenantKey);
}
