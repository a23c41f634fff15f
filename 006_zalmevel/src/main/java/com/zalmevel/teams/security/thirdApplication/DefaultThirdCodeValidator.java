package com.zalmevel.teams.security.thirdApplication;

import com.zalmevel.teams.security.authentication.ChannelCodeValidator;

/**
 * Validates a code of the sign-in of a third-party application (its code) with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class DefaultThirdCodeValidator extends ChannelCodeValidator {

	public DefaultThirdCodeValidator() {
		// Channel name "third" for ChannelCodeValidator; each validator shown passes a different
		// one.
		super("third");
	}
}
