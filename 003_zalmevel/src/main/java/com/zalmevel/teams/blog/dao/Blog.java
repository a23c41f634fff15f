/*
 * Serializable bean pairing a blog's creator with its blogTime; the accessors only read and write
 * these two fields, and no check or conversion is applied.
 */
package com.zalmevel.teams.blog.dao;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.Date;

/**
 * A blog (日报) of one creator for one day.
 */
public class Blog implements Serializable {

	private static final long serialVersionUID = 1L;

	private SimpleEmployee creator;

	private Date blogTime;

	public SimpleEmployee getCreator() {
		return creator;
	}

	public void setCreator(SimpleEmployee creator) {
		this.creator = creator;
	}

	public Date getBlogTime() {
		return blogTime;
	}

	public void setBlogTime(Date blogTime) {
		this.blogTime = blogTime;
	}
}
