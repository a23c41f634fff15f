package com.zalmevel.teams.security.andfx;

import com.zalmevel.teams.security.authentication.ChannelCodeValidator;

/**
 * Validates a code of the andfx sign-in (and-Fetion) with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class DefaultAndfxValidator extends ChannelCodeValidator {

	public DefaultAndfxValidator() {
		// The channel names the service path, as in the setting followed by
		// "/andfx/user?code=...", and the result's loginchannel.
		super("andfx");
	}
}
