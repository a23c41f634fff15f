package com.zalmevel.teams.api.user;

import java.io.Serializable;

import lombok.Data;

/**
 * A sign-in account (a user may be an employee of several tenants).
 */
@Data
public class SimpleUser implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The account's id, not an employee id of any one tenant.
	 */
	private Long id;
	/** The name the user signs in with. */
	private String loginAccount;
}
