package com.zalmevel.blog.mq;

import java.io.Serializable;

/**
 * A blog work-record message, handed to the work-record service as it is.
 */
public class BlogMqBaseMessage implements Serializable {

	/**
	 * Kept fixed so a queued message still reads back after the class changes.
	 */
	private static final long serialVersionUID = 1L;
}
