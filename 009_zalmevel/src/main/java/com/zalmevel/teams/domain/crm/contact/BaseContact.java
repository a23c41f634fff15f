package com.zalmevel.teams.domain.crm.contact;

import java.io.Serializable;

/**
 * A contact's id with the mobile or e-mail it was found by.
 */
public class BaseContact implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
