/*
 * Defines the serializable view of a logged-in user that security code reads and updates. It
 * exposes an employee id alongside a separate user id, plus authorities, tenant key, status and
 * module access. Setters for channel, modules, admin flags and authorities let callers change a
 * user after it is built.
 */
package com.zalmevel.teams.security.user;

import com.zalmevel.teams.api.user.UserStatus;
import com.zalmevel.teams.domain.AppModuleType;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.security.core.GrantedAuthority;

public interface User extends Serializable
{
    /**
     * TeamsSession keys each session entry with this value rather than getUserId.
     */
    public Long getEmployeeId();
    
    public String getLoginChannel();

    public void setLoginChannel(String loginChannel);

    public Long getUserId();

    public Collection<? extends GrantedAuthority> getAuthorities();

    public String getUsername();

    public UserStatus getStatus();

    public String getTenantKey();

    public void setModuleSource(String source);

    public void setHideHead(String hide);

    public void setHideIM(String hide);

    public List<AppModuleType> getModules();
    
    public void setModules(List<AppModuleType> modules);
    
    public boolean isAdmin();

    public void setAdmin(boolean admin);
    
    public boolean isModuleAdmin();

    public void setModuleAdmin(boolean moduleAdmin);
    
    /**
     * Takes a List, while getAuthorities returns a wildcard Collection.
     */
    public void setAuthorities(List<GrantedAuthority> authorities);
}
