package com.zalmevel.basecommon.param;

import com.zalmevel.teams.domain.configuration.ConfigExt;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;

import lombok.Data;

/**
 * A request to save a configuration extension, with the employee who saves it.
 */
@Data
public class ConfigQueryParam implements Serializable {
	/**
	 * Kept constant; changing it makes earlier serialised requests fail to deserialise.
	 */
	private static final long serialVersionUID = 1L;

	private ConfigExt configExt;
	private SimpleEmployee currentUser;
}
