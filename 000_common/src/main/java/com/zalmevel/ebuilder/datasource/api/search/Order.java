package com.zalmevel.ebuilder.datasource.api.search;

import java.io.Serializable;

/**
 * The ordering of a data-source list query.
 */
public class Order implements Serializable {
	/**
	 * No fields: every Order serializes empty and equals only itself.
	 */
	private static final long serialVersionUID = 1L;
}
