/*
 * Mutable bean holding one tenant's licensing state in one module; it implements TenantModule and
 * adds three plugin fields. It can be built empty, with 25 as both license caps and zero used, or
 * copied from any TenantModule. module and moduleStr mirror each other: each setter updates the
 * other when it can, so a deserializer may fill either one.
 */
package com.zalmevel.teams.api.tenant;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.util.Date;

public class SimpleTenantModule implements TenantModule {
    private static final long serialVersionUID = 5814849205057590533L;
    /**
     * Default cap for both maxLicense and maxLicenseApp; it has the same value as
     * TenantModule.DEFAULT_MAX_LICENSE but is declared separately.
     */
    public static final int DEFAULT_MAX_LICENSE = 25;

    private String tenantKey;
    private TenantModuleType module;
    private String moduleStr;
    private ModulePayStatus status;
    private int maxLicense = DEFAULT_MAX_LICENSE;
    private int maxLicenseApp = DEFAULT_MAX_LICENSE;
    /**
     * Used counts start at zero until they are set or copied.
     */
    private int usedLicense = 0;
    private int usedLicenseApp = 0;
    private Date probationExpire;
    //用于插件管理
    private String moduleName;//模块名称
    /**
     * Jackson writes this Long as a JSON string, so ids above 2^53 stay exact when read by
     * JavaScript.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long appId;//模块关联应用Id
    private String specialModule;//是否是专属模块

    public SimpleTenantModule() {
    }

    /**
     * Copies the nine TenantModule values; moduleName, appId and specialModule are not part of the
     * interface and stay null.
     */
    public SimpleTenantModule(TenantModule tenantModule) {
        this.tenantKey = tenantModule.getTenantKey();
        this.module = tenantModule.getModule();
        this.moduleStr = tenantModule.getModuleStr();
        this.status = tenantModule.getStatus();
        this.maxLicense = tenantModule.getMaxLicense();
        this.usedLicense = tenantModule.getUsedLicense();
        this.probationExpire = tenantModule.getProbationExpire();
        this.maxLicenseApp = tenantModule.getMaxLicenseApp();
        this.usedLicenseApp = tenantModule.getUsedLicenseApp();
    }

    @Override
    public String getTenantKey() {
        return tenantKey;
    }

    @Override
    public TenantModuleType getModule() {
        return module;
    }

    @Override
    public ModulePayStatus getStatus() {
        return status;
    }

    @Override
    public int getMaxLicense() {
        return maxLicense;
    }

    @Override
    public int getUsedLicense() {
        return usedLicense;
    }

    @Override
    public Date getProbationExpire() {
        return probationExpire;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    /**
     * Also sets moduleStr to the constant name, so hr gives "hr"; a null module leaves moduleStr
     * at its old value.
     */
    public void setModule(TenantModuleType module) {
        this.module = module;
        if (module != null) {
            this.moduleStr = module.name();
        }
    }

    public void setStatus(ModulePayStatus status) {
        this.status = status;
    }

    public void setMaxLicense(int maxLicense) {
        this.maxLicense = maxLicense;
    }

    public void setUsedLicense(int usedLicense) {
        this.usedLicense = usedLicense;
    }

    public void setProbationExpire(Date probationExpire) {
        this.probationExpire = probationExpire;
    }

    @Override
    public String getModuleStr() {
        return moduleStr;
    }

    /**
     * Sets module only when the text names a constant: "hr" sets hr, while "HR" or null keeps the
     * previous module, so valueOf never throws here.
     */
    public void setModuleStr(String moduleStr) {
        this.moduleStr = moduleStr;
        if (TenantModuleType.contains(moduleStr)) {
            this.module = TenantModuleType.valueOf(moduleStr);
        }
    }

    @Override
    public int getMaxLicenseApp() {
        return maxLicenseApp;
    }

    public void setMaxLicenseApp(int maxLicenseApp) {
        this.maxLicenseApp = maxLicenseApp;
    }

    @Override
    public int getUsedLicenseApp() {
        return usedLicenseApp;
    }

    public void setUsedLicenseApp(int usedLicenseApp) {
        this.usedLicenseApp = usedLicenseApp;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getSpecialModule() {
        return specialModule;
    }

    public void setSpecialModule(String specialModule) {
        this.specialModule = specialModule;
    }
}
