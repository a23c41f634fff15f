/*
 * Turns a UsernamePasswordAuthenticationToken carrying a CAS service ticket into a
 * CasAuthenticationToken, and hands every other token type to the superclass. The ticket is
 * validated against the address serviceUrl picks, then the user is loaded from the assertion and
 * checked before the token is built. The fallback address comes from the properties
 * setServiceProperties stored, so that setter must have run.
 */
package com.zalmevel.common.cas.client.provider;

import com.zalmevel.teams.security.cas.CasAuthenticationDetails;

import org.jasig.cas.client.validation.Assertion;
import org.jasig.cas.client.validation.TicketValidationException;
import org.springframework.security.authentication.AccountStatusUserDetailsChecker;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.cas.ServiceProperties;
import org.springframework.security.cas.authentication.CasAuthenticationProvider;
import org.springframework.security.cas.authentication.CasAuthenticationToken;
import org.springframework.security.cas.web.CasAuthenticationFilter;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Signs in with a CAS service ticket: the ticket validator (the passport's CAS 2.0 validation)
 * checks the ticket for the service the request came back to (CasAuthenticationDetails#getService,
 * else the configured service) and the user details service loads the user of the assertion.
 * The CAS tokens it made itself (its key) pass as they are.
 */
public class WeaverCasAuthenticationProvider extends CasAuthenticationProvider {

    /**
     * Throws for a locked, disabled or expired account, which stops the sign-in before a token is
     * made.
     */
    private final AccountStatusUserDetailsChecker userDetailsChecker = new AccountStatusUserDetailsChecker();

    private ServiceProperties serviceProperties;

    @Override
    public Authentication authenticate(Authentication authentication) throws AuthenticationException {
        // Other types, such as a CasAuthenticationToken made earlier with this provider's key, go
        // to the superclass.
        if (!(authentication instanceof UsernamePasswordAuthenticationToken)) {
            return super.authenticate(authentication);
        }
        Object principal = authentication.getPrincipal();
        if (!CasAuthenticationFilter.CAS_STATEFUL_IDENTIFIER.equals(principal)
                && !CasAuthenticationFilter.CAS_STATELESS_IDENTIFIER.equals(principal)) {
            // Null lets the provider manager try the next provider on an ordinary
            // username/password token.
            return null;
        }
        if (authentication.getCredentials() == null || "".equals(authentication.getCredentials())) {
            throw new BadCredentialsException("Failed to provide a CAS service ticket to validate");
        }
        String ticket = authentication.getCredentials().toString();
        try {
            Assertion assertion = getTicketValidator().validate(ticket, serviceUrl(authentication));
            UserDetails userDetails = loadUserByAssertion(assertion);
            userDetailsChecker.check(userDetails);
            // The ticket stays as the credentials, and the request's details are copied onto the
            // signed-in token.
            CasAuthenticationToken token = new CasAuthenticationToken(getKey(), userDetails, ticket,
                    userDetails.getAuthorities(), userDetails, assertion);
            token.setDetails(authentication.getDetails());
            return token;
        } catch (TicketValidationException e) {
            throw new BadCredentialsException(e.getMessage(), e);
        }
    }

    private String serviceUrl(Authentication authentication) {
        // Details from the CAS filter give the address the user came back to; any other details
        // use the single configured service.
        if (authentication.getDetails() instanceof CasAuthenticationDetails) {
            return ((CasAuthenticationDetails) authentication.getDetails()).getService();
        }
        return serviceProperties.getService();
    }

    @Override
    public void setServiceProperties(ServiceProperties serviceProperties) {
        super.setServiceProperties(serviceProperties);
        // Kept here as well so serviceUrl can read the configured service.
        this.serviceProperties = serviceProperties;
    }
}
