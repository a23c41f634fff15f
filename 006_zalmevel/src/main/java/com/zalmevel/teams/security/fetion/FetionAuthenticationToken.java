package com.zalmevel.teams.security.fetion;

import com.zalmevel.teams.security.authentication.TeamsAuthenticationToken;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import org.springframework.security.core.GrantedAuthority;

/**
 * The token of a Fetion sign-in: as a request, the Fetion application, enterprise and contact and
 * the token the Fetion client was given; once signed in, the user's details and the validator's
 * result.
 */
public class FetionAuthenticationToken extends TeamsAuthenticationToken implements Serializable {

	private static final long serialVersionUID = 510L;

	private String appId;

	private String enterId;

	private String contactId;

	private String token;

	private Map<String, Object> result;

	public FetionAuthenticationToken(final Object principal, final Object credentials, String appId, String enterId,
			String contactId, String token) {
		super(principal, credentials, null);
		this.appId = appId;
		this.enterId = enterId;
		this.contactId = contactId;
		this.token = token;
	}

	public FetionAuthenticationToken(final Object principal, final Object credentials,
			final Collection<? extends GrantedAuthority> authorities, final Map<String, Object> result) {
		super(principal, credentials, authorities);
		if (principal == null || "".equals(principal) || credentials == null || "".equals(credentials) || authorities == null || result == null) {
			throw new IllegalArgumentException("Cannot pass null or empty values to constructor");
		}
		this.result = result;
	}

	@Override
	public void setAuthenticated(boolean isAuthenticated) throws IllegalArgumentException {
		if (isAuthenticated) {
			throw new IllegalArgumentException("Once created you cannot set this token to authenticated. "
					+ "Create a new instance using the constructor which takes a GrantedAuthority list will mark this as authenticated.");
		}
		super.setAuthenticated(false);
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

	public Map<String, Object> getResult() {
		return result;
	}

	@Override
	public String toString() {
		return "FetionAuthenticationToken{appId=" + appId + ", enterId=" + enterId + ", contactId=" + contactId + "}";
	}
}
