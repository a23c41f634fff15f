package com.zalmevel.teams.domain.configuration;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * A tenant's setting for one module (e.g. rel_permission of task: "1" on), with who changed it
 * last and when.
 */
@Data
public class ConfigExt implements Serializable {
	/**
	 * Kept constant; changing it makes earlier serialised settings fail to deserialise.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	private String tenantKey;
	private String configKey;
	private String module;
	private String configValue;
	private Long userId;
	private Date updateTime;
}
