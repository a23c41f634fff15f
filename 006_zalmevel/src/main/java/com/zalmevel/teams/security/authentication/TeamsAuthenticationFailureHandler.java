package com.zalmevel.teams.security.authentication;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationFailureHandler;

/**
 * Where a failed sign-in goes: a WeChat openId that signs no one in goes to the page that binds it
 * (the redirect URL, the openId appended); any other failure goes to the failure URL (the CAS
 * login).
 */
public class TeamsAuthenticationFailureHandler extends SimpleUrlAuthenticationFailureHandler {

	/**
	 * Unset, every failure goes to the failure URL.
	 */
	private String defaultRederictUrl;

	@Override
	public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response,
			AuthenticationException exception) throws IOException, ServletException {
		String openId = request.getParameter("openId");
		// Any failure whose request carries a non-empty openId goes to the binding page, whatever
		// the exception.
		if (defaultRederictUrl != null && openId != null && !openId.isEmpty()) {
			// The openId is appended encoded, so the URL must end where the value goes:
			// "...bind?openId=" with "a b" gives "...bind?openId=a+b".
			getRedirectStrategy().sendRedirect(request, response,
					defaultRederictUrl + URLEncoder.encode(openId, StandardCharsets.UTF_8));
			// Returning keeps the parent from also answering the request.
			return;
		}
		super.onAuthenticationFailure(request, response, exception);
	}

	public void setDefaultRederictUrl(String defaultRederictUrl) {
		this.defaultRederictUrl = defaultRederictUrl;
	}
}
