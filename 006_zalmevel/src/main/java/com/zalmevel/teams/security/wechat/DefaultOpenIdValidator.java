package com.zalmevel.teams.security.wechat;

import com.zalmevel.teams.security.authentication.ChannelCodeValidator;

/**
 * Validates a code of the WeChat service account sign-in (the openId of the user) with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class DefaultOpenIdValidator extends ChannelCodeValidator {

	public DefaultOpenIdValidator() {
		// Channel name "wechatOpenId" for ChannelCodeValidator; each validator shown passes a
		// different one.
		super("wechatOpenId");
	}
}
