package com.zalmevel.teams.security.session;

import org.springframework.security.web.DefaultRedirectStrategy;

/**
 * The redirect to the CAS login when a session is gone.
 */
public class TeamsInvalidSessionRedirect extends DefaultRedirectStrategy {
}
