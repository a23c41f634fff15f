/*
 * Entity that links one stream record, through streamId, to the client it came from and an
 * optional SourceType. It adds these three fields to BaseEntity with plain accessors.
 */
package com.zalmevel.teams.crm.stream;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

/**
 * 流扩展信息
 */
public class StreamExtend extends BaseEntity{

	private static final long serialVersionUID = 1L;

	/**
	 * 实现动态列表与来源的关联
	 */
	private Long streamId;

	/**
	 * 端来源
	 */
	private String client;

	/**
	 * 端来源对应枚举
	 */
	private SourceType sourceType;

	public StreamExtend() {
	}
	
	public StreamExtend(Long id) {
		super(id);
	}
	
	public StreamExtend(String tenantKey) {
		super(tenantKey);
	}

	/**
	 * Sets only streamId and client, so sourceType stays null, and no BaseEntity constructor with
	 * arguments is called.
	 */
	public StreamExtend(Long streamId, String client) {
		this.streamId = streamId;
		this.client = client;
	}

	public Long getStreamId() {
		return streamId;
	}

	public void setStreamId(Long streamId) {
		this.streamId = streamId;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public SourceType getSourceType() {
		return sourceType;
	}

	public void setSourceType(SourceType sourceType) {
		this.sourceType = sourceType;
	}
}
