package com.zalmevel.teams.domain.matrix;

import java.io.Serializable;

/**
 * One value of a matrix field's data row (only a field type here; no caller reads its members).
 */
public class MatrixFieldDataValue implements Serializable {

	/**
	 * Pinned, so adding members later keeps earlier serialized data readable.
	 */
	private static final long serialVersionUID = 1L;
}
