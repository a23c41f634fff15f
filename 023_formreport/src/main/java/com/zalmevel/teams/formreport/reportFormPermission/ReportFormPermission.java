/*
 * Plain data holder for one report-form permission entry: the form it belongs to, the target it is
 * granted to (targetType with targetId), the permission kind in single, list and text forms, plus
 * security-level bounds, a creation quota and bookkeeping such as creator, operator and
 * timestamps. Every member is a field with a direct getter and setter, and nothing here validates
 * or links them. Callers must keep targetType consistent with targetId and keep the three
 * permission forms in agreement.
 */
package com.zalmevel.teams.formreport.reportFormPermission;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

public class ReportFormPermission extends BaseEntity
		implements Cloneable {

	private static final long serialVersionUID = -3767555982169258117L;

	/**
	 * Long ids are written to JSON as strings so that JavaScript clients, which read numbers as
	 * doubles, keep every digit of values above 2^53.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long formId;

	@JsonSerialize(using = ToStringSerializer.class)
	private Long creator;//创建人id

	/**
	 * updateTime and createTime are plain Date fields filled only through their setters; nothing
	 * here stamps them automatically.
	 */
	private Date updateTime;//修改时间

    @JsonSerialize(using = ToStringSerializer.class)
    private Long targetId; // 目标，用户或群组，
    /**
     * May hold any ReportFormPermTargetType constant, not only user or group; nothing here checks
     * it against targetId.
     */
    private ReportFormPermTargetType targetType; // 目标类型,user或group
	/**
	 * Single permission kind; permissionTypes and permissions are separate fields not derived from
	 * it, so setting one leaves the others unchanged.
	 */
	private ReportFormPermissionType permissionType; // Permission类型
    private EntityType module; // 相关模块
    private SimpleEmployee operator;
    private Date createTime;
    private String messageType; // 提醒类型
	private String subDept;//字段（数据）
    private String name;
	/**
	 * getPermissionTypes hands out this list itself, not a copy, so changes a caller makes to it
	 * alter this entity.
	 */
	private List<ReportFormPermissionType> permissionTypes;
    private String permissions;
    private Long formData;
    private String componentKey;
	private String dataIds;//字段（数据id）

	@ApiModelProperty("是否包含兼职人员")
	private String partTime;

	/**
	 * Lower and upper bound of a security level range; boxed so either can be null when not set,
	 * and no check here keeps min at or below max.
	 */
	@ApiModelProperty("安全级别最小值")
	private Integer seclevelMin;
	@ApiModelProperty("安全级别最大值")
	private Integer seclevelMax;
	/**
	 * Defaults to "1" on every new instance, so it is non-null unless a caller explicitly sets
	 * null.
	 */
	@ApiModelProperty("岗位级别or角色类型")
	private String positionSeclevel = "1";
	@ApiModelProperty("岗位级别对应的id")
	private String seclevelId;
	/**
	 * Boxed, so it starts as null rather than 0 until set.
	 */
	@ApiModelProperty("创建表单权限-能创建表的数量")
	private Long createNum;

	@ApiModelProperty("资源id")
	private Long sourceId;

	public Long getSourceId() {
		return sourceId;
	}

	public void setSourceId(Long sourceId) {
		this.sourceId = sourceId;
	}

	public Long getCreator() {
		return creator;
	}

	public void setCreator(Long creator) {
		this.creator = creator;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Long getCreateNum() {
		return createNum;
	}

	public void setCreateNum(Long createNum) {
		this.createNum = createNum;
	}

	public String getSeclevelId() {
		return seclevelId;
	}

	public void setSeclevelId(String seclevelId) {
		this.seclevelId = seclevelId;
	}

	public String getPositionSeclevel() {
		return positionSeclevel;
	}

	public void setPositionSeclevel(String positionSeclevel) {
		this.positionSeclevel = positionSeclevel;
	}

	public Integer getSeclevelMin() {
		return seclevelMin;
	}

	public void setSeclevelMin(Integer seclevelMin) {
		this.seclevelMin = seclevelMin;
	}

	public Integer getSeclevelMax() {
		return seclevelMax;
	}

	public void setSeclevelMax(Integer seclevelMax) {
		this.seclevelMax = seclevelMax;
	}

	public String getPartTime() {
		return partTime;
	}

	public void setPartTime(String partTime) {
		this.partTime = partTime;
	}

	public List<ReportFormPermissionType> getPermissionTypes() {
		return permissionTypes;
	}

	public void setPermissionTypes(List<ReportFormPermissionType> permissionTypes) {
		this.permissionTypes = permissionTypes;
	}

	public Long getFormId() {
		return formId;
    }

	public void setFormId(Long formId) {
		this.formId = formId;
	}

	public Long getTargetId() {
        return targetId;
    }

	public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

	public ReportFormPermTargetType getTargetType() {
        return targetType;
    }

	public void setTargetType(ReportFormPermTargetType targetType) {
        this.targetType = targetType;
    }

	public ReportFormPermissionType getPermissionType() {
        return permissionType;
    }

	public void setPermissionType(ReportFormPermissionType permissionType) {
        this.permissionType = permissionType;
    }

    public EntityType getModule() {
        return module;
    }

    public void setModule(EntityType module) {
        this.module = module;
    }

    public SimpleEmployee getOperator() {
        return operator;
    }

    public void setOperator(SimpleEmployee operator) {
        this.operator = operator;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

	public String getPermissions() {
		return permissions;
	}

	public void setPermissions(String permissions) {
		this.permissions = permissions;
	}

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

	public String getSubDept() {
		return subDept;
	}

	public void setSubDept(String subDept) {
		this.subDept = subDept;
	}

	public Long getFormData() {
		return formData;
	}

	public void setFormData(Long formData) {
		this.formData = formData;
	}

	public String getComponentKey() {
		return componentKey;
	}

	public void setComponentKey(String componentKey) {
		this.componentKey = componentKey;
	}

	public String getDataIds() {
		return dataIds;
	}

	public void setDataIds(String dataIds) {
		this.dataIds = dataIds;
	}
}
