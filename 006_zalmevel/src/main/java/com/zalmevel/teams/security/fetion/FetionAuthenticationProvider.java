/*
 * Authenticates Fetion login requests for Spring Security by turning a FetionAuthenticationToken
 * and its CAS request details into a validated user. authenticate hands the token and details to
 * the Fetion validator, passes the resulting attribute map to the user details service, and builds
 * a new token from the loaded user, its authorities and that map. Validation failures become
 * BadCredentialsException, so a bad code stops the login instead of falling through to another
 * provider.
 */
package com.zalmevel.teams.security.fetion;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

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

public class FetionAuthenticationProvider implements
		AuthenticationProvider, InitializingBean {

	private static final Logger logger = LoggerFactory
			.getLogger(FetionAuthenticationProvider.class);
	
	/** The service implementation of UserDetails */
	private WeaverCasUserDetailService userDetailsService;
	/**
	 * authenticate calls this without a null check, so it has to be supplied through the
	 * constructor or setter before the first login.
	 */
	private DefaultFetionValidator fetionValidator;
	
	public DefaultFetionValidator getFetionValidator() {
		return fetionValidator;
	}

	public void setFetionValidator(DefaultFetionValidator fetionValidator) {
		this.fetionValidator = fetionValidator;
	}

	public FetionAuthenticationProvider(WeaverCasUserDetailService userDetailsService,
			DefaultFetionValidator fetionValidator){
		this.userDetailsService = userDetailsService;
		this.fetionValidator = fetionValidator;
	}
	
	public FetionAuthenticationProvider() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
	 */
	@Override
	public void afterPropertiesSet() throws Exception {
		// Only the user details service is asserted at startup; the validator is not checked here.
		Assert.notNull(this.userDetailsService,
				"An authenticationUserDetailsService must be set");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.springframework.security.authentication.AuthenticationProvider#authenticate
	 * (org.springframework.security.core.Authentication)
	 */
	@Override
	public Authentication authenticate(final Authentication authentication)
			throws AuthenticationException {
		// Returning null tells Spring's ProviderManager that this provider does not handle the
		// token type, so it moves on to the next provider.
		if (!supports(authentication.getClass())) {
			return null;
		}

		/* authentication (credentials) 参数存在 */
		if (authentication.getCredentials() == null
				|| "".equals(authentication.getCredentials())) {
			if (logger.isErrorEnabled()) {
				logger.error("credential is {}", authentication.getCredentials());
			}
			// A null credential or an empty string is rejected before the validator is called, so
			// the validator never sees a blank code.
			throw new BadCredentialsException(
					"Failed to provide a wechat code to validate");
		}

		try {
			String code = authentication.getCredentials().toString();
			if (logger.isDebugEnabled()) {
				logger.debug("code is {}", code);
			}
			
			FetionAuthenticationToken fetionAuthenticationToken = null;
			// supports has already passed, so the runtime class is assignable to
			// FetionAuthenticationToken and this cast always happens.
			if(authentication instanceof FetionAuthenticationToken ){
				fetionAuthenticationToken = (FetionAuthenticationToken)authentication;
			}
			// Details of any other type throw ClassCastException, which is not translated into
			// BadCredentialsException. A null details value is passed through unchanged.
			CasAuthenticationDetails details = (CasAuthenticationDetails)authentication.getDetails();
			if (logger.isDebugEnabled()) {
				logger.debug("CasAuthenticationDetails is {}", details);
			}
			// The same result map is used to load the user and is then stored on the returned
			// token.
			final Map<String, Object> result = fetionValidator.validate(fetionAuthenticationToken,details);
			if (logger.isDebugEnabled()) {
				logger.debug("result is {}", result);
			}
			final UserDetails userDetails = this.userDetailsService.loadUserDetails(result);
			if (logger.isDebugEnabled()) {
				logger.debug("userDetails is {}", userDetails);
			}
			
			return new FetionAuthenticationToken(userDetails, authentication.getCredentials(),userDetails.getAuthorities(),result);
		}catch(FetionValidationException e){
			// Only FetionValidationException is mapped to BadCredentialsException, with the cause
			// kept. Runtime failures from the validator or the user service propagate unchanged.
			logger.warn(e.getMessage(), e);
            throw new BadCredentialsException(e.getMessage(), e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seeorg.springframework.security.authentication.AuthenticationProvider#
	 * supports(java.lang.Class)
	 */
	@Override
	public boolean supports(final Class<? extends Object> authentication) {
		return FetionAuthenticationToken.class.isAssignableFrom(authentication);
	}
	
	public WeaverCasUserDetailService getUserDetailsService() {
		return userDetailsService;
	}

	public void setUserDetailsService(
			WeaverCasUserDetailService userDetailsService) {
		this.userDetailsService = userDetailsService;
	}
}
