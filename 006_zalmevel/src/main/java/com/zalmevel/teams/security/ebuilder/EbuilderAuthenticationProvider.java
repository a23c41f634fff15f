/*
 * Authenticates requests carrying a FeishuAuthenticationToken. It first rejects missing
 * credentials, then passes the token and its CAS request details to the injected
 * DefaultFeishuValidator. The returned attribute map goes to WeaverCasUserDetailService, and the
 * loaded user becomes a new FeishuAuthenticationToken. Both collaborators arrive through setters,
 * and afterPropertiesSet checks only the user details service once Spring has injected them.
 */
package com.zalmevel.teams.security.ebuilder;

import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;
import com.zalmevel.teams.security.feishu.DefaultFeishuValidator;
import com.zalmevel.teams.security.feishu.FeishuAuthenticationToken;
import com.zalmevel.teams.security.feishu.FeishuValidationException;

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

public class EbuilderAuthenticationProvider implements AuthenticationProvider, InitializingBean {

    private static final Logger logger = LoggerFactory.getLogger(EbuilderAuthenticationProvider.class);

    // ~ Instance fields
    private WeaverCasUserDetailService userDetailsService;

    /**
     * Used on every authenticate call, but afterPropertiesSet does not check it, so it has to be
     * set before the first request.
     */
    private DefaultFeishuValidator smsFeishuValidator;


    public WeaverCasUserDetailService getUserDetailsService() {
        return userDetailsService;
    }

    public void setUserDetailsService(WeaverCasUserDetailService userDetailsService) {
        this.userDetailsService = userDetailsService;
    }
    public DefaultFeishuValidator getSmsFeishuValidator() {
        return smsFeishuValidator;
    }

    public void setSmsFeishuValidator(DefaultFeishuValidator smsFeishuValidator) {
        this.smsFeishuValidator = smsFeishuValidator;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        Assert.notNull(this.userDetailsService,"An authenticationUserDetailsService must be set");
    }

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {

        // Returning null instead of throwing follows the AuthenticationProvider contract, so a
        // ProviderManager goes on to its next provider for token types this class does not accept.
        if(!supports(authentication.getClass())){
            return null;
        }

        // Only null and the exact empty string are rejected; a blank credential such as " " still
        // reaches the validator.
        if(authentication.getCredentials() == null || "".equals(authentication.getCredentials())){
            logger.error("####### EbuilderAuthenticationProvider credential is {}",authentication.getCredentials());
            throw new BadCredentialsException("Failed to provide a wechat code to validate");
        }

        try {
            UserDetails userDetails;

                FeishuAuthenticationToken smsFeishuToken = null;
                // After the supports check the runtime class is FeishuAuthenticationToken or a
                // subclass, so this cast always happens and the validator never receives null
                // here.
                if(authentication instanceof FeishuAuthenticationToken){
                    smsFeishuToken = (FeishuAuthenticationToken)authentication;
                }
                // Null details pass through, but details of any type other than
                // CasAuthenticationDetails raise ClassCastException, which the catch below does
                // not convert.
                final CasAuthenticationDetails details = (CasAuthenticationDetails) authentication.getDetails();
                final Map<String,Object> result = smsFeishuValidator.validate(smsFeishuToken,details);

                userDetails = this.userDetailsService.loadUserDetails(result);

            // The four-argument constructor throws IllegalArgumentException if the validator
            // returned a null map; the caller's credentials are carried over unchanged.
            return new FeishuAuthenticationToken(userDetails,authentication.getCredentials(),userDetails.getAuthorities(),result);

        }catch (FeishuValidationException ex){
            logger.warn("########### EbuilderAuthenticationProvider authenticate error..",ex);
            // Only FeishuValidationException is converted here, keeping its message and cause, so
            // Spring Security sees a failed login.
            throw new BadCredentialsException(ex.getMessage(),ex);
        }
    }

    @Override
    public boolean supports(final Class<? extends Object> authentication) {
        return FeishuAuthenticationToken.class.isAssignableFrom(authentication);
    }

}
