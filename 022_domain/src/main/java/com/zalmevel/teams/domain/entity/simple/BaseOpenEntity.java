/*
 * Gives the open entities that extend it, SimpleOpenDepartment and BaseOpenEmployee among them,
 * their id and tenant key through plain getters and setters. Each constructor fills at most one of
 * the two.
 */
package com.zalmevel.teams.domain.entity.simple;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;

/**
 * The root of the domain entities: the id and the tenant the entity belongs to.
 */
public class BaseOpenEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Jackson writes the id as a JSON string, e.g. "123", so ids above 2^53 keep every digit in
	 * JavaScript clients.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	protected Long id;

	protected String tenantKey;

	public BaseOpenEntity() {
	}

	public BaseOpenEntity(Long id) {
		this.id = id;
	}

	public BaseOpenEntity(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTenantKey() {
		return tenantKey;
	}

	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}
}
