/*
 * Lombok's @Data gives the form definition getters, setters, and equality over all four fields.
 */
package com.zalmevel.common.form.metadata;

import java.io.Serializable;

import lombok.Data;

/**
 * A form definition of a module.
 */
@Data
public class Form implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private ModuleSource module;
	private String tenantKey;
}
