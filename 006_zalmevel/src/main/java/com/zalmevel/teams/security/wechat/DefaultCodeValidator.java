package com.zalmevel.teams.security.wechat;

import com.zalmevel.teams.security.authentication.ChannelCodeValidator;

/**
 * Validates a code of the WeChat Work sign-in (its OAuth code) with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class DefaultCodeValidator extends ChannelCodeValidator {

	public DefaultCodeValidator() {
		// Channel name "wechat" for ChannelCodeValidator; each validator shown passes a different
		// one.
		super("wechat");
	}
}
