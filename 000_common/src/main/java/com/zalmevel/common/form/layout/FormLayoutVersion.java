package com.zalmevel.common.form.layout;

import java.io.Serializable;

import lombok.Data;

/**
 * One version of a form's layout for one client kind.
 */
@Data
public class FormLayoutVersion implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private Long formId;
	private LayoutType type;
}
