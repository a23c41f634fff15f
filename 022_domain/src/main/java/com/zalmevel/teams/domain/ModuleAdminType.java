package com.zalmevel.teams.domain;

import java.io.Serializable;

/**
 * The kind of module administrator a department is managed by (only a field type here; no caller reads its members).
 */
public class ModuleAdminType implements Serializable {

	/**
	 * Fixed so serialized instances stay readable after the class changes.
	 */
	private static final long serialVersionUID = 1L;
}
