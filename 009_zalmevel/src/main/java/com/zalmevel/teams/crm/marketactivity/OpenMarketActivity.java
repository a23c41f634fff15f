package com.zalmevel.teams.crm.marketactivity;

import com.zalmevel.teams.crm.base.DicCommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Activity data built by MarketActivityUtil. Every field except status may stay null when the
 * source map lacks it.
 */
public class OpenMarketActivity implements Serializable {
	private Long id;
	private String name;
	private DicCommonEntity manager;
	private DicCommonEntity creator;
	private List<DicCommonEntity> participants;
	private List<DicCommonEntity> sharers;
	private String tenantKey;
	private Long createTime;
	/**
	 * A primitive int, so an activity with no STATUS reads as 0 rather than null.
	 */
	private int status;
	private Long startTime;
	private Long endTime;
	/**
	 * The activity mapping never sets this field, so it stays null for objects built by that
	 * mapping.
	 */
	private Long typeFormDataId;
	private Long formDataId;
	private String explains;
	private Long updateTime;
	/**
	 * Set only when ACTIVITY_TYPE is present in the source map.
	 */
	private Long activityType;
	private Long activityState;

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the manager
	 */
	public DicCommonEntity getManager() {
		return manager;
	}

	/**
	 * @param manager the manager to set
	 */
	public void setManager(DicCommonEntity manager) {
		this.manager = manager;
	}

	/**
	 * @return the creator
	 */
	public DicCommonEntity getCreator() {
		return creator;
	}

	/**
	 * @param creator the creator to set
	 */
	public void setCreator(DicCommonEntity creator) {
		this.creator = creator;
	}

	/**
	 * @return the participants
	 */
	public List<DicCommonEntity> getParticipants() {
		return participants;
	}

	/**
	 * @param participants the participants to set
	 */
	public void setParticipants(List<DicCommonEntity> participants) {
		this.participants = participants;
	}

	/**
	 * @return the sharers
	 */
	public List<DicCommonEntity> getSharers() {
		return sharers;
	}

	/**
	 * @param sharers the sharers to set
	 */
	public void setSharers(List<DicCommonEntity> sharers) {
		this.sharers = sharers;
	}

	/**
	 * @return the tenantKey
	 */
	public String getTenantKey() {
		return tenantKey;
	}

	/**
	 * @param tenantKey the tenantKey to set
	 */
	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	/**
	 * @return the createTime
	 */
	public Long getCreateTime() {
		return createTime;
	}

	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the startTime
	 */
	public Long getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the endTime
	 */
	public Long getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	/**
	 * @return the typeFormDataId
	 */
	public Long getTypeFormDataId() {
		return typeFormDataId;
	}

	/**
	 * @param typeFormDataId the typeFormDataId to set
	 */
	public void setTypeFormDataId(Long typeFormDataId) {
		this.typeFormDataId = typeFormDataId;
	}
	/**
	 * @return the formDataId
	 */
	public Long getFormDataId() {
		return formDataId;
	}

	/**
	 * @param formDataId the formDataId to set
	 */
	public void setFormDataId(Long formDataId) {
		this.formDataId = formDataId;
	}

	/**
	 * @return the explains
	 */
	public String getExplains() {
		return explains;
	}

	/**
	 * @param explains the explains to set
	 */
	public void setExplains(String explains) {
		this.explains = explains;
	}

	/**
	 * @return the activityType
	 */
	public Long getActivityType() {
		return activityType;
	}

	/**
	 * @param activityType the activityType to set
	 */
	public void setActivityType(Long activityType) {
		this.activityType = activityType;
	}

	/**
	 * @return the activityState
	 */
	public Long getActivityState() {
		return activityState;
	}

	/**
	 * @param activityState the activityState to set
	 */
	public void setActivityState(Long activityState) {
		this.activityState = activityState;
	}

	/**
	 * Null unless UPDATE_TIME was present in the source map.
	 */
	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}
}
