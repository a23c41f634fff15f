package com.zalmevel.teams.domain.at;

import java.io.Serializable;

/**
 * A link to a person or record mentioned (@) in a text.
 */
public class AtLink implements Serializable {

	/**
	 * Kept at 1; changing it breaks earlier serialized forms of this class.
	 */
	private static final long serialVersionUID = 1L;
}
