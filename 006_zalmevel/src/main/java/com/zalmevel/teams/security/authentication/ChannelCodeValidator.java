package com.zalmevel.teams.security.authentication;

import com.zalmevel.teams.security.Utils;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;
import com.zalmevel.teams.security.wechat.CodeValidationException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;

/**
 * Validates a code of a sign-in channel with the channel's sign-in service (setting weaver.cas.third.url, path
 * /{channel}/user): the result names the employee the code signs in. The shared body of the channels' validators.
 */
public abstract class ChannelCodeValidator {

	@Value("${weaver.cas.third.url:}")
	private String thirdUrl;

	private final String channel;

	protected ChannelCodeValidator(final String channel) {
		this.channel = channel;
	}

	public Map<String, Object> validate(String code, CasAuthenticationDetails details) throws CodeValidationException {
		// With channel "andfx" and code "a b", the setting is followed by "/andfx/user?code=a+b".
		// query's text follows unencoded, so an override starts with "&" and encodes its own
		// values.
		Map<String, Object> result = Utils.thirdLoginResult(thirdUrl + "/" + channel + "/user?code=" + encode(code) + query(details), channel);
		// No employee and no answer both end here as CodeValidationException.
		if (result == null) {
			throw new CodeValidationException("The " + channel + " code signs no one in");
		}
		return result;
	}

	/**
	 * What the channel's service is asked besides the code: nothing, unless the channel says otherwise.
	 */
	protected String query(CasAuthenticationDetails details) {
		return "";
	}

	protected static String encode(String value) {
		// A null value becomes an empty parameter.
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}
}
