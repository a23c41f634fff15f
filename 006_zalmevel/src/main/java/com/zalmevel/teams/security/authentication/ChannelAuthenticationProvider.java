/*
 * Shared provider for the sign-in channels. A subclass passes its token class and a constructor
 * reference, and authenticate validates the request token's code with the channel's validator. It
 * then loads the user from the validator's result and builds the signed-in token through that
 * reference. Only token types assignable to the given class are handled; any other returns null.
 */
package com.zalmevel.teams.security.authentication;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;
import com.zalmevel.teams.security.wechat.CodeValidationException;
import java.util.Collection;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.util.Assert;

/**
 * Signs in through a sign-in channel: the channel's validator names the user of the code, and the signed-in token is
 * the channel's own. The shared body of the channels' providers, each of which names its token.
 */
public abstract class ChannelAuthenticationProvider implements AuthenticationProvider, InitializingBean {

	/**
	 * Makes a channel's signed-in token: its constructor taking the user's details, the credentials, the authorities
	 * and the validator's result.
	 */
	protected interface SignedIn {
		Authentication token(Object principal, Object credentials, Collection<? extends GrantedAuthority> authorities,
				Map<String, Object> result);
	}

	private final Logger logger = LoggerFactory.getLogger(getClass());

	private final WeaverCasUserDetailService userDetailsService;

	private final ChannelCodeValidator validator;

	/**
	 * Checked with isAssignableFrom, so subclasses of the token class are accepted too.
	 */
	private final Class<? extends Authentication> tokenType;

	private final SignedIn signedIn;

	protected ChannelAuthenticationProvider(final WeaverCasUserDetailService userDetailsService, final ChannelCodeValidator validator,
			final Class<? extends Authentication> tokenType, final SignedIn signedIn) {
		this.userDetailsService = userDetailsService;
		this.validator = validator;
		this.tokenType = tokenType;
		this.signedIn = signedIn;
	}

	/**
	 * The constructor stores whatever it is given; Spring calls this after construction and fails
	 * startup on a null service or validator.
	 */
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
		// A request token without a code stops here rather than asking the sign-in service with an
		// empty one.
		if (authentication.getCredentials() == null || "".equals(authentication.getCredentials())) {
			logger.error("credential is {}", authentication.getCredentials());
			throw new BadCredentialsException("Failed to provide a code to validate");
		}
		try {
			// The principal of a request token is the code; the details, as the filter set them,
			// let a validator add its own query values.
			Map<String, Object> result = validator.validate(String.valueOf(authentication.getPrincipal()),
					(CasAuthenticationDetails) authentication.getDetails());
			UserDetails userDetails = userDetailsService.loadUserDetails(result);
			// The signed-in token holds the user's details as principal and keeps the original
			// credentials and the validator's result; its constructor rejects null authorities or
			// a null result.
			return signedIn.token(userDetails, authentication.getCredentials(), userDetails.getAuthorities(), result);
		} catch (CodeValidationException e) {
			logger.warn(e.getMessage(), e);
			// Becomes a BadCredentialsException with the same message and cause.
			throw new BadCredentialsException(e.getMessage(), e);
		}
	}

	@Override
	public boolean supports(final Class<? extends Object> authentication) {
		return tokenType.isAssignableFrom(authentication);
	}
}
