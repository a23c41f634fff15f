package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;

/**
 * A page of references (only a field type here; no caller reads its members).
 */
public class Pagination implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
