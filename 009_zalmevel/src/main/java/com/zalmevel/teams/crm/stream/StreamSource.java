/*
 * Entity that links a stream record, through streamId, to a SourceType. It adds only those two
 * fields to BaseEntity, with plain accessors.
 */
package com.zalmevel.teams.crm.stream;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

/**
 * 流源
 */
public class StreamSource extends BaseEntity{

	private static final long serialVersionUID = 1L;

	/**
	 * 实现动态与来源表的关联
	 */
	private Long streamId;

	/**
	 * 来源类型
	 */
	private SourceType sourceType;

	public StreamSource() {
	}
	
	public StreamSource(Long id) {
		super(id);
	}
	
	/**
	 * Passes the tenant key to BaseEntity; streamId and sourceType stay null until set.
	 */
	public StreamSource(String tenantKey) {
		super(tenantKey);
	}

	public Long getStreamId() {
		return streamId;
	}

	public void setStreamId(Long streamId) {
		this.streamId = streamId;
	}

	public SourceType getSourceType() {
		return sourceType;
	}

	public void setSourceType(SourceType sourceType) {
		this.sourceType = sourceType;
	}
}
