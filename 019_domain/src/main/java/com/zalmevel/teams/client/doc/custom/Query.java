package com.zalmevel.teams.client.doc.custom;

import java.io.Serializable;

/**
 * A custom query over documents (only a field type here; no caller reads its members).
 */
public class Query implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
