/*
 * Describes one third-party binding: a key and value pair with a scope, tied to a tenant key, a
 * user id and an employee id. Every field starts null and is set only through setters. No check of
 * any field is performed here, so confirming that required values are present falls to the caller.
 */
package com.zalmevel.teams.api.user;

import java.io.Serializable;

/**
 * @description: 第三方集成类
 **/
public class UserInfoThirdBindDto implements Serializable {
    private static final long serialVersionUID = 2471488344324900525L;

    /**
     * bindKey is a plain String rather than a BindType, so any name is accepted.
     */
    private String bindKey;
    private String bindValue;
    private String bindScope;
    private String tenantKey;
    private Long userId;
    private Long employeeId;

    /**
     * Prints every field. String fields are wrapped in single quotes, so a null bindScope appears
     * as bindScope='null', while ids appear bare, as in userId=null.
     */
    @Override
    public String toString() {
        return "UserInfoThirdBindDto{" +
                "bindKey='" + bindKey + '\'' +
                ", bindValue='" + bindValue + '\'' +
                ", bindScope='" + bindScope + '\'' +
                ", tenantKey='" + tenantKey + '\'' +
                ", userId=" + userId +
                ", employeeId=" + employeeId +
                '}';
    }

    public String getBindKey() {
        return bindKey;
    }

    public void setBindKey(String bindKey) {
        this.bindKey = bindKey;
    }

    public String getBindValue() {
        return bindValue;
    }

    public void setBindValue(String bindValue) {
        this.bindValue = bindValue;
    }

    public String getBindScope() {
        return bindScope;
    }

    public void setBindScope(String bindScope) {
        this.bindScope = bindScope;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }
}
