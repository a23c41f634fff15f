/*
 * Carries a request to cancel an apply record: the user, tenant and record id plus the operating
 * employee's id and account. Having only the default constructor, it is filled through setters and
 * any field left unset stays null.
 */
package com.zalmevel.teams.domain.adviceconfig;

import java.io.Serializable;

public class CancelApplyDto implements Serializable {

    private static final long serialVersionUID = 52975939770486273L;

    private Long userId;

    private String tenantKey;

    private Long applyRecordId;

    /**
     * The operator is recorded apart from userId; nothing here checks that they name the same
     * person.
     */
    private Long operateEmployeeId;

    private String operateAccount;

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

    public Long getApplyRecordId() {
        return applyRecordId;
    }

    public void setApplyRecordId(Long applyRecordId) {
        this.applyRecordId = applyRecordId;
    }

    public Long getOperateEmployeeId() {
        return operateEmployeeId;
    }

    public void setOperateEmployeeId(Long operateEmployeeId) {
        this.operateEmployeeId = operateEmployeeId;
    }

    public String getOperateAccount() {
        return operateAccount;
    }

    public void setOperateAccount(String operateAccount) {
        this.operateAccount = operateAccount;
    }
}
