package com.zalmevel.teams.security.andfx;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.authentication.ChannelAuthenticationProvider;

/**
 * Signs in through the andfx sign-in (and-Fetion): the validator names the user of the code.
 */
public class AndfxAuthenticationProvider extends ChannelAuthenticationProvider {

	public AndfxAuthenticationProvider(final WeaverCasUserDetailService userDetailsService, final DefaultAndfxValidator validator) {
		// The token class decides which requests this provider takes; the four-argument
		// constructor makes the signed-in token.
		super(userDetailsService, validator, AndfxAuthenticationToken.class, AndfxAuthenticationToken::new);
	}
}
