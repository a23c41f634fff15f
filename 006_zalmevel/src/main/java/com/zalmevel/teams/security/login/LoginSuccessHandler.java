package com.zalmevel.teams.security.login;

import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;

/**
 * Where a sign-in at the CAS callback address goes: the target URL, through LoginSuccessRedirect.
 */
public class LoginSuccessHandler extends SavedRequestAwareAuthenticationSuccessHandler {
}
