/*
 * Holds an authentication together with the attribute map produced by validation and an optional
 * code, built on TeamsAuthenticationToken. Of its three constructors, only the four-argument one
 * checks its inputs. setAuthenticated can lower the authenticated flag but never raise it.
 */
package com.zalmevel.teams.security.ebuilder;

import com.zalmevel.teams.security.authentication.TeamsAuthenticationToken;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import org.springframework.security.core.GrantedAuthority;

public class EbuilderAuthenticationToken extends TeamsAuthenticationToken implements Serializable {

    // ~ Static fields/initializers

    private static final long serialVersionUID = 510L;

    /**
     * Attribute map from validation; it stays null when the three-argument constructor is used.
     */
    private Map<String,Object> result;

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stores code and result exactly as given, with no null or empty checks.
     */
    public EbuilderAuthenticationToken(final Object principal, final Object credentials, final Collection<? extends GrantedAuthority> authorities,String code,Map<String,Object> result) {
        super(principal, credentials, authorities);
        this.code = code;
        this.result=result;
    }


    public EbuilderAuthenticationToken(final Object principal, final Object credentials, final Collection<? extends GrantedAuthority> authorities) {
        super(principal, credentials, authorities);
    }

    /**
     * Rejects null or empty principal and credentials, and null authorities or result.
     */
    public EbuilderAuthenticationToken(final Object principal, final Object credentials, final Collection<? extends GrantedAuthority> authorities, final Map<String,Object> result) {
        super(principal, credentials, authorities);
        // The checks follow super because Java requires the super call first. An empty-string
        // principal or credentials fails, while an empty map passes, since only a null result is
        // tested.
        if (principal == null || "".equals(principal) || credentials == null || "".equals(credentials) || authorities == null || result == null) {
            throw new IllegalArgumentException("Cannot pass null or empty values to constructor");
        }
        this.result = result;
    }

    @Override
    public void setAuthenticated(final boolean isAuthenticated) throws IllegalArgumentException {
        // Passing false still reaches super, so a token can be marked unauthenticated but never
        // the reverse.
        if (isAuthenticated) {
            throw new IllegalArgumentException("Once created you cannot set this token to authenticated. Create a new instance using the constructor which takes a GrantedAuthority list will mark this as authenticated.");
        }
        super.setAuthenticated(false);
    }

    public Map<String, Object> getResult() {
        return result;
    }
}
