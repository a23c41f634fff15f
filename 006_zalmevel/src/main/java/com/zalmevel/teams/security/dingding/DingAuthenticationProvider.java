/*
 * Authenticates DingAuthenticationToken requests whose credentials hold a DingTalk code.
 * authenticate returns null for other token types and throws for an empty code. authenticateNow
 * passes the code and the request's CasAuthenticationDetails to the validator, then turns the
 * returned attribute map into UserDetails through the user details service. It builds a new token
 * carrying those details, the original code, their authorities and the map. Both collaborators
 * must be set through the constructor or the setters before afterPropertiesSet runs.
 */
package com.zalmevel.teams.security.dingding;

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

/**
 * 
 * 钉钉扫码专用
 */
public class DingAuthenticationProvider implements AuthenticationProvider, InitializingBean {
	/** The logger. */
    private static final Logger logger = LoggerFactory.getLogger(DingAuthenticationProvider.class);
	
	private WeaverCasUserDetailService userDetailsService;
	
	private DefaultDingCodeValidator dingCodeValidator;
	
	@Override
	public void afterPropertiesSet() throws Exception {
		// A bean missing either collaborator fails at startup rather than on its first login.
		Assert.notNull(this.userDetailsService, "An authenticationUserDetailsService must be set");
        Assert.notNull(this.dingCodeValidator, "A ticketValidator must be set");
	}
	
	public DingAuthenticationProvider() {
    }
	
	public DingAuthenticationProvider(final WeaverCasUserDetailService userDetailsService, final DefaultDingCodeValidator dingCodeValidator) {
        this.userDetailsService = userDetailsService;
        this.dingCodeValidator = dingCodeValidator;
    }
	
	
	/** {@inheritDoc} */
    @Override
    public Authentication authenticate(final Authentication authentication) throws AuthenticationException {
    	if (!supports(authentication.getClass())) {
            // Returning null tells Spring's ProviderManager that this provider does not apply, so
            // it tries the next one.
            return null;
        }
    	// Only null and the empty string are rejected here; a blank or malformed code still
    	// reaches the validator.
    	if (authentication.getCredentials() == null || "".equals(authentication.getCredentials())) {
            if (logger.isErrorEnabled()) {
                logger.error("credential is {}", authentication.getCredentials());
            }
            throw new BadCredentialsException("Failed to provide a wechat code to validate");
        }
    	
    	DingAuthenticationToken result = authenticateNow(authentication);
    	return result;
    }
    
    private DingAuthenticationToken authenticateNow(final Authentication authentication) throws AuthenticationException {
        try {
        	String code = authentication.getCredentials().toString();
        	if (logger.isDebugEnabled()) {
                logger.debug("code is {}", code);
            } 
        	// Details must be a CasAuthenticationDetails, as set on the incoming token; any other
        	// type throws ClassCastException, which is not turned into BadCredentialsException.
        	CasAuthenticationDetails details = (CasAuthenticationDetails) authentication.getDetails();
        	if (logger.isDebugEnabled()) {
                logger.debug("CasAuthenticationDetails is {}", details);
            } 
        	Map<String, Object> result = dingCodeValidator.validate(code, details);
        	if (logger.isDebugEnabled()) {
        		logger.debug("result is {}", result);
        	}
        	// The user is looked up from the validator's attribute map, not from the raw code.
        	UserDetails userDetails = userDetailsService.loadUserDetails(result);
			if (logger.isDebugEnabled()) {
                logger.debug("userDetails is {}", userDetails);
            }
        	// A new token is returned instead of updating the incoming one, and its getResult
        	// exposes the validator's map to later code.
        	return new DingAuthenticationToken(userDetails, authentication.getCredentials(), userDetails.getAuthorities(), result);
        } catch (final DingCodeValidationException e) {
            logger.warn(e.getMessage(), e);
            // Validation failures become BadCredentialsException so Spring treats them as a failed
            // login; other runtime errors propagate unchanged.
            throw new BadCredentialsException(e.getMessage(), e);
        }
    }

	@Override
	public boolean supports(Class<? extends Object> authentication) {
		return DingAuthenticationToken.class.isAssignableFrom(authentication);
	}
	
	public WeaverCasUserDetailService getUserDetailsService() {
		return userDetailsService;
	}
	
	public void setUserDetailsService(WeaverCasUserDetailService userDetailsService) {
		this.userDetailsService = userDetailsService;
	}
	
	public DefaultDingCodeValidator getDingCodeValidator() {
		return dingCodeValidator;
	}
	
	public void setDingCodeValidator(DefaultDingCodeValidator dingCodeValidator) {
		this.dingCodeValidator = dingCodeValidator;
	}
}
