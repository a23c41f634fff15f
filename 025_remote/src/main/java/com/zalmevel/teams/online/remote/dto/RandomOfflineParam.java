package com.zalmevel.teams.online.remote.dto;

import java.io.Serializable;

/**
 * The users a random kick picks from (a parameter or answer of the online service; no caller here reads its members).
 */
public class RandomOfflineParam implements Serializable {

	/**
	 * Fixed at 1 so both ends of a call agree on the serialized form.
	 */
	private static final long serialVersionUID = 1L;
}
