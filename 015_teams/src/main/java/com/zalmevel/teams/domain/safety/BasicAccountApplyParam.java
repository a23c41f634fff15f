/*
 * Carries the inputs of a basic-account change request: the applicant and their tenant, the target
 * employee, the related apply record, a reason, and the operation and state codes, which are held
 * as strings.
 */
package com.zalmevel.teams.domain.safety;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;

/**  
 * 基础账号变更申请的参数实体类  
 */
public class BasicAccountApplyParam implements Serializable {

	/**
	 * A fixed serialization id; changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -8152859331229828833L;
	//申请原因
    private String remark;
    //当前租户id
    private String currentTenantKey;
    //当前申请者员工信息
    private SimpleEmployee currentEmployee;
    //操作类型 1：、设置 2、重置 3、修改
    private String operateType;
    //操作的员工id
    private Long targetEmployeeId;
    //操作的申请记录id
    private Long applyRecordId;
    //激活：1，注销：2，禁用：3
    private String races;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCurrentTenantKey() {
        return currentTenantKey;
    }

    public void setCurrentTenantKey(String currentTenantKey) {
        this.currentTenantKey = currentTenantKey;
    }

    public SimpleEmployee getCurrentEmployee() {
        return currentEmployee;
    }

    public void setCurrentEmployee(SimpleEmployee currentEmployee) {
        this.currentEmployee = currentEmployee;
    }

    /**
     * The code is returned as a String, so callers compare it as text, and a null means no
     * operation type was set.
     */
    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    /**
     * This is kept apart from currentEmployee, so the employee being acted on can differ from the
     * one applying.
     */
    public Long getTargetEmployeeId() {
        return targetEmployeeId;
    }

    public void setTargetEmployeeId(Long targetEmployeeId) {
        this.targetEmployeeId = targetEmployeeId;
    }

    public Long getApplyRecordId() {
        return applyRecordId;
    }

    public void setApplyRecordId(Long applyRecordId) {
        this.applyRecordId = applyRecordId;
    }

    /**
     * races is a text code as well, and the getter does no mapping, so any value set is returned
     * unchanged.
     */
    public String getRaces() {
        return races;
    }

    public void setRaces(String races) {
        this.races = races;
    }
}
