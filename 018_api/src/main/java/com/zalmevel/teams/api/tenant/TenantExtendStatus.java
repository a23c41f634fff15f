/*
 * Two refined states, each with a final Chinese description read through getDescription.
 */
package com.zalmevel.teams.api.tenant;

/**
 * 租户的状态细化-适用于非正常状态下的细化
 */
public enum TenantExtendStatus {
    prepare_delete("准备删除"),
    can_delete("可以删除");

    private final String description;

    TenantExtendStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
