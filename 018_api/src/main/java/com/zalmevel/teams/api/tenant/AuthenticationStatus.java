package com.zalmevel.teams.api.tenant;

/**
 * Where a tenant's company verification stands.
 */
public enum AuthenticationStatus {
	/**
	 * Enum.valueOf matches these lower-case names exactly, so renaming one breaks parsing of names
	 * already saved.
	 */
	unauthenticated, authenticating, authenticated, rejected
}
