package com.zalmevel.teams.client.doc.freeform;

import java.io.Serializable;

/**
 * The value of one custom field of a document (only a field type here; no caller reads its members).
 */
public class FieldValueBean implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
