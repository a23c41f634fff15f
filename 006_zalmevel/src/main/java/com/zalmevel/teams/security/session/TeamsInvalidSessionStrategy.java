/*
 * Sends every request whose session is found invalid to one fixed login URL, through a redirect
 * strategy the instance creates once and reuses.
 */
package com.zalmevel.teams.security.session;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.web.session.InvalidSessionStrategy;

/**
 * A request of a session that is gone goes to the login URL.
 */
public class TeamsInvalidSessionStrategy implements InvalidSessionStrategy {

	/**
	 * A URL that is not absolute gets the request's context path put in front by
	 * DefaultRedirectStrategy.
	 */
	private final String loginUrl;

	private final TeamsInvalidSessionRedirect redirect = new TeamsInvalidSessionRedirect();

	public TeamsInvalidSessionStrategy(String loginUrl) {
		this.loginUrl = loginUrl;
	}

	@Override
	public void onInvalidSessionDetected(HttpServletRequest request, HttpServletResponse response) throws IOException {
		redirect.sendRedirect(request, response, loginUrl);
	}
}
