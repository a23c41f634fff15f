package com.zalmevel.teams.security.thirdApplication;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;
import com.zalmevel.teams.security.wechat.CodeValidationException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.util.Assert;

/**
 * Signs in through the sign-in of a third-party application (its code): the validator names the user of the code.
 */
public class ThirdAuthenticationProvider implements AuthenticationProvider, InitializingBean {

	private static final Logger logger = LoggerFactory.getLogger(ThirdAuthenticationProvider.class);

	private final WeaverCasUserDetailService userDetailsService;

	private final DefaultThirdCodeValidator validator;

	public ThirdAuthenticationProvider(final WeaverCasUserDetailService userDetailsService, final DefaultThirdCodeValidator validator) {
		this.userDetailsService = userDetailsService;
		this.validator = validator;
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		Assert.notNull(this.userDetailsService, "An authenticationUserDetailsService must be set");
		Assert.notNull(this.validator, "A validator must be set");
	}

	@Override
	public Authentication authenticate(final Authentication authentication) throws AuthenticationException {
		if (!supports(authentication.getClass())) {
			return null;
		}
		if (authentication.getCredentials() == null || "".equals(authentication.getCredentials())) {
			logger.error("credential is {}", authentication.getCredentials());
			throw new BadCredentialsException("Failed to provide a code to validate");
		}
		try {
			Map<String, Object> result = validator.validate(String.valueOf(authentication.getPrincipal()),
					(CasAuthenticationDetails) authentication.getDetails());
			UserDetails userDetails = userDetailsService.loadUserDetails(result);
			return new ThirdAuthenticationToken(userDetails, authentication.getCredentials(), userDetails.getAuthorities(), result);
		} catch (CodeValidationException e) {
			logger.warn(e.getMessage(), e);
			throw new BadCredentialsException(e.getMessage(), e);
		}
	}

	@Override
	public boolean supports(final Class<? extends Object> authentication) {
		return ThirdAuthenticationToken.class.isAssignableFrom(authentication);
	}
}
