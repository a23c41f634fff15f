/*
 * Lets Spring Security build a CasAuthenticationDetails from each HTTP request, leaving all
 * request parsing to that class's constructor.
 */
package com.zalmevel.teams.security.cas;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.authentication.AuthenticationDetailsSource;

public class CasAuthenticationDetailsSource
		implements
		AuthenticationDetailsSource<HttpServletRequest, CasAuthenticationDetails> {

	@Override
	public CasAuthenticationDetails buildDetails(HttpServletRequest context) {
		return new CasAuthenticationDetails(context);
	}

}
