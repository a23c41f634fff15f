/*
 * Holds one agreement signing record: which employee, identified by ID, login account and branch,
 * signed which agreement, and in which version and under which name. It also carries audit fields
 * for creation, update, creator and a delete type. Every member is a plain field with a getter and
 * setter, and further state is inherited from BasicBaseEntity.
 */
package com.zalmevel.teams.base.agreement;

import com.zalmevel.basic.common.eteams.basicentity.BasicBaseEntity;

import java.io.Serializable;
import java.util.Date;

public class AgreementRecord extends BasicBaseEntity implements Serializable {
	private static final long serialVersionUID = -5402839324612834126L;
	private Date createTime;
    private Date updateTime;
    /**
     * The creator is stored as a numeric ID, not as an employee object.
     */
    private Long creator;
    private Integer deleteType;
    private Long employeeId;//签署人ID
    private String loginAccount;//签署人登录账号
    private String empCompyid;//签署人所在分部ID
    private Long agreementId;//协议ID
    private Integer agreementVersion;//版本号
    private String agreementName;
    
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public Integer getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
    }

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public Long getAgreementId() {
		return agreementId;
	}

	public void setAgreementId(Long agreementId) {
		this.agreementId = agreementId;
	}

	public Integer getAgreementVersion() {
		return agreementVersion;
	}

	public void setAgreementVersion(Integer agreementVersion) {
		this.agreementVersion = agreementVersion;
	}

	public String getEmpCompyId() {
		return empCompyid;
	}

	public void setEmpCompyId(String empCompyId) {
		this.empCompyid = empCompyId;
	}

	public String getAgreementName() {
		return agreementName;
	}

	public void setAgreementName(String agreementName) {
		this.agreementName = agreementName;
	}
}
