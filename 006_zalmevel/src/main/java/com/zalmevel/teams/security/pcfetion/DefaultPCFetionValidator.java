package com.zalmevel.teams.security.pcfetion;

import com.zalmevel.teams.security.Utils;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;
import com.zalmevel.teams.security.wechat.CodeValidationException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;

/**
 * Validates a code of the Fetion PC client sign-in with its sign-in service (setting weaver.cas.third.url): the
 * result names the employee the code signs in.
 */
public class DefaultPCFetionValidator {

	@Value("${weaver.cas.third.url:}")
	private String thirdUrl;

	public Map<String, Object> validate(String code, CasAuthenticationDetails details) throws CodeValidationException {
		Map<String, Object> result = Utils.thirdLoginResult(thirdUrl + "/pcfetion/user?code=" + encode(code), "pcfetion");
		if (result == null) {
			throw new CodeValidationException("The pcfetion code signs no one in");
		}
		return result;
	}

	private static String encode(String value) {
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}
}
