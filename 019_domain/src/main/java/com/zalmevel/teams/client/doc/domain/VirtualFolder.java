package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;

/**
 * A folder a document shows in without being stored there (only a field type here; no caller reads its members).
 */
public class VirtualFolder implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
