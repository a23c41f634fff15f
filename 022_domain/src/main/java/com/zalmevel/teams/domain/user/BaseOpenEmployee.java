package com.zalmevel.teams.domain.user;

import com.zalmevel.teams.domain.entity.simple.BaseOpenEntity;

import lombok.Getter;
import lombok.Setter;

/**
 * The short form of an employee in the open API: SimpleOpenEmployee.simpleBaseEmployee() fills it
 * by copying the properties of the same name.
 */
@Getter
@Setter
public class BaseOpenEmployee extends BaseOpenEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The inherited id and this userId are separate fields, set independently.
	 */
	private Long userId;

	private String username;

	public BaseOpenEmployee() {
	}

	/**
	 * Only the tenant is set, and id, userId and username stay null.
	 */
	public BaseOpenEmployee(String tenantKey) {
		super(tenantKey);
	}
}
