/*
 * Holds the fields shared by business-module records: name, creator, timestamps, module type,
 * status, simple type, comment count, people lists, manager and optional links to custom form data
 * and a type id. It is a plain bean on top of BaseEntity, whose accessors store and return values
 * unchanged with no checks or derived values; the id reaches BaseEntity through the Long
 * constructor. Jackson leaves the fields marked JsonIgnore out of JSON.
 */
package com.zalmevel.teams.crm.base.entity;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

public class BaseDomainEntity extends BaseEntity{

	private static final long serialVersionUID = -603144475684887006L;

	/**
     * 名称
     */
    private String name;
    
    /**
     * 创建者
     */
    private SimpleEmployee creator;
    
    /**
     * 创建时间
     */
    private Date createTime;
    
    /**
     * 最后更新时间
     */
    private Date lastUpdateTime;
    
    /**
     * 最后评论时间，对象排列顺序
     */
    private Date lastCommentTime;
    
    /**
     * 订单时间，查询模块列表使用
     * 模块列表使用此时间为排序依
     * 
     * 通常等同于最后更新时间
     */
    private Date orderTime;

    /**
     * 各模块对应的类型
     */
    private EntityType module;

    /**
     * 状态
     */
    protected Object status;
    
    /**
     * 类型，用于各模块简要分类
     */
    protected Object simpleType;

    /**
     * 评论数
     */
    private int commentCount;
    
    /**
     * Kept as a primitive boolean, so it starts as false and never holds null; the setter unboxes
     * its Boolean argument into it.
     */
    @JsonIgnore
    private boolean hasDueDate;
    
    /**
     * 流水号
     */
    private String serNum;
    
    /**
     * 参与者
     */
    private List<SimpleEmployee> participanters;
    
    /**
     * 分享人
     */
    private List<SimpleEmployee> sharers;
    
    /**
     * 人员ID，只有在通过人员关联查列表的时候会存在，用来关联查找人员类型
     */
    @JsonIgnore
    private Long employeeId;
    
    /**
     * 业务负责人 
     */
    private SimpleEmployee manager;

    /**
     * 业务自定义项的form data ID （如果有）
     */
    private Long formDataId;

    /**
     * 对象类型（如果有）
     */
    private Long crmTypeId;
    
    /**
     * Leaves every field at its default: null references, commentCount 0 and hasDueDate false.
     */
    public BaseDomainEntity() {
    }

    /**
     * Hands the id to BaseEntity and sets none of this class's own fields.
     */
    public BaseDomainEntity(Long id) {
        super(id);
    }

    /**
     * Besides subclass code, the only way to set status, since it has no setter; new
     * BaseDomainEntity(5L) picks the more specific Long constructor and sets the id, not the
     * status.
     */
    public BaseDomainEntity(Object status) {
        this.status = status;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SimpleEmployee getCreator() {
        return creator;
    }

    public void setCreator(SimpleEmployee creator) {
        this.creator = creator;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public Date getLastCommentTime() {
        return lastCommentTime;
    }

    public void setLastCommentTime(Date lastCommentTime) {
        this.lastCommentTime = lastCommentTime;
    }

    /**
     * Nothing here copies lastUpdateTime into orderTime, so callers that sort lists by orderTime
     * must set it themselves.
     */
    public Date getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
    }

    public EntityType getModule() {
        return module;
    }

    public void setModule(EntityType module) {
        this.module = module;
    }

    /**
     * Returned as a plain Object; callers must cast it to whatever type a subclass or the Object
     * constructor stored.
     */
    public Object getStatus() {
        return status;
    }

    /**
     * Being a primitive int, the count reads 0 rather than null before it is set.
     */
    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean getHasDueDate() {
        return hasDueDate;
    }

    /**
     * setHasDueDate(Boolean.TRUE) stores true, while passing null throws NullPointerException when
     * the argument is unboxed.
     */
    public void setHasDueDate(Boolean hasDueDate) {
        this.hasDueDate = hasDueDate;
    }

    public String getSerNum() {
        return serNum;
    }

    public void setSerNum(String serNum) {
        this.serNum = serNum;
    }

    /**
     * Like status, simpleType is protected and untyped, so subclasses may assign it directly; the
     * setter offers the same access to other callers.
     */
    public Object getSimpleType() {
        return simpleType;
    }

    public void setSimpleType(Object simpleType) {
        this.simpleType = simpleType;
    }

	/**
	 * Returns the stored list itself rather than a copy, so changes made through the result show
	 * up in this entity.
	 */
	public List<SimpleEmployee> getParticipanters() {
		return participanters;
	}

	public void setParticipanters(List<SimpleEmployee> participanters) {
		this.participanters = participanters;
	}

	/**
	 * Shares the list reference in the same way as the participant list.
	 */
	public List<SimpleEmployee> getSharers() {
		return sharers;
	}

	public void setSharers(List<SimpleEmployee> sharers) {
		this.sharers = sharers;
	}

	public SimpleEmployee getManager() {
		return manager;
	}

	public void setManager(SimpleEmployee manager) {
		this.manager = manager;
	}

	public Long getFormDataId() {
		return formDataId;
	}

	public void setFormDataId(Long formDataId) {
		this.formDataId = formDataId;
	}

	public Long getCrmTypeId() {
		return crmTypeId;
	}

	public void setCrmTypeId(Long crmTypeId) {
		this.crmTypeId = crmTypeId;
	}
	
}
