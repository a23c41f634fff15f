package com.zalmevel.teams.client.doc.domain.cusfield;

import java.io.Serializable;

/**
 * The data of a custom-field update (only a field type here; no caller reads its members).
 */
public class FieldDataParam implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
