package com.zalmevel.teams.crm.field;

import java.io.Serializable;

/**
 * A field of a CRM module.
 */
public class CrmField implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
