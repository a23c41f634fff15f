package com.zalmevel.teams.blog.dao;

import com.zalmevel.teams.domain.EntityType;

import java.io.Serializable;

/**
 * The hit count of one module in a blog search; BlogSimpleSearchCount sums them.
 */
public class BlogSimpleCountItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private EntityType module;

	/**
	 * A primitive long, so an unset count is 0, never null.
	 */
	private long count;

	public EntityType getModule() {
		return module;
	}

	public void setModule(EntityType module) {
		this.module = module;
	}

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}
}
