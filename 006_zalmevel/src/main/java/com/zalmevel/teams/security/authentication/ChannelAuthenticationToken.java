package com.zalmevel.teams.security.authentication;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import org.springframework.security.core.GrantedAuthority;

/**
 * The token of a sign-in channel whose validator gives a result: as a request, what the channel's filter read; once
 * signed in, the user's details and the validator's result. The shared body of the channels' tokens.
 */
public abstract class ChannelAuthenticationToken extends TeamsAuthenticationToken implements Serializable {

	private static final long serialVersionUID = 510L;

	/**
	 * Null on request tokens and never null on signed-in ones.
	 */
	private Map<String, Object> result;

	protected ChannelAuthenticationToken(final Object principal, final Object credentials) {
		// Null authorities make this a sign-in request, not authenticated.
		super(principal, credentials, null);
	}

	protected ChannelAuthenticationToken(final Object principal, final Object credentials,
			final Collection<? extends GrantedAuthority> authorities, final Map<String, Object> result) {
		super(principal, credentials, authorities);
		// Checked after super, so a rejected call throws before the token can be used.
		if (principal == null || "".equals(principal) || credentials == null || "".equals(credentials) || authorities == null || result == null) {
			throw new IllegalArgumentException("Cannot pass null or empty values to constructor");
		}
		this.result = result;
	}

	@Override
	public void setAuthenticated(boolean isAuthenticated) throws IllegalArgumentException {
		// Only the four-argument constructor yields an authenticated token. False can always be
		// set, for example to revoke.
		if (isAuthenticated) {
			throw new IllegalArgumentException("Once created you cannot set this token to authenticated. "
					+ "Create a new instance using the constructor which takes a GrantedAuthority list will mark this as authenticated.");
		}
		super.setAuthenticated(false);
	}

	public Map<String, Object> getResult() {
		return result;
	}
}
