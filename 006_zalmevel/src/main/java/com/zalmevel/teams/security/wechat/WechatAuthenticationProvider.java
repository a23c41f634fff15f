package com.zalmevel.teams.security.wechat;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.authentication.ChannelAuthenticationProvider;

/**
 * Signs in through the WeChat Work sign-in (its OAuth code): the validator names the user of the code.
 */
public class WechatAuthenticationProvider extends ChannelAuthenticationProvider {

	public WechatAuthenticationProvider(final WeaverCasUserDetailService userDetailsService, final DefaultCodeValidator validator) {
		// Hands the shared ChannelAuthenticationProvider this channel's token class and
		// constructor, so it works with WechatAuthenticationToken.
		super(userDetailsService, validator, WechatAuthenticationToken.class, WechatAuthenticationToken::new);
	}
}
