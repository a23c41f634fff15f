/*
 * Resolves a User from a user id within a tenant.
 */
package com.zalmevel.teams.security.user;

public interface UserContextEmployeeService {
	
	
	public User findEmployee(Long userId,String tenantKey);

}
