/*
 * Shared base for domain records that carry a name, a creator, create, update, comment and order
 * times, a module type, a comment count, a serial number, and participant and sharer lists. status
 * and simpleType are protected Objects. status has no public setter, so it comes only from the
 * Object constructor or from a subclass. employeeId, filter and hasDueDate are marked JsonIgnore
 * and are left out of JSON output. Accessors assign and return fields as they are.
 */
package com.zalmevel.teams.domain.entity.simple;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.domain.user.search.Filter;

import java.util.Date;
import java.util.List;

public class BaseDomainEntity extends BaseEntity {
	private static final long serialVersionUID = -603144475684887006L;

	private String name;

	private SimpleEmployee creator;

	private Date createTime;

	private Date lastUpdateTime;

	private Date lastCommentTime;

	private Date orderTime;

	private EntityType module;

	/**
	 * Typed as Object and given only a getter. It is filled through the Object constructor or by a
	 * subclass.
	 */
	protected Object status;
	
	protected Object simpleType;
	
	private int commentCount;
	
	@JsonIgnore
	private boolean hasDueDate;
	
	private String serNum;
	
	private List<SimpleEmployee> participanters;
	private List<SimpleEmployee> sharers;
	@JsonIgnore
	private Long employeeId;

	@JsonIgnore
	private Filter filter;
	
	public BaseDomainEntity() {
	}

	/**
	 * Hands the id to BaseEntity(Long). A null argument also picks this constructor over the
	 * Object one, because Long is the more specific type.
	 */
	public BaseDomainEntity(Long id) {
		super(id);
	}

	/**
	 * Receives any argument whose static type is not Long. A Long argument goes to the id
	 * constructor instead, so a Long status must be cast to Object, as in new
	 * BaseDomainEntity((Object) 5L).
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

	public Filter getFilter() {
		return filter;
	}

	public void setFilter(Filter filter) {
		this.filter = filter;
	}

}
