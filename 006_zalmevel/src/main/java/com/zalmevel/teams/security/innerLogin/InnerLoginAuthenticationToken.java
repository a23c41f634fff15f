/*
 * Spring Security token for inner login that carries the principal, the credential code, the
 * authorities and, once validated, the validator's result map. The two-argument constructor builds
 * an unauthenticated request token. The four-argument constructor builds the token the provider
 * returns, and it rejects null or empty inputs. Overriding setAuthenticated blocks setting the
 * flag to true after construction.
 */
package com.zalmevel.teams.security.innerLogin;

import com.zalmevel.teams.security.authentication.TeamsAuthenticationToken;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import org.springframework.security.core.GrantedAuthority;

public class InnerLoginAuthenticationToken extends TeamsAuthenticationToken
        implements Serializable {

    /** Serializable id */
    private static final long serialVersionUID = 510L;
    /**
     * Set only by the four-argument constructor. The other two constructors leave it null.
     */
    private Map<String, Object> result;

    /**
     * Constructor
     * 
     * 以下为认证时调用的构造方法
     * 
     * @param principal
     * @param credentials
     */
    public InnerLoginAuthenticationToken(final Object principal,
            final Object credentials) {
        // Passes null authorities and then explicitly clears the authenticated flag through the
        // parent implementation.
        super(principal, credentials, null);
        super.setAuthenticated(false);
    }

    /**
     * 以下为验证完成后调用的构造方法
     * 
     * @param principal
     * @param credentials
     * @param authorities
     */
    public InnerLoginAuthenticationToken(final Object principal,
            final Object credentials,
            final Collection<? extends GrantedAuthority> authorities) {
        super(principal, credentials, authorities);
    }

    /*
     * 以下为授权时调用的构造方法
     */
    public InnerLoginAuthenticationToken(final Object principal,
            final Object credentials,
            final Collection<? extends GrantedAuthority> authorities,
            final Map<String, Object> result) {
        super(principal, credentials, authorities);
        // The checks run after super because Java requires the super call first. For example,
        // credentials of "" or a null result map throw even though the parent is already built.
        if ((principal == null || "".equals(principal))
                || (credentials == null || "".equals(credentials))
                || authorities == null || result == null) {
            throw new IllegalArgumentException(
                    "Cannot pass null or empty values to constructor");
        }
        this.result = result;
    }

    @Override
    public void setAuthenticated(final boolean isAuthenticated)
            throws IllegalArgumentException {
        // Passing true always throws, and passing false clears the flag.
        if (isAuthenticated) {
            throw new IllegalArgumentException(
                    "Once created you cannot set this token to authenticated. Create a new instance using the constructor which takes a GrantedAuthority list will mark this as authenticated.");
        }

        super.setAuthenticated(false);
    }

    /**
     * Returns the stored map itself, not a copy.
     */
    public Map<String, Object> getResult() {
        return result;
    }

}
