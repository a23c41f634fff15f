package com.zalmevel.teams.client.doc.base;

import java.io.Serializable;

/**
 * The order a document list is sorted in (only a field type here; no caller reads its members).
 */
public class DocOrder implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
