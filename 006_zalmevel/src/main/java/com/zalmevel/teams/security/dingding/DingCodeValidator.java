package com.zalmevel.teams.security.dingding;

import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import java.util.Map;

/**
 * 钉钉扫码登录
 * 
 *
 */
public interface DingCodeValidator {

    /**
     * Validates a code given the authentication details.
     *
     * @param code the DingTalk code
     * @param casAuthenticationDetails the authentication details
     * @return the validation result attributes
     * @throws DingCodeValidationException on errors during DingTalk code validation
     */
	Map<String, Object> validate(final String code, final CasAuthenticationDetails casAuthenticationDetails)
			throws DingCodeValidationException;
}
