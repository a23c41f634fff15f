package com.zalmevel.teams.security.teambition;

import com.zalmevel.teams.security.Utils;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;
import com.zalmevel.teams.security.wechat.CodeValidationException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;

/**
 * Validates a code of the Teambition sign-in (its OAuth code) with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class DefaultTeambitionValidator {

	@Value("${weaver.cas.third.url:}")
	private String thirdUrl;

	public Map<String, Object> validate(String code, CasAuthenticationDetails details) throws CodeValidationException {
		Map<String, Object> result = Utils.thirdLoginResult(thirdUrl + "/teambition/user?code=" + encode(code), "teambition");
		if (result == null) {
			throw new CodeValidationException("The teambition code signs no one in");
		}
		return result;
	}

	private static String encode(String value) {
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}
}
