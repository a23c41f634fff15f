package com.zalmevel.teams.domain.user;

import java.io.Serializable;

/**
 * An employee as the app's user info shows it (only a field type here; no caller reads its members).
 */
public class SimpleOpenAppUserInfo implements Serializable {

	/**
	 * Explicit id, so serialized instances stay compatible across class changes.
	 */
	private static final long serialVersionUID = 1L;
}
