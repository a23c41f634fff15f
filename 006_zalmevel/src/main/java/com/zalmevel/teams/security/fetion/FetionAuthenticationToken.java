package com.zalmevel.teams.security.fetion;

import com.zalmevel.teams.security.authentication.ChannelAuthenticationToken;

import java.util.Collection;
import java.util.Map;

import org.springframework.security.core.GrantedAuthority;

/**
 * The token of a Fetion sign-in: as a request, the Fetion application, enterprise and contact and
 * the token the Fetion client was given; once signed in, the user's details and the validator's
 * result.
 */
public class FetionAuthenticationToken extends ChannelAuthenticationToken {

	private static final long serialVersionUID = 510L;

	private String appId;

	private String enterId;

	private String contactId;

	private String token;

	public FetionAuthenticationToken(final Object principal, final Object credentials, String appId, String enterId,
			String contactId, String token) {
		// The request form. Only this one sets appId, enterId, contactId and token.
		super(principal, credentials);
		this.appId = appId;
		this.enterId = enterId;
		this.contactId = contactId;
		this.token = token;
	}

	/**
	 * The signed-in form leaves appId, enterId, contactId and token null.
	 */
	public FetionAuthenticationToken(final Object principal, final Object credentials,
			final Collection<? extends GrantedAuthority> authorities, final Map<String, Object> result) {
		super(principal, credentials, authorities, result);
	}

	public String getAppId() {
		return appId;
	}

	public String getEnterId() {
		return enterId;
	}

	public String getContactId() {
		return contactId;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		// The token and the credentials are not printed.
		return "FetionAuthenticationToken{appId=" + appId + ", enterId=" + enterId + ", contactId=" + contactId + "}";
	}
}
