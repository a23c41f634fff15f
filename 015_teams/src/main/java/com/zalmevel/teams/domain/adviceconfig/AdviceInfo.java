/*
 * Stores one advice info record tying an employee to an advice config within a tenant, with device
 * imei text, audit times and users, a creator id and a deleteType. It extends BasicBaseEntity,
 * whose id field the one-argument constructor fills, and all other fields are plain values moved
 * through getters and setters.
 */
package com.zalmevel.teams.domain.adviceconfig;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.basic.common.eteams.basicentity.BasicBaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.Date;

public class AdviceInfo extends BasicBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Date createTime;
    private Date updateTime;
    private SimpleEmployee createUser;
    private SimpleEmployee updateUser;

    /**
     * Jackson writes this Long as a JSON string, so ids above 2^53 reach JavaScript clients
     * without rounding; employeeId below is written the same way.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long adviceConfigId;
    @JsonSerialize(using = ToStringSerializer.class)
    private Long employeeId;
    private String adviceInfo;
    private String imei;
    private String tenantKey;
    /**
     * A bare creator id kept beside the createUser object; nothing here keeps the two in step.
     */
    private Long creator;
    
    /**
     * Public unlike the other fields, so it can be set directly as well as through setDeleteType.
     */
    public Integer deleteType;

    public AdviceInfo() {
    }

    /**
     * Builds an instance carrying only the id from BasicBaseEntity; every field of this class
     * stays null.
     */
    public AdviceInfo(Long id) {
        super.id = id;
    }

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

    public SimpleEmployee getCreateUser() {
        return createUser;
    }

    public void setCreateUser(SimpleEmployee createUser) {
        this.createUser = createUser;
    }

    public SimpleEmployee getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(SimpleEmployee updateUser) {
        this.updateUser = updateUser;
    }

    public Long getAdviceConfigId() {
        return adviceConfigId;
    }

    public void setAdviceConfigId(Long adviceConfigId) {
        this.adviceConfigId = adviceConfigId;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getAdviceInfo() {
        return adviceInfo;
    }

    public void setAdviceInfo(String adviceInfo) {
        this.adviceInfo = adviceInfo;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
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
    
    

}
