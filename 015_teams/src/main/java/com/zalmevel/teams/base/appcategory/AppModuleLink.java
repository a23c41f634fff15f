/*
 * Stores one link between a group record (acId) and an application settings record (amId) for a
 * module, along with its sort order, status, user, department and audit fields. The module is kept
 * in two forms, the AppModuleType enum and its name string, and each setter updates the other form
 * when it can. The constructors assign fields directly and skip that syncing. An object built with
 * the enum constructor therefore has no moduleStr, and one built with the string constructor has
 * no module, until a setter runs.
 */
package com.zalmevel.teams.base.appcategory;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.basic.common.eteams.basicentity.BasicBaseEntity;
import com.zalmevel.common.elog.annotation.ElogTransform;
import com.zalmevel.teams.domain.AppModuleType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.Date;

/**
 * 应用中心模块关联记录--关联应用设置记录以及分组记录
 */
@ElogTransform(tablename = "app_module_link", name = "应用分组关系表", labelId = 277868)
public class AppModuleLink extends BasicBaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	@ElogTransform(name = "分组表主键", labelId = 277869)
	@JsonSerialize(using = ToStringSerializer.class)
	private Long acId;

	@ElogTransform(name = "应用设置表主键", labelId = 277870)
	@JsonSerialize(using = ToStringSerializer.class)
	private Long amId;
	
	/**
	 * ignore = true leaves this field out of the ElogTransform naming, and it is serialized to
	 * JSON as a string like the other ID fields.
	 */
	@ElogTransform(name = "moduleId", ignore = true)
	@JsonSerialize(using = ToStringSerializer.class)
	private Long moduleId;
	
	/**
	 * This field has no ElogTransform annotation; moduleStr is the annotated form of the same
	 * value.
	 */
	private AppModuleType module;
	
	@ElogTransform(name = "模块标识", labelId = 277865)
	private String moduleStr;
	
	@ElogTransform(name = "更新时间", labelId = 99517)
    private Date updateTime;
    
	@JsonSerialize(using = ToStringSerializer.class)
    private Long userId;
	
	@ElogTransform(name = "应用排序", labelId = 267685)
	private Integer orderNum;
	
	@ElogTransform(name = "应用状态", labelId = 277866)
	private boolean status;
	
	@JsonSerialize(using = ToStringSerializer.class)
	private Long deptId;
	
	/**
	 * These are public fields with accessors, so writes can bypass the setters.
	 */
	@ElogTransform(name = "创建时间", labelId = 127888)
	public Date createTime;
	public SimpleEmployee creator;
	
    public Integer deleteType;
	
	public AppModuleLink() {}
	

	/**
	 * This constructor fills module only; moduleStr stays null because setModule is not called.
	 */
	public AppModuleLink(Long acId, Long amId, Long moduleId, AppModuleType module, String tenantKey) {
		super();
		this.acId = acId;
		this.amId = amId;
		this.moduleId = moduleId;
		this.module = module;
		this.tenantKey = tenantKey;
	}
	
	/**
	 * This constructor fills moduleStr only; module stays null even when the string names an enum
	 * constant.
	 */
	public AppModuleLink(Long acId, Long amId, Long moduleId, String moduleStr, String tenantKey) {
		super();
		this.acId = acId;
		this.amId = amId;
		this.moduleId = moduleId;
		this.moduleStr = moduleStr;
		this.tenantKey = tenantKey;
	}


	public Long getAcId() {
		return acId;
	}

	public void setAcId(Long acId) {
		this.acId = acId;
	}

	public Long getAmId() {
		return amId;
	}

	public void setAmId(Long amId) {
		this.amId = amId;
	}

	public Long getModuleId() {
		return moduleId;
	}

	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
	}

	public AppModuleType getModule() {
		return module;
	}

	/**
	 * A null argument clears module but leaves the earlier moduleStr as it was, so the two can
	 * then disagree. A non-null argument copies its constant name into moduleStr.
	 */
	public void setModule(AppModuleType module) {
		this.module = module;
		if(module != null) {
			this.moduleStr = module.name();
		}
		
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	@JsonSerialize(using = ToStringSerializer.class)
	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getModuleStr() {
		return moduleStr;
	}

	/**
	 * valueOf runs only when AppModuleType.contains accepts the string. Otherwise module keeps its
	 * previous value rather than being cleared, while moduleStr still takes the new string.
	 */
	public void setModuleStr(String moduleStr) {
		this.moduleStr = moduleStr;
		if(AppModuleType.contains(moduleStr)) {
			this.module = AppModuleType.valueOf(moduleStr);
		}
	}

	public Long getDeptId() {
		return deptId;
	}

	public void setDeptId(Long deptId) {
		this.deptId = deptId;
	}

	public Date getCreateTime() {
		return createTime;
	}


	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}


	public SimpleEmployee getCreator() {
		return creator;
	}


	public void setCreator(SimpleEmployee creator) {
		this.creator = creator;
	}


	public Integer getDeleteType() {
		return deleteType;
	}


	public void setDeleteType(Integer deleteType) {
		this.deleteType = deleteType;
	}
}
