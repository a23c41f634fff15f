/*
 * Serializable carrier that ties a tenant key to a used-space figure and two free-form source
 * strings. Its setters return the same instance, so a value can be built in one chain, as in new
 * TenantFileDto().setTenantKey(k).setUsedSpace(n), or all four values can be passed at once to the
 * full constructor.
 */
package com.zalmevel.teams.api.tenant.file;

import java.io.Serializable;

public class TenantFileDto implements Serializable{

	private static final long serialVersionUID = -1277271466435169549L;
	
	private String tenantKey;
	
	private Long usedSpace;
	
	private String sourceType;

	private String sourceMethod;
	
	public TenantFileDto() {
		
	}

	/**
	 * Parameter order is tenantKey, usedSpace, sourceType, sourceMethod; the two source strings
	 * share a type, so swapping them still compiles.
	 */
	public TenantFileDto(String tenantKey, Long usedSpace, String sourceType, String sourceMethod) {
		super();
		this.tenantKey = tenantKey;
		this.usedSpace = usedSpace;
		this.sourceType = sourceType;
		this.sourceMethod = sourceMethod;
	}

	public String getTenantKey() {
		return tenantKey;
	}

	public TenantFileDto setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
		return this;
	}

	public Long getUsedSpace() {
		return usedSpace;
	}

	public TenantFileDto setUsedSpace(Long usedSpace) {
		this.usedSpace = usedSpace;
		return this;
	}

	public String getSourceType() {
		return sourceType;
	}

	public TenantFileDto setSourceType(String sourceType) {
		this.sourceType = sourceType;
		return this;
	}

	public String getSourceMethod() {
		return sourceMethod;
	}

	public TenantFileDto setSourceMethod(String sourceMethod) {
		this.sourceMethod = sourceMethod;
		return this;
	}
	
}
