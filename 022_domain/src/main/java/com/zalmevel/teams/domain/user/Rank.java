package com.zalmevel.teams.domain.user;

import java.io.Serializable;

/**
 * An employee's rank (only a field type here; no caller reads its members).
 */
public class Rank implements Serializable {

	/**
	 * Kept constant so serialized ranks survive edits to the class.
	 */
	private static final long serialVersionUID = 1L;
}
