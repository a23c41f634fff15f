/*
 * Runs Spring Security's session management checks against whatever security context repository it
 * is given.
 */
package com.zalmevel.teams.security.session;

import org.springframework.security.web.context.SecurityContextRepository;
import org.springframework.security.web.session.SessionManagementFilter;

/**
 * Session management over the memcached security contexts.
 */
public class TeamsSessionManagementFilter extends SessionManagementFilter {

	/**
	 * The repository decides whether a request already has a stored context.
	 */
	public TeamsSessionManagementFilter(SecurityContextRepository securityContextRepository) {
		super(securityContextRepository);
	}
}
