/*
 * Holds the fields shared by HR records on top of BaseEntity: name, creator, timestamps, module,
 * status, type, comment count, serial number, and participant and sharer lists. Setters store the
 * given value or reference as is, with no checks or copying. The hasDueDate and employeeId fields
 * carry @JsonIgnore, so Jackson leaves them out of JSON.
 */
package com.zalmevel.teams.domain.hr;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

public class HrAppBaseDomain extends BaseEntity{
	private static final long serialVersionUID = -603144475684887006L;
	
	private String name;
	private SimpleEmployee creator;
	private Date createTime;
	private Date lastUpdateTime;
	private Date lastCommentTime;
	private Date orderTime;
	private EntityType module;
	/**
	 * Typed as Object and protected, so a subclass can keep any status form and assign it
	 * directly; this class exposes only a getter for it.
	 */
	protected Object status;
	protected Object simpleType;
	private int commentCount;
	
	/**
	 * Excluded from JSON; as a primitive it is false until set.
	 */
	@JsonIgnore
	private boolean hasDueDate;
	
	//业务编号
	private String serNum;
	
	private List<SimpleEmployee> participanters;
	
	private List<SimpleEmployee> sharers;
	
	@JsonIgnore
    private Long employeeId;
	
	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}
	
	public HrAppBaseDomain(){
		
	}
	
	/**
	 * Hands the id to BaseEntity; the fields of this class stay null or zero.
	 */
	public HrAppBaseDomain(Long id) {
		super(id);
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
	 * A boolean getter named getHasDueDate rather than isHasDueDate, so bean tools read the
	 * property as hasDueDate.
	 */
	public boolean getHasDueDate() {
		return hasDueDate;
	}

	/**
	 * Takes a boxed Boolean and unboxes it into the primitive field, so passing null throws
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
	 * Returns the stored list itself, so a caller's changes to it show up in this object.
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
