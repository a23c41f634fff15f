package com.zalmevel.teams.security.pcfetion;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.authentication.ChannelAuthenticationProvider;

/**
 * Signs in through the Fetion PC client sign-in: the validator names the user of the code.
 */
public class PCFetionAuthenticationProvider extends ChannelAuthenticationProvider {

	public PCFetionAuthenticationProvider(final WeaverCasUserDetailService userDetailsService, final DefaultPCFetionValidator validator) {
		// Hands the shared ChannelAuthenticationProvider this channel's token class and
		// constructor, so it works with PCFetionAuthenticationToken.
		super(userDetailsService, validator, PCFetionAuthenticationToken.class, PCFetionAuthenticationToken::new);
	}
}
