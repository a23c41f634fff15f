/*
 * Declares tenant logo lookups by tenant key, an extended variant, or by login URL.
 */
package com.zalmevel.teams.domain.tenantlogo;

import com.zalmevel.teams.base.tenantlogo.TenantLogo;

/**
 * 提供给其他模块，查询logo相关
 */
public interface RemoteTenantLogoService {

    TenantLogo findByTenantKey(String tenantKey);

    TenantLogo findExtByTenantKey(String tenantKey);

    TenantLogo findByLoginUrl(String loginUrl);
}
