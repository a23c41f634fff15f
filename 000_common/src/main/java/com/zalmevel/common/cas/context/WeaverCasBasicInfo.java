/*
 * Holds the signed-in user of one request; WeaverCasThreadLocal keeps one per thread, so code
 * running for the request reads it from there. Every field starts null and is set through its own
 * setter, so a reader must allow for parts left unset.
 */
package com.zalmevel.common.cas.context;

import java.io.Serializable;

/**
 * Who the current request signed in as: filled by the security chain from the session of the
 * request's ETEAMSID.
 */
public class WeaverCasBasicInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The session id; SecurityCasUtils.getEmpIdFromEteamsid reads an employee id from the part
     * after its last "_" when that part is all digits.
     */
    private String eteamsId;

    private Long userId;

    private String tenantKey;

    private Long employeeId;

    private String account;

    private Long secondEmpId;

    private String secondTenantKey;

    public String getEteamsId() {
        return eteamsId;
    }

    public void setEteamsId(String eteamsId) {
        this.eteamsId = eteamsId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Long getSecondEmpId() {
        return secondEmpId;
    }

    public void setSecondEmpId(Long secondEmpId) {
        this.secondEmpId = secondEmpId;
    }

    public String getSecondTenantKey() {
        return secondTenantKey;
    }

    public void setSecondTenantKey(String secondTenantKey) {
        this.secondTenantKey = secondTenantKey;
    }
}
