package com.zalmevel.teams.domain.grade;

import java.io.Serializable;

/**
 * An employee's grade, as the open API shows it (only a field type here; no caller reads its members).
 */
public class GradeOpen implements Serializable {

	/**
	 * Explicit id, so the serialized form does not depend on compiler-computed hashes.
	 */
	private static final long serialVersionUID = 1L;
}
