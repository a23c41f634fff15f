package com.zalmevel.teams.security.innerLogin;

import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import java.util.Map;

/**
 * Checks an inner login and returns the attributes used to load the user.
 */
public interface InnerLoginValidator {
	/**
	 * 验证Code的合法性
	 * @param code
	 * @param details
	 * @return 认证结果
	 * @throws InnerLoginValidationException
	 */
	Map<String, Object> validate(String code,CasAuthenticationDetails details)
            throws InnerLoginValidationException;
}
