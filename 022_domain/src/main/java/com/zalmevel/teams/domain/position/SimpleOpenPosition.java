package com.zalmevel.teams.domain.position;

import java.io.Serializable;

/**
 * An employee's position, as the open API shows it (only a field type here; no caller reads its members).
 */
public class SimpleOpenPosition implements Serializable {

	/**
	 * A fixed id means class edits do not invalidate serialized instances.
	 */
	private static final long serialVersionUID = 1L;
}
