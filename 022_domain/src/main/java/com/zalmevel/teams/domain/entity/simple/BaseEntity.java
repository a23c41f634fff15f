/*
 * Adds constructors that set the inherited id or tenantKey. JsonInclude NON_NULL leaves
 * null-valued properties out of JSON output.
 */
package com.zalmevel.teams.domain.entity.simple;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class BaseEntity extends BaseOpenEntity {

	private static final long serialVersionUID = 9071309727314398599L;

	public BaseEntity() {
	}

	public BaseEntity(Long id) {
		super(id);
		this.id = id;
	}

	public BaseEntity(String tenantKey) {
		super.tenantKey = tenantKey;
	}

}
