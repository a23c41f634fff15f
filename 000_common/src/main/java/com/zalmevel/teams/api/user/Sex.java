/*
 * The two values a user's sex can take, referred to by name.
 */
package com.zalmevel.teams.api.user;

public enum Sex {
	male, female
}
