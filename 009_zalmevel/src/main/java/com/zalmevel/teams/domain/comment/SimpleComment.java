package com.zalmevel.teams.domain.comment;

import java.io.Serializable;

/**
 * A comment in short form.
 */
public class SimpleComment implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
