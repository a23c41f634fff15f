package com.zalmevel.teams.security.smsfetion;

import com.zalmevel.teams.security.authentication.ChannelCodeValidator;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

/**
 * Validates a code of the Fetion SMS code sign-in (the code sent to the phone) with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class DefaultSmsFetionValidator extends ChannelCodeValidator {

	public DefaultSmsFetionValidator() {
		// Channel name "smsfetion" for ChannelCodeValidator; each validator shown passes a
		// different one.
		super("smsfetion");
	}

	@Override
	protected String query(CasAuthenticationDetails details) {
		// The leading & adds the phone as one more parameter after the others; it passes through
		// encode first.
		return "&phone=" + encode(details.getPhone());
	}
}
