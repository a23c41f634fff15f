package com.zalmevel.teams.security.login;

import org.springframework.security.web.DefaultRedirectStrategy;

/**
 * The redirect after a sign-in (to the program's own addresses, relative to its context path).
 */
public class LoginSuccessRedirect extends DefaultRedirectStrategy {
}
