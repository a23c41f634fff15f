package com.zalmevel.teams.domain.crm.clue;

import java.io.Serializable;

/**
 * A CRM sales clue in short form.
 */
public class SimpleClue implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
