/*
 * Lists basic-module operation types (apply, device unbind, account apply), each pairing a Chinese
 * label with a numeric i18n id.
 */
package com.zalmevel.teams.enums;

/**
 * @description: basic模块操作类型枚举值
 */
public enum BasicOperateTypeEnum {

    apply("申请加入", 62269L),
    device_unbind("设备解绑", 232411L),
    account_apply("账号申请", 268106L);
    ;

    private final String description;

    private final long i18nId;

    /**
     * Label and id are final, set once per constant.
     */
    private BasicOperateTypeEnum(String description,long i18nId) {
        this.description = description;
        this.i18nId = i18nId;
    }

    public String getDescription() {
        return description;
    }

    public long getI18nId() {
        return i18nId;
    }

}
