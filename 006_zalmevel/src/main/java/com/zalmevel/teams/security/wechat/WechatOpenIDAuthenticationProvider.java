package com.zalmevel.teams.security.wechat;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.authentication.ChannelAuthenticationProvider;

/**
 * Signs in through the WeChat service account sign-in (the openId of the user): the validator names the user of the code.
 */
public class WechatOpenIDAuthenticationProvider extends ChannelAuthenticationProvider {

	/**
	 * Takes the validator first, unlike the other channel providers; anything building it by hand
	 * must follow this order.
	 */
	public WechatOpenIDAuthenticationProvider(final DefaultOpenIdValidator validator, final WeaverCasUserDetailService userDetailsService) {
		super(userDetailsService, validator, WechatOpenIDAuthenticationToken.class, WechatOpenIDAuthenticationToken::new);
	}
}
