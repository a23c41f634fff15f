package com.zalmevel.common.component.search;

import java.io.Serializable;

/**
 * One condition of a search form.
 */
public class WeaSearchCondition implements Serializable {

	/**
	 * Kept fixed so serialized conditions still read after class changes.
	 */
	private static final long serialVersionUID = 1L;
}
