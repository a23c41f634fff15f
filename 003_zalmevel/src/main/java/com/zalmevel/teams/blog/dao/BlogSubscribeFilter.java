package com.zalmevel.teams.blog.dao;

import java.io.Serializable;

/**
 * Conditions of a subscribed-blog search, handed to the subscribe service as they are.
 */
public class BlogSubscribeFilter implements Serializable {

	/**
	 * Kept fixed so a filter passed between services deserializes on both sides.
	 */
	private static final long serialVersionUID = 1L;
}
