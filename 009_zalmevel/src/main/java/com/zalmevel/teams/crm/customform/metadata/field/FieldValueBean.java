package com.zalmevel.teams.crm.customform.metadata.field;

import java.io.Serializable;

/**
 * The value of one custom field of a CRM record.
 */
public class FieldValueBean implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
