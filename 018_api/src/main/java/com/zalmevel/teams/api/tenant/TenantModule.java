/*
 * Read-only contract for one tenant's licensing state in one module, with separate max and used
 * counts for app users; SimpleTenantModule implements it and copies all nine getters.
 */
package com.zalmevel.teams.api.tenant;

import java.io.Serializable;
import java.util.Date;

/**
 * 租户可用模块
 */
public interface TenantModule extends Serializable {
    public static final int DEFAULT_MAX_LICENSE = 25;

    public String getTenantKey();

    public TenantModuleType getModule();

    public String getModuleStr();

    public ModulePayStatus getStatus();

    /**
     * 最大开通的人数
     */
    public int getMaxLicense();

    /**
     * 已开通的人数
     */
    public int getUsedLicense();

    public Date getProbationExpire();

    /**
     * app端最大开通的人数
     */
    public int getMaxLicenseApp();

    public int getUsedLicenseApp();
}
