package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;

/**
 * The template a document is shown with (only a field type here; no caller reads its members).
 */
public class DocumentTmp implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
