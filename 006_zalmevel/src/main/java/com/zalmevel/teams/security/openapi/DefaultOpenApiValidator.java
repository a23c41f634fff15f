package com.zalmevel.teams.security.openapi;

import com.zalmevel.teams.security.Utils;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;
import com.zalmevel.teams.security.wechat.CodeValidationException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;

/**
 * Validates a code of the open platform sign-in (its login token) with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class DefaultOpenApiValidator {

	@Value("${weaver.cas.third.url:}")
	private String thirdUrl;

	public Map<String, Object> validate(String code, CasAuthenticationDetails details) throws CodeValidationException {
		Map<String, Object> result = Utils.thirdLoginResult(thirdUrl + "/openapi/user?code=" + encode(code), "openapi");
		if (result == null) {
			throw new CodeValidationException("The openapi code signs no one in");
		}
		return result;
	}

	private static String encode(String value) {
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}
}
