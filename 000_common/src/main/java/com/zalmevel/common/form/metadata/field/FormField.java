package com.zalmevel.common.form.metadata.field;

import com.zalmevel.common.form.metadata.subform.SubForm;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A field of a form: its title, the key of its control kind (a ComponentType name), the form it
 * belongs to and the sub-form (detail table) it sits in, if any.
 */
@Data
@NoArgsConstructor
public class FormField implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String title;
	/**
	 * Kept as text; ComponentConfig's checks throw for any value that is not a ComponentType name.
	 */
	private String componentKey;
	private Long formId;
	private SubForm subForm;

	/**
	 * Only the id is set; every other field stays null.
	 */
	public FormField(Long id) {
		this.id = id;
	}
}
