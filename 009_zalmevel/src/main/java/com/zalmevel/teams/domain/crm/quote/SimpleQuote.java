package com.zalmevel.teams.domain.crm.quote;

import java.io.Serializable;

/**
 * A CRM quote in short form.
 */
public class SimpleQuote implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
