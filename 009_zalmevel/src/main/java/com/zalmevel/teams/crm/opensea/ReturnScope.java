package com.zalmevel.teams.crm.opensea;

import java.io.Serializable;

/**
 * Whom an open-sea return condition applies to.
 */
public class ReturnScope implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
