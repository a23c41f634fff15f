package com.zalmevel.teams.security.wechat;

import com.zalmevel.teams.security.Utils;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;

/**
 * Validates a code of the WeChat service account sign-in (the openId of the user) with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class DefaultOpenIdValidator {

	@Value("${weaver.cas.third.url:}")
	private String thirdUrl;

	public Map<String, Object> validate(String code, CasAuthenticationDetails details) throws CodeValidationException {
		Map<String, Object> result = Utils.thirdLoginResult(thirdUrl + "/wechatOpenId/user?code=" + encode(code), "wechatOpenId");
		if (result == null) {
			throw new CodeValidationException("The wechatOpenId code signs no one in");
		}
		return result;
	}

	private static String encode(String value) {
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}
}
