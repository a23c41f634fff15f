package com.zalmevel.teams.online.remote.dtu;

import java.io.Serializable;

/**
 * A message sent to the online users (a parameter or answer of the online service; no caller here reads its members).
 */
public class AggregateMsgParam implements Serializable {

	/**
	 * Fixed at 1 so both ends of a call agree on the serialized form.
	 */
	private static final long serialVersionUID = 1L;
}
