package com.zalmevel.teams.blog.dao;

import java.io.Serializable;

/**
 * One visit to an employee's blogs.
 */
public class Visit implements Serializable {

	/**
	 * Kept fixed so serialized visits still read back after the class changes.
	 */
	private static final long serialVersionUID = 1L;
}
