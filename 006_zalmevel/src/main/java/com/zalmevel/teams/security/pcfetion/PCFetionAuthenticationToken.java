package com.zalmevel.teams.security.pcfetion;

import com.zalmevel.teams.security.authentication.ChannelAuthenticationToken;

import java.util.Collection;
import java.util.Map;

import org.springframework.security.core.GrantedAuthority;

/**
 * The token of the Fetion PC client sign-in: as a request, the code (principal) and the marked credentials; once
 * signed in, the user's details and the validator's result.
 */
public class PCFetionAuthenticationToken extends ChannelAuthenticationToken {

	/**
	 * Kept at the value the other channel tokens share; serialized tokens read back only while
	 * this and the class's fields stay compatible.
	 */
	private static final long serialVersionUID = 510L;

	public PCFetionAuthenticationToken(final Object principal, final Object credentials) {
		super(principal, credentials);
	}

	public PCFetionAuthenticationToken(final Object principal, final Object credentials,
			final Collection<? extends GrantedAuthority> authorities, final Map<String, Object> result) {
		super(principal, credentials, authorities, result);
	}
}
