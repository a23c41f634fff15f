package com.zalmevel.mc.api.entity;

import java.io.Serializable;

/**
 * A message to send through the message center.
 */
public class SendMessageEntity implements Serializable {
	/**
	 * Serialized instances stay readable only while this id is unchanged.
	 */
	private static final long serialVersionUID = 1L;
}
