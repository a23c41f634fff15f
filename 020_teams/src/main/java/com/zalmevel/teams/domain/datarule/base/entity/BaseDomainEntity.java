/*
 * Holds the fields shared by domain records on top of the tenant-aware BaseEntity: a name, a
 * creator, several timestamps, a module, a comment count, a serial number, and lists of
 * participants and viewers. Each constructor chains into a BaseEntity constructor, so the current
 * tenant key, when one is set, is copied in when the object is created. The class only stores and
 * returns values, without validating or copying anything it is given.
 */
package com.zalmevel.teams.domain.datarule.base.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

public class BaseDomainEntity extends BaseEntity {

    private static final long serialVersionUID = -603144475684887006L;

    /** 状态 */
    protected Object status;

    /** 简单类型 */
    protected Object simpleType;

    /** 名称 */
    private String name;

    /** 创建者 */
    private SimpleEmployee creator;

    /** 创建时间 */
    private Date createTime;

    /** 最后更新时间 */
    private Date lastUpdateTime;

    /** 最后评论时间 */
    private Date lastCommentTime;

    /** 排序时间 */
    private Date orderTime;

    /** 模块类型 */
    private EntityType module;

    /** 评论数量 */
    private int commentCount;

    /** 是否有截至日期 */
    @JsonIgnore
    private boolean hasDueDate;

    /** 显示序列号 */
    private String serNum;
    
    /** 参与人员 */
    private List<SimpleEmployee> participanters;
    
    /** 查看人员 */
    private List<SimpleEmployee> sharers;

    /**
     * Jackson leaves this field out of serialization and deserialization, as it does hasDueDate,
     * so only code using the getter and setter sees it.
     */
    @JsonIgnore
    private Long employeeId;

    public BaseDomainEntity() {
        super();
    }

    /**
     * Passes the id up to BaseEntity, which also fills in the tenant key from TenantContext when a
     * tenant is current.
     */
    public BaseDomainEntity(Long id) {
        super(id);
    }

    /**
     * Status has a getter but no setter, so this constructor is the only way to set it from
     * outside the class hierarchy; subclasses can also write the protected field directly.
     */
    public BaseDomainEntity(Object status) {
        super();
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
     * Returns whatever a constructor or a subclass stored; the concrete type is not fixed at this
     * level.
     */
    public Object getStatus() {
        return status;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Named getHasDueDate rather than isHasDueDate, and the field itself is excluded from JSON by
     * Jackson.
     */
    public boolean getHasDueDate() {
        return hasDueDate;
    }

    /**
     * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws a
     * NullPointerException.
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

    public Object getSimpleType() {
        return simpleType;
    }

    public void setSimpleType(Object simpleType) {
        this.simpleType = simpleType;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it shows up in this
     * entity.
     */
    public List<SimpleEmployee> getParticipanters() {
    	return participanters;
    }    

    public void setParticipanters(List<SimpleEmployee> participanters) {
    	this.participanters = participanters;
    }

    public List<SimpleEmployee> getSharers() {
    	return sharers;
    }    

    public void setSharers(List<SimpleEmployee> sharers) {
    	this.sharers = sharers;
    }    
}
