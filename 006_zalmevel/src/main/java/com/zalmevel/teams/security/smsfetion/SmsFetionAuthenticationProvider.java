package com.zalmevel.teams.security.smsfetion;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.authentication.ChannelAuthenticationProvider;

/**
 * Signs in through the Fetion SMS code sign-in (the code sent to the phone): the validator names the user of the code.
 */
public class SmsFetionAuthenticationProvider extends ChannelAuthenticationProvider {

	public SmsFetionAuthenticationProvider(final WeaverCasUserDetailService userDetailsService, final DefaultSmsFetionValidator validator) {
		// Hands the shared ChannelAuthenticationProvider this channel's token class and
		// constructor, so it works with SmsFetionAuthenticationToken.
		super(userDetailsService, validator, SmsFetionAuthenticationToken.class, SmsFetionAuthenticationToken::new);
	}
}
