/*
 * Looks up the granted authorities of a user, scoped to a tenant key.
 */
package com.zalmevel.teams.security.user;

import java.util.List;

import org.springframework.security.core.GrantedAuthority;

/**
 * Authority 角色查询接口
 * 
 */
public interface RoleRepository
{
    
    List<GrantedAuthority> getRoles(Long userId, String tenantKey);
    
}
