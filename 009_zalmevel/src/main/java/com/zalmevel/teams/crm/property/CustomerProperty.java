package com.zalmevel.teams.crm.property;

import java.io.Serializable;

/**
 * A property (dictionary value) of a customer, as a contact's customer carries it.
 */
public class CustomerProperty implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
