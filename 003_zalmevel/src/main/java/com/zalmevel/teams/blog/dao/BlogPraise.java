package com.zalmevel.teams.blog.dao;

import java.io.Serializable;

/**
 * A praise (点赞) given to a blog.
 */
public class BlogPraise implements Serializable {

	/**
	 * Kept fixed so serialized praises still read back after the class changes.
	 */
	private static final long serialVersionUID = 1L;
}
