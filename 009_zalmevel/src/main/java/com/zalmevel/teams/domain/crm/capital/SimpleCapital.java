/*
 * Carries one capital record's data along with flags for the viewing user: what they may do with
 * it (update, change manager, add a private tag, comment, delete, restore, delete completely),
 * whether it is watched, unread or has new comments, and a comment count. Getters and setters read
 * and write fields directly, and several of them override BaseDomainEntity members. The id and
 * tenantKey fields come from the superclass and are not declared here.
 */
package com.zalmevel.teams.domain.crm.capital;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;
import com.zalmevel.teams.domain.crm.SimpleCustomer;
import com.zalmevel.teams.domain.crm.contract.SimpleFlowDictionarySetting;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

public class SimpleCapital extends BaseDomainEntity {
	
	private static final long serialVersionUID = 6177829211136194378L;

	private SimpleEmployee manager;
	
	private String status;
	
	private SimpleCustomer customer;

	private SimpleFlowDictionarySetting unit;

	private Date createTime;
	
	private Date updateTime;
	
	/**
	 * A primitive, so a new instance reads 0 until setDeleteStatus is called.
	 */
	private int deleteStatus;

	/**
	 * The permission flags below are primitives that start false, so any flag not set explicitly
	 * reads as false.
	 */
	private boolean canUpdate;
	
	private boolean canUpdateManager;
	
	private boolean canAddPrivateTag;
	
	private boolean canComment;
	
	private boolean canDelete;
	
	private boolean canRestore;

	private boolean canCompleteDelete;
	
	/**
	 * A primitive count starting at 0; the setter accepts any int, negatives included.
	 */
	private int commentCount;
	
	private boolean watched;

	/**
	 * Kept separate from newConment below: this one is a nullable Boolean read through
	 * getNewComment, and that one is a primitive read through isNewConment. Setting one leaves the
	 * other as it was.
	 */
	private Boolean newComment;

	private boolean newConment;

	private boolean unread;
	
	/**
	 * A nullable wrapper, unlike the boolean flags above, so callers that unbox it must handle
	 * null.
	 */
	private Integer permission;


	/**
	 * ToStringSerializer makes Jackson write the id as a JSON string, so 123456789012345678 is
	 * sent as "123456789012345678"; sent as a JSON number, JavaScript clients would round any id
	 * above 2^53.
	 */
	@Override
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getId() {
		return id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public SimpleEmployee getManager() {
		return manager;
	}

	@Override
	public void setManager(SimpleEmployee manager) {
		this.manager = manager;
	}

	@Override
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public SimpleCustomer getCustomer() {
		return customer;
	}

	public void setCustomer(SimpleCustomer customer) {
		this.customer = customer;
	}

	@Override
	public Date getCreateTime() {
		return createTime;
	}

	@Override
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * The tenantKey field, like id, belongs to the superclass; this override just returns it.
	 */
	@Override
	public String getTenantKey() {
		return tenantKey;
	}

	@Override
	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	public int getDeleteStatus() {
		return deleteStatus;
	}

	public void setDeleteStatus(int deleteStatus) {
		this.deleteStatus = deleteStatus;
	}

	public SimpleFlowDictionarySetting getUnit() {
		return unit;
	}

	public void setUnit(SimpleFlowDictionarySetting unit) {
		this.unit = unit;
	}

	public boolean isCanUpdate() {
		return canUpdate;
	}

	public void setCanUpdate(boolean canUpdate) {
		this.canUpdate = canUpdate;
	}

	public boolean isCanAddPrivateTag() {
		return canAddPrivateTag;
	}

	public void setCanAddPrivateTag(boolean canAddPrivateTag) {
		this.canAddPrivateTag = canAddPrivateTag;
	}

	public boolean isCanComment() {
		return canComment;
	}

	public void setCanComment(boolean canComment) {
		this.canComment = canComment;
	}

	public boolean isCanDelete() {
		return canDelete;
	}

	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}

	public boolean isCanRestore() {
		return canRestore;
	}

	public void setCanRestore(boolean canRestore) {
		this.canRestore = canRestore;
	}

	public boolean isCanCompleteDelete() {
		return canCompleteDelete;
	}

	public boolean isCanUpdateManager() {
		return canUpdateManager;
	}

	public void setCanUpdateManager(boolean canUpdateManager) {
		this.canUpdateManager = canUpdateManager;
	}

	public void setCanCompleteDelete(boolean canCompleteDelete) {
		this.canCompleteDelete = canCompleteDelete;
	}
	
	@Override
	public int getCommentCount() {
		return commentCount;
	}
	
	@Override
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public boolean isWatched() {
		return watched;
	}

	public void setWatched(boolean watched) {
		this.watched = watched;
	}

	public Boolean getNewComment() {
		return newComment;
	}

	public void setNewComment(Boolean newComment) {
		this.newComment = newComment;
	}

	public boolean isNewConment() {
		return newConment;
	}

	public void setNewConment(boolean newConment) {
		this.newConment = newConment;
	}

	public boolean isUnread() {
		return unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	public Integer getPermission() {
		return permission;
	}

	public void setPermission(Integer permission) {
		this.permission = permission;
	}
}
