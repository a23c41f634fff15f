package com.zalmevel.teams.online.remote.dtu.kick;

import java.io.Serializable;

/**
 * The users an aggregated kick takes offline (a parameter or answer of the online service; no caller here reads its members).
 */
public class AggregateKickParam implements Serializable {

	/**
	 * Fixed at 1 so both ends of a call agree on the serialized form.
	 */
	private static final long serialVersionUID = 1L;
}
