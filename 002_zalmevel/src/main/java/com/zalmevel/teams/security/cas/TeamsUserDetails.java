package com.zalmevel.teams.security.cas;

import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.api.user.UserStatus;
import com.zalmevel.teams.security.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * The signed-in principal: the user, the tenant (none for the super administrator), the
 * authorities, what the CAS server said about the login (casInfo, e.g. loginTimestamp), a CSRF
 * token of the session and the session's ETEAMSID. Kept in the session caches, so Serializable.
 */
public class TeamsUserDetails implements UserDetails {

    private static final long serialVersionUID = 1L;

    private final User user;

    /**
     * Null for the super administrator, so callers check it before reading tenant data.
     */
    private final Tenant tenant;

    private List<GrantedAuthority> authorities;

    private Map<String, Object> casInfo = new HashMap<>();

    /**
     * Made once when the principal is built and serialized with it, so the token survives a round
     * trip through the session cache.
     */
    private final String csrfToken = UUID.randomUUID().toString();

    private String eteamsIdThread;

    public TeamsUserDetails(User user, Tenant tenant, Collection<? extends GrantedAuthority> authorities) {
        this.user = user;
        this.tenant = tenant;
        // A copy, so later changes to the caller's collection do not reach the principal.
        // setAuthorities keeps the list it is given as it is.
        this.authorities = new ArrayList<>(authorities);
    }

    public User getUser() {
        return user;
    }

    public Tenant getTenant() {
        return tenant;
    }

    public Long getUserId() {
        return user.getUserId();
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(List<GrantedAuthority> authorities) {
        this.authorities = authorities;
    }

    public Map<String, Object> getCasInfo() {
        return casInfo;
    }

    public void setCasInfo(Map<String, Object> casInfo) {
        this.casInfo = casInfo;
    }

    public String getCsrfToken() {
        return csrfToken;
    }

    public String getEteamsIdThread() {
        return eteamsIdThread;
    }

    public void setEteamsIdThread(String eteamsIdThread) {
        this.eteamsIdThread = eteamsIdThread;
    }

    /**
     * The login type an ETEAMSID of this login starts with: the user's login channel, or none.
     */
    public String findLoginType() {
        // Never null: a missing channel gives the empty string.
        return user.getLoginChannel() == null ? "" : user.getLoginChannel();
    }

    @Override
    public String getPassword() {
        // The principal keeps no password.
        return null;
    }

    @Override
    public String getUsername() {
        return user.getUsername();
    }

    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        // Only the locked status counts as locked; every other status, unavailable included,
        // passes here.
        return user.getStatus() != UserStatus.locked;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        // Only the unavailable status disables. A locked user is still enabled but fails
        // isAccountNonLocked.
        return user.getStatus() != UserStatus.unavailable;
    }
}
