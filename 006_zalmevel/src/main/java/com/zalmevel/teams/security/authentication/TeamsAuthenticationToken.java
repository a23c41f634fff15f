package com.zalmevel.teams.security.authentication;

import java.util.Collection;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

/**
 * The token of a sign-in through another channel than CAS (WeChat, DingTalk, Feishu, Fetion,
 * ...): the principal (the user's details once signed in) and the channel's credentials (its code,
 * with the channel's mark). A token made with authorities is authenticated; one made without is a
 * sign-in request.
 */
public class TeamsAuthenticationToken extends AbstractAuthenticationToken {

	private static final long serialVersionUID = 510L;

	private final Object principal;

	private final Object credentials;

	public TeamsAuthenticationToken(final Object principal, final Object credentials,
			final Collection<? extends GrantedAuthority> authorities) {
		// Null authorities leave the token with an empty authority list.
		super(authorities);
		this.principal = principal;
		this.credentials = credentials;
		// The parent's setter is called directly, since subclasses refuse true in their override.
		// A token is authenticated exactly when authorities are non-null, even if empty.
		super.setAuthenticated(authorities != null);
	}

	@Override
	public Object getCredentials() {
		return credentials;
	}

	@Override
	public Object getPrincipal() {
		return principal;
	}
}
