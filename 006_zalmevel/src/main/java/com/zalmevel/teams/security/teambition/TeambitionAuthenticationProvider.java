package com.zalmevel.teams.security.teambition;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.authentication.ChannelAuthenticationProvider;

/**
 * Signs in through the Teambition sign-in (its OAuth code): the validator names the user of the code.
 */
public class TeambitionAuthenticationProvider extends ChannelAuthenticationProvider {

	public TeambitionAuthenticationProvider(final WeaverCasUserDetailService userDetailsService, final DefaultTeambitionValidator validator) {
		// Hands the shared ChannelAuthenticationProvider this channel's token class and
		// constructor, so it works with TeambitionAuthenticationToken.
		super(userDetailsService, validator, TeambitionAuthenticationToken.class, TeambitionAuthenticationToken::new);
	}
}
