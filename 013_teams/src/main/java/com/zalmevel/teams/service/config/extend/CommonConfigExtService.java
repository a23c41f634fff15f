package com.zalmevel.teams.service.config.extend;

import com.zalmevel.teams.domain.configuration.ConfigExt;

/**
 * Per-module settings of a tenant (configuration extensions).
 */
public interface CommonConfigExtService {

	/**
	 * The setting under configKey for one module of the tenant; ConfigExt also carries who changed
	 * it last.
	 */
	ConfigExt queryConfigExtByModule(String configKey, String module, String tenantKey);
}
