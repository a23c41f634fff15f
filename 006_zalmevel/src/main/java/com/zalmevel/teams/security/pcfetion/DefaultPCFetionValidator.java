package com.zalmevel.teams.security.pcfetion;

import com.zalmevel.teams.security.authentication.ChannelCodeValidator;

/**
 * Validates a code of the Fetion PC client sign-in with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class DefaultPCFetionValidator extends ChannelCodeValidator {

	public DefaultPCFetionValidator() {
		// Channel name "pcfetion" for ChannelCodeValidator; each validator shown passes a
		// different one.
		super("pcfetion");
	}
}
