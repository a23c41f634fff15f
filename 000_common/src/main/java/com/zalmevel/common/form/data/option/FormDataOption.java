package com.zalmevel.common.form.data.option;

import com.zalmevel.common.form.metadata.ModuleSource;

import java.io.Serializable;

import lombok.Data;

/**
 * One chosen option of a form value: the option id (a choice of the control, or the id of a
 * linked record of the module given by type), its display text, and the linked object when loaded.
 */
@Data
public class FormDataOption implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String optionId;
	private String content;
	private ModuleSource type;
	private Long targetId;
	/**
	 * transient: Java serialization drops it, so it is null after a round trip and must be loaded
	 * again.
	 */
	private transient Object optionObj;
}
