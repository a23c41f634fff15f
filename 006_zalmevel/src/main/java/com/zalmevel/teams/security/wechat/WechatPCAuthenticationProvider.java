package com.zalmevel.teams.security.wechat;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.authentication.ChannelAuthenticationProvider;

/**
 * Signs in through the WeChat Work PC sign-in (its auth_code): the validator names the user of the code.
 */
public class WechatPCAuthenticationProvider extends ChannelAuthenticationProvider {

	public WechatPCAuthenticationProvider(final WeaverCasUserDetailService userDetailsService, final WechatPCCodeValidator validator) {
		// Hands the shared ChannelAuthenticationProvider this channel's token class and
		// constructor, so it works with WechatPCAuthenticationToken.
		super(userDetailsService, validator, WechatPCAuthenticationToken.class, WechatPCAuthenticationToken::new);
	}
}
