package com.zalmevel.teams.domain.channel;

import java.io.Serializable;

/**
 * A channel a user is linked to (only a field type here; no caller reads its members).
 */
public class SimpleChannel implements Serializable {

	/**
	 * A fixed id keeps older serialized forms readable when fields are added.
	 */
	private static final long serialVersionUID = 1L;
}
