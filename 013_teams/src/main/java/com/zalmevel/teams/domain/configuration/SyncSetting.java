package com.zalmevel.teams.domain.configuration;

import java.io.Serializable;

import lombok.Data;

/**
 * One synchronisation setting of an employee: its key and value.
 */
@Data
public class SyncSetting implements Serializable {
	/**
	 * Kept constant; changing it makes earlier serialised settings fail to deserialise.
	 */
	private static final long serialVersionUID = 1L;

	private String configKey;
	private String configValue;
}
