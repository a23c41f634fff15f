/*
 * Maps each login identifier kind to the lowercase camel-case string key carried for it.
 */
package com.zalmevel.teams.api.enums;

public enum LoginParamTypeEnum {
    /**
     * account
     */
    ACCOUNT("account"),
    /**
     * 邮箱
     */
    EMAIL("email"),
    /**
     * 手机号
     */
    MOBILE("mobile"),
    /**
     * 工号
     */
    JOB_NUMBER("jobNumber"),
    /**
     * 证件号
     */
    IDENTITY("identity"),
    /**
     * 登录名
     */
    LOGIN_NAME("loginName");

    private String name;

    /**
     * Returns the key, e.g. "jobNumber" for JOB_NUMBER, unlike Enum.name(), which returns
     * "JOB_NUMBER".
     */
    public String getName() {
        return name;
    }

    LoginParamTypeEnum(String name) {
        this.name = name;
    }
}
