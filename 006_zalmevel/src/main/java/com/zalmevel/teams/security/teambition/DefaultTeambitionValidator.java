package com.zalmevel.teams.security.teambition;

import com.zalmevel.teams.security.authentication.ChannelCodeValidator;

/**
 * Validates a code of the Teambition sign-in (its OAuth code) with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class DefaultTeambitionValidator extends ChannelCodeValidator {

	public DefaultTeambitionValidator() {
		// Channel name "teambition" for ChannelCodeValidator; each validator shown passes a
		// different one.
		super("teambition");
	}
}
