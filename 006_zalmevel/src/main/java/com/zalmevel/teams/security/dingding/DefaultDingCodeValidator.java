package com.zalmevel.teams.security.dingding;

import com.zalmevel.teams.security.Utils;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

/**
 * 钉钉扫码登录
 * 
 * Validates a DingTalk code with its sign-in service (setting weaver.cas.third.url): the result
 * names the employee the code signs in.
 */
public class DefaultDingCodeValidator implements DingCodeValidator {

    /**
     * The logger.
     */
    private static final Logger logger = LoggerFactory.getLogger(DefaultDingCodeValidator.class);

	/** The mark the sign-in filter puts after the code in the token's credentials, which the provider passes here. */
	private static final String MARK = "_dingType";

	@Value("${weaver.cas.third.url:}")
	private String thirdUrl;

	@Override
	public Map<String, Object> validate(String code, CasAuthenticationDetails casAuthenticationDetails)
			throws DingCodeValidationException {
		// Strips one trailing MARK. For example, "abc_dingType" becomes "abc", and a code without
		// the mark is sent unchanged. A null code throws NullPointerException.
		String dingCode = code.endsWith(MARK) ? code.substring(0, code.length() - MARK.length()) : code;
		// The code is URL-encoded, so characters such as & or = cannot alter the query.
		Map<String, Object> result = Utils.thirdLoginResult(thirdUrl + "/dingding/user?code="
				+ URLEncoder.encode(dingCode, StandardCharsets.UTF_8), "dingding");
		// A null result means the code names no employee. It becomes a validation failure, which
		// the provider turns into BadCredentialsException.
		if (result == null) {
			throw new DingCodeValidationException("The dingding code signs no one in");
		}
		return result;
	}

}
