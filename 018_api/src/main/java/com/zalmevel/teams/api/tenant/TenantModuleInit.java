package com.zalmevel.teams.api.tenant;

import java.io.Serializable;

/**
 * A module the tenant initialisation sets up (a parameter or answer of the remote tenant service; no caller here reads its members).
 */
public class TenantModuleInit implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
