package com.zalmevel.teams.security.fetion;

import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import java.util.Map;

/**
 * Checks a Fetion token and returns the attributes used to load the logged-in user.
 */
public interface FetionValidator {
	/**
	 * 验证token的合法性
	 * @param token
	 * @param details
	 * @return 认证结果
	 * @throws FetionValidationException
	 */
	Map<String, Object> validate(FetionAuthenticationToken token,CasAuthenticationDetails details)
            throws FetionValidationException;
}
