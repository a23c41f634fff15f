package com.zalmevel.teams.api.tenant;

import java.io.Serializable;

/**
 * The check of a user against a tenant's password rules (a parameter or answer of the remote tenant service; no caller here reads its members).
 */
public class TenantCheckPassDto implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
