package com.zalmevel.common.form.component.base;

import lombok.Getter;
import lombok.Setter;

/**
 * A control of a form layout that holds a value: its kind, the field it edits, and the sub-form
 * (detail table) it sits in, if any. The kinds of controls extend it.
 */
@Getter
@Setter
public class EditableComponent implements Component {
	private static final long serialVersionUID = 1L;

	/**
	 * ComponentConfig finds the control class under the editable package by this kind's name.
	 */
	private ComponentType componentKey;
	private String fieldId;
	private String subFormId;
}
