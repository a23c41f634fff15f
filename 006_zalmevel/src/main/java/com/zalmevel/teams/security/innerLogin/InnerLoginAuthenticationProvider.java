/*
 * Authenticates inner login requests by checking an InnerLoginAuthenticationToken's code with the
 * inner login validator and loading the user from the returned attribute map. authenticate does
 * the up-front checks, and authenticateNow does the validation and builds the authenticated token.
 * A missing credential throws BadCredentialsException. Every later failure returns null instead:
 * an empty code, a null validator result, or an InnerLoginValidationException. Spring's
 * ProviderManager treats null as "not decided", so it tries the remaining providers rather than
 * failing the login outright.
 */
package com.zalmevel.teams.security.innerLogin;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.StringUtils;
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
 * 内部登录逻辑
 * 
 *
 */
public class InnerLoginAuthenticationProvider implements
        AuthenticationProvider, InitializingBean {

    private static final Logger logger = LoggerFactory
            .getLogger(InnerLoginAuthenticationProvider.class);
    /** The service implementation of UserDetails */
    private WeaverCasUserDetailService userDetailsService;
    /**
     * authenticateNow dereferences this unchecked, and afterPropertiesSet does not assert it, so
     * it must be injected before use.
     */
    private DefaultInnerLoginValidator innerLoginValidator;

    public InnerLoginAuthenticationProvider() {
    }

    public InnerLoginAuthenticationProvider(
            WeaverCasUserDetailService userDetailsService,
            DefaultInnerLoginValidator innerLoginValidator) {
        this.userDetailsService = userDetailsService;
        this.innerLoginValidator = innerLoginValidator;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.springframework.beans.factory.InitializingBean#afterPropertiesSet()
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        // Startup fails fast only when the user details service is missing.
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
        // A null return here makes ProviderManager skip this provider for token types it does not
        // handle.
        if (!supports(authentication.getClass())) {
            return null;
        }

        /* authentication (credentials) 参数存在 */
        if (authentication.getCredentials() == null
                || "".equals(authentication.getCredentials())) {
            if (logger.isErrorEnabled()) {
                logger.error("credential is {}", authentication.getCredentials());
            }
            // This is the only failure path in this class that throws. All other rejections
            // surface as a null result.
            throw new BadCredentialsException(
                    "Failed to provide a wechat code to validate");
        }

        // May be null. The caller returns it as is, so ProviderManager continues with other
        // providers.
        InnerLoginAuthenticationToken result = authenticateNow(authentication);

        return result;
    }

    private InnerLoginAuthenticationToken authenticateNow(
            final Authentication authentication) throws AuthenticationException {
        try {
            // The cast runs before any credential handling. Details of another type throw
            // ClassCastException, which the catch below does not handle.
            CasAuthenticationDetails details = (CasAuthenticationDetails) authentication
                    .getDetails();
            if (logger.isDebugEnabled()) {
                logger.debug("CasAuthenticationDetails is {}", details);
            }
            String code = authentication.getCredentials().toString();
            // The project's StringUtils decides emptiness here. This goes beyond the earlier
            // check, which only compared against null and the empty string.
            if (StringUtils.isEmpty(code)) {
                return null;
            }

            final Map<String, Object> result = innerLoginValidator.validate(code,
                    details);
            // A validator that returns null, rather than throwing, is treated as a declined login,
            // not an error.
            if (result == null) {
                return null;
            }
            if (logger.isDebugEnabled()) {
                logger.debug("result is {}", result);
            }
            // The validator's map is the only input the user service gets, and the same map is
            // carried on the returned token.
            final UserDetails userDetails = this.userDetailsService
                    .loadUserDetails(result);
            if (logger.isDebugEnabled()) {
                logger.debug("userDetails is {}", userDetails);
            }

            // The four-argument constructor throws IllegalArgumentException if the authorities
            // collection is null, so the user service has to return a user whose authorities are
            // non-null.
            return new InnerLoginAuthenticationToken(userDetails,
                    authentication.getCredentials(), userDetails.getAuthorities(),
                    result);
        } catch (InnerLoginValidationException e) {
            // Only the message is logged, with no stack trace, and the validation failure is
            // turned into a null result.
            logger.error("teambitionOauth Login  is error {}", e.getMessage());
            return null;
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
        return InnerLoginAuthenticationToken.class.isAssignableFrom(authentication);
    }

    public WeaverCasUserDetailService getUserDetailsService() {
        return userDetailsService;
    }

    public void setUserDetailsService(
            WeaverCasUserDetailService userDetailsService) {
        this.userDetailsService = userDetailsService;
    }

    public DefaultInnerLoginValidator getInnerLoginValidator() {
        return innerLoginValidator;
    }

    public void setInnerLoginValidator(
            DefaultInnerLoginValidator innerLoginValidator) {
        this.innerLoginValidator = innerLoginValidator;
    }
}
