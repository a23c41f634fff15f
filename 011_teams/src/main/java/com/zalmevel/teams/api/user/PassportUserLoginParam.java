/*
 * Carries one third-party login binding: a user id, an employee id, a tenant key, and a named
 * login parameter with its value. Fields are filled through the five-argument constructor or
 * through setters. checkParam and checkDelete then report whether the required fields are present,
 * and neither changes any state. The two checks differ only in which fields they require.
 */
package com.zalmevel.teams.api.user;

import java.io.Serializable;

import org.springframework.util.StringUtils;

/**
 * @description: 用户第三方登录参数
 **/
public class PassportUserLoginParam implements Serializable {
    private static final long serialVersionUID = 6421388789517435525L;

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

    private Long userId;
    private Long employeeId;
    private String tenantKey;

    /**
     * Stores all five arguments as given, with no validation.
     */
    public PassportUserLoginParam(Long userId, Long employeeId, String tenantKey, String loginParamName, String loginParamValue) {
        this.userId = userId;
        this.employeeId = employeeId;
        this.tenantKey = tenantKey;
        this.loginParamName = loginParamName;
        this.loginParamValue = loginParamValue;
    }

    /**
     * Leaves every field null, so both checkParam and checkDelete return false until fields are
     * set.
     */
    public PassportUserLoginParam() {

    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    private String loginParamName;
    private String loginParamValue;

    public String getLoginParamName() {
        return loginParamName;
    }

    public void setLoginParamName(String loginParamName) {
        this.loginParamName = loginParamName;
    }

    public String getLoginParamValue() {
        return loginParamValue;
    }

    public void setLoginParamValue(String loginParamValue) {
        this.loginParamValue = loginParamValue;
    }

    @Override
    public String toString() {
        return "PassportUserLoginParam{" +
                "userId=" + userId +
                ", employeeId=" + employeeId +
                ", tenantKey='" + tenantKey + '\'' +
                ", loginParamName='" + loginParamName + '\'' +
                ", loginParamValue='" + loginParamValue + '\'' +
                '}';
    }

    /**
     * Returns true only when both ids are non-null and tenantKey, loginParamName and
     * loginParamValue are each neither null nor empty. StringUtils.isEmpty does not trim, so a
     * value of " " still passes.
     */
    public boolean checkParam() {
        boolean check = false;
        if (this.employeeId != null
                && this.userId != null
                && !StringUtils.isEmpty(this.tenantKey)
                && !StringUtils.isEmpty(this.loginParamName)
                && !StringUtils.isEmpty(this.loginParamValue)) {
            check = true;
        }
        return check;
    }

    /**
     * Looser than checkParam because userId and loginParamValue are not required. For example,
     * employeeId 7, tenantKey "t1" and loginParamName "x" pass even when the other two fields are
     * null.
     */
    public boolean checkDelete() {
        boolean check = false;
        if (this.employeeId != null
                && !StringUtils.isEmpty(this.tenantKey)
                && !StringUtils.isEmpty(this.loginParamName)) {
            check = true;
        }
        return check;
    }
}
