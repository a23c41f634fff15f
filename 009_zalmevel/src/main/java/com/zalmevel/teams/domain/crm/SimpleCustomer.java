package com.zalmevel.teams.domain.crm;

import java.io.Serializable;

/**
 * A customer in short form.
 */
public class SimpleCustomer implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
