package com.zalmevel.teams.domain.crm.production;

import java.io.Serializable;

/**
 * A CRM product in short form.
 */
public class SimpleProduction implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
