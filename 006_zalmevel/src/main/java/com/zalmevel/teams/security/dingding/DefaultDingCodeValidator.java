package com.zalmevel.teams.security.dingding;

import com.google.common.collect.Maps;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 钉钉扫码登录
 * 
 *
 */
public class DefaultDingCodeValidator implements DingCodeValidator {

    /**
     * The logger.
     */
    private static final Logger logger = LoggerFactory.getLogger(DefaultDingCodeValidator.class);

	@Override
	public Map<String, Object> validate(String code, CasAuthenticationDetails casAuthenticationDetails)
			throws DingCodeValidationException {
		Map<String, Object> result = Maps.newHashMap();
		return result;
	}

}
