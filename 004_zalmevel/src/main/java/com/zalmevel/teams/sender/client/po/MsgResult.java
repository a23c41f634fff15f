package com.zalmevel.teams.sender.client.po;

import java.io.Serializable;

/**
 * What the sender service answers to a send or save call.
 */
public class MsgResult implements Serializable {

	/**
	 * Kept fixed so answers deserialize across builds.
	 */
	private static final long serialVersionUID = 1L;
}
