package com.zalmevel.teams.security.thirdApplication;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.authentication.ChannelAuthenticationProvider;

/**
 * Signs in through the sign-in of a third-party application (its code): the validator names the user of the code.
 */
public class ThirdAuthenticationProvider extends ChannelAuthenticationProvider {

	public ThirdAuthenticationProvider(final WeaverCasUserDetailService userDetailsService, final DefaultThirdCodeValidator validator) {
		// Hands the shared ChannelAuthenticationProvider this channel's token class and
		// constructor, so it works with ThirdAuthenticationToken.
		super(userDetailsService, validator, ThirdAuthenticationToken.class, ThirdAuthenticationToken::new);
	}
}
