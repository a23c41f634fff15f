package com.zalmevel.teams.basic.message;

import java.io.Serializable;

/**
 * The message object of the common-component queues; the project document sources travel in the
 * consumer parameters alone.
 */
public class BasicCommonMessage implements Serializable {

	/**
	 * Kept fixed so a queued message still deserializes after the class changes.
	 */
	private static final long serialVersionUID = 1L;
}
