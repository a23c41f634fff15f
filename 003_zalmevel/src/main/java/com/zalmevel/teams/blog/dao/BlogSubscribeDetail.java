package com.zalmevel.teams.blog.dao;

import java.io.Serializable;

/**
 * One row of a subscribed-blog search page.
 */
public class BlogSubscribeDetail implements Serializable {

	/**
	 * Kept fixed so serialized rows still read back after the class changes.
	 */
	private static final long serialVersionUID = 1L;
}
