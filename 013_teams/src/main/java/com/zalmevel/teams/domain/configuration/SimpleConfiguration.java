package com.zalmevel.teams.domain.configuration;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;

import lombok.Data;

/**
 * One setting of a tenant (employee id 0) or of one employee: its key and value; long values
 * (JSON) are kept as text (configValueTextType).
 */
@Data
public class SimpleConfiguration implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String tenantKey;
	/**
	 * An employee id of 0 marks a tenant-wide setting rather than one employee's.
	 */
	private SimpleEmployee employee;
	private String configKey;
	private String configValue;
	private String configValueTextType;
}
