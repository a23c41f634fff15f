package com.zalmevel.teams.crm.table;

import java.io.Serializable;

/**
 * A custom column of a CRM list query.
 */
public class QueryColumn implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
