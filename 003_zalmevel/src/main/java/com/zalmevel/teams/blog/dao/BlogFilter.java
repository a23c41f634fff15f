package com.zalmevel.teams.blog.dao;

import java.io.Serializable;

/**
 * Conditions of a blog query, handed to the blog service as they are.
 */
public class BlogFilter implements Serializable {

	/**
	 * Kept fixed so a filter passed between services deserializes on both sides.
	 */
	private static final long serialVersionUID = 1L;
}
