/*
 * Describes one reminder rule entry for a knowledge folder: system or custom type, setting type,
 * exclude-or-designate mode and target object id. folderId and objectId are written to JSON as
 * strings through ToStringSerializer, so 123 becomes "123".
 */
package com.zalmevel.teams.client.doc.domain;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;

import java.io.Serializable;

public class DocumentRemindObj extends BaseEntity implements Serializable {

	private static final long serialVersionUID = -8171266987070688410L;

	/**
	 * 提醒类型， 0 全部系统，1 自定义
	 */
	private int isSystem;
	
	/**
	 * 知识文件夹ID
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long folderId;

	/**
	 * 设置类型,JYSZ:接收所有接收列表中所有人员知识，ZJSZ:接收指定人员知识
	 */
	private String settingType;

	/**
	 * 文件排除/指定，0+排除；1+指定
	 */
	private int objectType;

	/**
	 * 人员，角色，部门，分部，企业， 对象ID
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long objectId;

	public int getIsSystem() {
		return isSystem;
	}

	public void setIsSystem(int isSystem) {
		this.isSystem = isSystem;
	}

	public Long getFolderId() {
		return folderId;
	}

	public void setFolderId(Long folderId) {
		this.folderId = folderId;
	}

	public String getSettingType() {
		return settingType;
	}

	public void setSettingType(String settingType) {
		this.settingType = settingType;
	}

	public int getObjectType() {
		return objectType;
	}

	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}
	
	/**
	 * Integer overload for boxed sources: null becomes 0, the exclude value. An int argument
	 * resolves to the primitive overload above, and setObjectType(null) resolves to this one.
	 */
	public void setObjectType(Integer objectType) {
		this.objectType = objectType == null ? 0 : objectType.intValue();
	}
    
	public Long getObjectId() {
		return objectId;
	}

	public void setObjectId(Long objectId) {
		this.objectId = objectId;
	}
	
}
