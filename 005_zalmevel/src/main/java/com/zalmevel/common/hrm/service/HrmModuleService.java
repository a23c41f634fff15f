package com.zalmevel.common.hrm.service;

import com.zalmevel.teams.api.cache.TenantCacheContext;
import com.zalmevel.teams.api.tenant.TenantImpl;
import com.zalmevel.teams.api.tenant.TenantModuleType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Which HRM modules a tenant has.
 */
@Service
public class HrmModuleService {

    @Autowired
    private TenantCacheContext tenantCacheContext;

    /**
     * True when the tenant (as the tenant caches or the tenant server give it) has paid for the HR
     * module.
     */
    public boolean isEnableHr(String tenantKey) {
        TenantImpl tenant = tenantCacheContext.loadModuleCacheTenant(tenantKey);
        // No tenant, or no paid module names, gives false rather than throwing.
        return tenant != null && tenant.getPayModuleName() != null
                && tenant.getPayModuleName().contains(TenantModuleType.hr.name());
    }
}
