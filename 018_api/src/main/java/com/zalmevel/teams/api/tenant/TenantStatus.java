/*
 * Tenant-wide states with Chinese display names; eight constant names also exist in
 * ModulePayStatus, so valueOf by name converts those eight between the enums.
 */
package com.zalmevel.teams.api.tenant;

/**
 * 租户状态
 */
public enum TenantStatus {
    normal("正常"),//正常
    probation("试用"),//试用
    registered("已注册"),//已注册
    inarrears("欠费"),
    locked("锁定"),
    deleted("注销"),
    free("免费"),
    outFreeUserInweek("免费超用户两周内"),
    outFreeUserOutweek("免费超用户两周"),
    outFreeRoom("免费超空间"),
    outFreePayRoom("免费增购空间"),
    prepaid("试用延期"),
    outPayTime("付费超期"),
    outPayUserInweek("付费超用户两周内"),
    outPayUserOutweek("付费超用户两周"),
    outPayRoom("付费超空间"),
    outPayTimeUserInweek("付费超期超用户两周内"),
    outPayTimeUserOutweek("付费超期超用户两周"),
    outPayTimeRoom("付费超期超空间"),
    frezze("冻结");

    private String displayName;

    private TenantStatus(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return this.displayName;
    }


    /**
     * Exposes name() as a bean getter, so bean tools see a name property.
     */
    public String getName() {
        return this.name();
    }
}
