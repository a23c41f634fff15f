package com.zalmevel.teams.domain.user;

import java.io.Serializable;

/**
 * The avatar details of a person (only a field type here; no caller reads its members).
 */
public class HrmAvatarInfos implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
