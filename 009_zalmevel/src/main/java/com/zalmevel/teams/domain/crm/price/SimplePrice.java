package com.zalmevel.teams.domain.crm.price;

import java.io.Serializable;

/**
 * A CRM price in short form.
 */
public class SimplePrice implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
