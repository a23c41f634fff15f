/*
 * Declares one remote lookup that lists a tenant's modules, as SimpleTenantModule entries, by
 * tenant key.
 */
package com.zalmevel.teams.api.remote;

import com.zalmevel.teams.api.tenant.SimpleTenantModule;

import java.util.List;

public interface RemoteTenantModuleService {
	
	/**
	 * 查询租户模块
	 * @param tenantKey
	 * @return
	 */
	List<SimpleTenantModule> queryTenantModules(String tenantKey);
}
