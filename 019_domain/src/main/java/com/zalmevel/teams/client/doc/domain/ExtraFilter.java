package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;

/**
 * Extra conditions of a document search (only a field type here; no caller reads its members).
 */
public class ExtraFilter implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
