package com.zalmevel.common.form.metadata.subform;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A detail table of a form; its rows are numbered by the data index of their values.
 */
@Data
@NoArgsConstructor
public class SubForm implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;

	public SubForm(Long id) {
		this.id = id;
	}
}
