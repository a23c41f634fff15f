/*
 * Holds one marketing activity for transfer between services and clients. It holds the manager,
 * the start, end and update times, the explanation text, the status, the form data and the
 * subordinates, plus per-user permission flags. Several accessors override those of the base
 * entity, so reads of the manager, the form data id and the status go to this class's own fields.
 * Every accessor returns or stores its field directly, without checks.
 */
package com.zalmevel.teams.domain.crm.marketactivity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SimpleMarketactivity extends BaseDomainEntity {

    private static final long serialVersionUID = 9106736864878654138L;

	private SimpleEmployee  manager; // 负责人
	private Date updateTime;// 更新时间
	private String explains;

	//活动开始时间
	private Date startTime;

	//活动结束时间
	private Date endTime;

	/**
	 * Primitive int, so it defaults to 0, and getStatus never returns null even though its return
	 * type is Integer.
	 */
	private int status;

	/**
	 * This flag and the other can* flags default to false, so an activity whose permissions were
	 * never filled in offers no actions.
	 */
	private boolean canUpdate;// 可编辑/更新

	private boolean canUpdateManager;// 可编辑/更新负责人

	private boolean canAddPrivateTag;// 可添加私有标签

	private boolean canComment;// 可评论

	private boolean canDelete;// 可删除

	private boolean canRestore;// 可还原

	private boolean canCompleteDelete;// 可彻底删除

	private boolean watched;// 关注记录

    private Boolean newComment;//新的评论

    private boolean newConment;//是否有最新评论

	private boolean unread;//是否已读

	/**
	 * Primitive here, so an unset permission reads 0, unlike the boxed permission in
	 * SimpleEmailInfo.
	 */
	private int permission;//权限标识

    private int maxPermission;//最大权限

	/**
	 * Package-private, unlike the other fields, so classes in this package can reach it without
	 * the accessors.
	 */
	List<SimpleEmployee> allSubordinate;

    private Long formDataId;

    private List<Map<String, Object>> formList;//表单内容

    /**
     * Overrides the base accessor, so getManager and setManager use this class's field.
     */
    @Override
	public SimpleEmployee getManager() {
		return manager;
	}
	@Override
	public void setManager(SimpleEmployee manager) {
		this.manager = manager;
	}

	public Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	
	public boolean isCanUpdate() {
		return canUpdate;
	}
	public void setCanUpdate(boolean canUpdate) {
		this.canUpdate = canUpdate;
	}
	public boolean isCanUpdateManager() {
		return canUpdateManager;
	}
	public void setCanUpdateManager(boolean canUpdateManager) {
		this.canUpdateManager = canUpdateManager;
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
	public void setCanCompleteDelete(boolean canCompleteDelete) {
		this.canCompleteDelete = canCompleteDelete;
	}
	public boolean isWatched() {
		return watched;
	}
	public void setWatched(boolean watched) {
		this.watched = watched;
	}

	public int getPermission() {
		return permission;
	}
	public void setPermission(int permission) {
		this.permission = permission;
	}
	public int getMaxPermission() {
		return maxPermission;
	}
	public void setMaxPermission(int maxPermission) {
		this.maxPermission = maxPermission;
	}
	/**
	 * ToStringSerializer makes Jackson write this id as a JSON string, so a JavaScript client
	 * keeps every digit; written as a number, a value above 2^53 such as 9007199254740993 would be
	 * rounded.
	 */
	@Override
	@JsonSerialize(using=ToStringSerializer.class)
	public Long getFormDataId() {
		return formDataId;
	}
	@Override
	public void setFormDataId(Long formDataId) {
		this.formDataId = formDataId;
	}

	/**
	 * Returns the stored list of maps itself; neither the list nor its maps are copied.
	 */
	public List<Map<String, Object>> getFormList() {
		return formList;
	}
	public void setFormList(List<Map<String, Object>> formList) {
		this.formList = formList;
	}

	public List<SimpleEmployee> getAllSubordinate() {
		return allSubordinate;
	}
	public void setAllSubordinate(List<SimpleEmployee> allSubordinate) {
		this.allSubordinate = allSubordinate;
	}

	/**
	 * No check is made here that startTime comes before endTime.
	 */
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	
	/**
	 * Returns Integer to match the base signature; the int field is autoboxed, so an unset status
	 * comes back as 0, not null.
	 */
	@Override
	public Integer getStatus() {
		return status;
	}
	/**
	 * Takes int while the getter returns Integer, so a null status cannot be stored through this
	 * setter.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String getExplains() {
		return explains;
	}
	public void setExplains(String explains) {
		this.explains = explains;
	}

    /**
     * Returns null until set, whereas isNewConment defaults to false.
     */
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

	/**
	 * Reads false until setUnread is called.
	 */
	public boolean isUnread() {
		return unread;
	}
	public void setUnread(boolean unread) {
		this.unread = unread;
	}
}
