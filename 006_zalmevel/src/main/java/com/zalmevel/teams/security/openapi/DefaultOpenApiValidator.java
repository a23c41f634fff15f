package com.zalmevel.teams.security.openapi;

import com.zalmevel.teams.security.authentication.ChannelCodeValidator;

/**
 * Validates a code of the open platform sign-in (its login token) with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class DefaultOpenApiValidator extends ChannelCodeValidator {

	public DefaultOpenApiValidator() {
		// The channel "openapi"; LoginLogService.getLoginFrom maps it, in any case, to openApi.
		super("openapi");
	}
}
