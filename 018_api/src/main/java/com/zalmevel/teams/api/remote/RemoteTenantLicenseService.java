package com.zalmevel.teams.api.remote;

import java.util.List;

/**
 * Gives the license module names for a tenant, filtered by a status type.
 */
public interface RemoteTenantLicenseService {

	/**
	 * 获取licence模块列表
	 *
	 * @param tenantKey
	 * @param type
	 * @return
	 */
	List<String> queryLicenseModuleListByStatus(String tenantKey, String type);
}
