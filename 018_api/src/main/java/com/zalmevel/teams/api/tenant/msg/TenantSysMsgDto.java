package com.zalmevel.teams.api.tenant.msg;

import java.io.Serializable;

/**
 * A system message to a tenant (a parameter or answer of the remote tenant service; no caller here reads its members).
 */
public class TenantSysMsgDto implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
