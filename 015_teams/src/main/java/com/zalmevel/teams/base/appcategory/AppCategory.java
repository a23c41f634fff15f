/*
 * Describes one application-list group for a user: its name, sort number, status flags, group
 * type, column position and the modules it contains, together with audit fields. Most fields carry
 * ElogTransform annotations that give them a display name and label ID, and those marked ignore =
 * true opt out. Values come in either through the all-arguments constructor, which also fills id
 * and tenantKey inherited from BasicBaseEntity, or through the setters. Among the setters, only
 * the name setter alters its input.
 */
package com.zalmevel.teams.base.appcategory;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.basic.common.eteams.basicentity.BasicBaseEntity;
import com.zalmevel.common.elog.annotation.ElogTransform;
import com.zalmevel.teams.base.appmgmt.AppModule;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@ElogTransform(tablename="APPLICATION_CATEGORY_SET", name = "应用列表分类", labelId = 135535)
public class AppCategory  extends BasicBaseEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	
	@ElogTransform(name = "用户id", labelId = 135536)
    private Long userId;
	
	@ElogTransform(name = "名称", labelId = 61142)
    private String name;
	
	@ElogTransform(name = "排序号", labelId = 135537)
    private Integer orderNum;
	
	/**
	 * This field is primitive, so it defaults to false and can never be null. Its getter is
	 * getStatus rather than isStatus.
	 */
	@ElogTransform(name = "状态", labelId = 135534)
    private boolean status;
	
	@ElogTransform(name = "分组类型", labelId = 153335)
	private String categoryType; 
	
	/**
	 * The list is held by the same reference that was passed to the setter, and ignore = true
	 * leaves it out of the ElogTransform naming.
	 */
	@ElogTransform(name = "appModules", ignore = true)
    private List<AppModule> appModules;
	
	@ElogTransform(name = "分组所在列", labelId = 277862)
	private Integer lineNum;

	@ElogTransform(name = "更新时间", labelId = 99517)
	private Date updateTime;

	@ElogTransform(name = "employeeId", ignore = true)
    private Long employeeId;
	
	@ElogTransform(name = "是否个人分组数据", labelId = 277863)
	private boolean personal;
	
	@ElogTransform(name = "移动端app应用分组状态", labelId = 135538)
	private boolean mobileStatus;
	
	/**
	 * This is a boxed Boolean, unlike the other flags, so null stays distinct from false.
	 */
	@ElogTransform(name = "showOnly", ignore = true)
	private Boolean showOnly;
	
	/**
	 * ToStringSerializer writes this ID to JSON as a string, so 1234 becomes "1234".
	 */
	@ElogTransform(name = "deptId", ignore = true)
	@JsonSerialize(using = ToStringSerializer.class)
    private Long deptId;
	
	private Integer deleteType;
    /**
     * createTime and creator are public as well as having accessors, so they can be written
     * without going through the setters.
     */
    @ElogTransform(name = "创建时间", labelId = 127888)
    public Date createTime;
    public SimpleEmployee creator;

    public AppCategory() {
	}

	/**
	 * This constructor writes the fields directly, so name is stored untrimmed here, unlike
	 * through setName. appModules, the time fields, personal, mobileStatus and showOnly stay at
	 * their defaults.
	 */
	public AppCategory(Long id, Long userId, String name, Integer orderNum, boolean status, String tenantKey, String categoryType, Integer lineNum) {
        super.id = id;
        this.userId = userId;
        this.name = name;
        this.orderNum = orderNum;
        this.status = status;
        this.categoryType = categoryType;
        this.lineNum = lineNum;
       	super.tenantKey = tenantKey;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    /**
     * Surrounding spaces are trimmed, so "  Office " is stored as "Office", and null is kept as
     * null.
     */
    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

	public List<AppModule> getAppModules() {
		return appModules;
	}

	public void setAppModules(List<AppModule> appModules) {
		this.appModules = appModules;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public Integer getLineNum() {
		return lineNum;
	}

	public void setLineNum(Integer lineNum) {
		this.lineNum = lineNum;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * The returned ID is written to JSON as a string.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getEmployeeId() {
		return userId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}

	public boolean isPersonal() {
		return personal;
	}

	public void setPersonal(boolean personal) {
		this.personal = personal;
	}

	public boolean isMobileStatus() {
		return mobileStatus;
	}

	public void setMobileStatus(boolean mobileStatus) {
		this.mobileStatus = mobileStatus;
	}
	
	public Boolean getShowOnly() {
		return showOnly;
	}

	public void setShowOnly(Boolean showOnly) {
		this.showOnly = showOnly;
	}

	public Long getDeptId() {
		return deptId;
	}

	public void setDeptId(Long deptId) {
		this.deptId = deptId;
	}


	public Integer getDeleteType() {
		return deleteType;
	}

	public void setDeleteType(Integer deleteType) {
		this.deleteType = deleteType;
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
}
