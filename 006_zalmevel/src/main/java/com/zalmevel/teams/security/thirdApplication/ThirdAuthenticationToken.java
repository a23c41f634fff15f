package com.zalmevel.teams.security.thirdApplication;

import com.zalmevel.teams.security.authentication.ChannelAuthenticationToken;

import java.util.Collection;
import java.util.Map;

import org.springframework.security.core.GrantedAuthority;

/**
 * The token of the sign-in of a third-party application (its code): as a request, the code (principal) and the marked credentials; once
 * signed in, the user's details and the validator's result.
 */
public class ThirdAuthenticationToken extends ChannelAuthenticationToken {

	/**
	 * Kept at the value the other channel tokens share; serialized tokens read back only while
	 * this and the class's fields stay compatible.
	 */
	private static final long serialVersionUID = 510L;

	public ThirdAuthenticationToken(final Object principal, final Object credentials) {
		super(principal, credentials);
	}

	public ThirdAuthenticationToken(final Object principal, final Object credentials,
			final Collection<? extends GrantedAuthority> authorities, final Map<String, Object> result) {
		super(principal, credentials, authorities, result);
	}
}
