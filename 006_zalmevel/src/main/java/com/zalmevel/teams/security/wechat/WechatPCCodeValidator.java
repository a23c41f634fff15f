package com.zalmevel.teams.security.wechat;

import com.zalmevel.teams.security.Utils;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;

/**
 * Validates a code of the WeChat Work PC sign-in (its auth_code) with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class WechatPCCodeValidator {

	@Value("${weaver.cas.third.url:}")
	private String thirdUrl;

	public Map<String, Object> validate(String code, CasAuthenticationDetails details) throws CodeValidationException {
		Map<String, Object> result = Utils.thirdLoginResult(thirdUrl + "/wechatPC/user?code=" + encode(code), "wechatPC");
		if (result == null) {
			throw new CodeValidationException("The wechatPC code signs no one in");
		}
		return result;
	}

	private static String encode(String value) {
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}
}
