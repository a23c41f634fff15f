package com.zalmevel.teams.security.wechat;

import com.zalmevel.teams.security.authentication.ChannelCodeValidator;

/**
 * Validates a code of the WeChat Work PC sign-in (its auth_code) with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class WechatPCCodeValidator extends ChannelCodeValidator {

	public WechatPCCodeValidator() {
		// Channel name "wechatPC" for ChannelCodeValidator; each validator shown passes a
		// different one.
		super("wechatPC");
	}
}
