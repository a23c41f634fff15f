package com.zalmevel.teams.domain.blog;

import java.io.Serializable;

/**
 * A blog in its short form, as a project (mainline) lists it.
 */
public class SimpleBlog implements Serializable {

	/**
	 * Kept fixed so serialized blogs still read back after the class changes.
	 */
	private static final long serialVersionUID = 1L;
}
