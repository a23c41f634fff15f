package com.zalmevel.common.component.form;

import java.io.Serializable;

/**
 * The form a custom field's properties come from (only a field type here; no caller reads its members).
 */
public class WeaForm implements Serializable {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
