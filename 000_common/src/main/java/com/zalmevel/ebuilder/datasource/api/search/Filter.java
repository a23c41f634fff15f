package com.zalmevel.ebuilder.datasource.api.search;

import java.io.Serializable;

/**
 * The filter of a data-source list query (condition passed on to the data source).
 */
public class Filter implements Serializable {
	/**
	 * No fields: every Filter serializes empty and equals only itself.
	 */
	private static final long serialVersionUID = 1L;
}
