/*
 * Describes one source object feeding an aggregation, as listed in AggregateRule's sourceObjects.
 * It holds the object's id, name and module, along with the related data, an aggregateId and a
 * type form id.
 */
package com.zalmevel.teams.datarule.core.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

public class SourceObject extends BaseEntity {
	private static final long serialVersionUID = -8914924222878684672L;
	/**
	 * 来源数据
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long relateId;
	/**
	 * 来源对象id
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long sourceId;
	/**
	 * Jackson writes every Long id in this class as a JSON string, so a value above 2^53, such as
	 * 9007199254740993, stays exact in a JavaScript client.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long aggregateId;
	
	/**
	 * 来源对象名称
	 */
	private String sourceName;
	/**
	 * 来源对象模块标识
	 */
	private ModuleSource sourceModule;

	/**
	 * 类型表单Id
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	private Long typeFormId;

	/**
	 * All fields stay null until set, and the accessors store and return values with no checks.
	 */
	public Long getRelateId() {
		return relateId;
	}
	public void setRelateId(Long relateId) {
		this.relateId = relateId;
	}
	public Long getSourceId() {
		return sourceId;
	}
	public void setSourceId(Long sourceId) {
		this.sourceId = sourceId;
	}
	public String getSourceName() {
		return sourceName;
	}
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	public ModuleSource getSourceModule() {
		return sourceModule;
	}
	public void setSourceModule(ModuleSource sourceModule) {
		this.sourceModule = sourceModule;
	}
	public Long getAggregateId() {
		return aggregateId;
	}
	public void setAggregateId(Long aggregateId) {
		this.aggregateId = aggregateId;
	}

	public Long getTypeFormId() {
		return typeFormId;
	}

	public void setTypeFormId(Long typeFormId) {
		this.typeFormId = typeFormId;
	}
}
