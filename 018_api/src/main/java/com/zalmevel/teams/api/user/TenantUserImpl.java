package com.zalmevel.teams.api.user;

import java.io.Serializable;

/**
 * A user of a tenant (a parameter or answer of the remote tenant service; no caller here reads its members).
 */
public class TenantUserImpl implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
