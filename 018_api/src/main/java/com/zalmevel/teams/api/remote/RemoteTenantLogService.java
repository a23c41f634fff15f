/*
 * Declares one remote call that saves a TenantLogDto and wraps its Boolean outcome in WeaResult.
 */
package com.zalmevel.teams.api.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.api.log.TenantLogDto;

public interface RemoteTenantLogService {

	/**
	 * 保存租户日志
	 * 
	 * @param tenantLog
	 * @return
	 */
	WeaResult<Boolean> saveTenantLog(TenantLogDto tenantLog);
}
