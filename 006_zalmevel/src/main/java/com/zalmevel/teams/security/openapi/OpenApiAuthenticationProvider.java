package com.zalmevel.teams.security.openapi;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.authentication.ChannelAuthenticationProvider;

/**
 * Signs in through the open platform sign-in (its login token): the validator names the user of the code.
 */
public class OpenApiAuthenticationProvider extends ChannelAuthenticationProvider {

	public OpenApiAuthenticationProvider(final WeaverCasUserDetailService userDetailsService, final DefaultOpenApiValidator validator) {
		// Hands the shared ChannelAuthenticationProvider this channel's token class and
		// constructor, so it works with OpenApiAuthenticationToken.
		super(userDetailsService, validator, OpenApiAuthenticationToken.class, OpenApiAuthenticationToken::new);
	}
}
