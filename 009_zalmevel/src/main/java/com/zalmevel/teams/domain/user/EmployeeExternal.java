package com.zalmevel.teams.domain.user;

import java.io.Serializable;

/**
 * An employee's external (outside the organisation) details.
 */
public class EmployeeExternal implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
