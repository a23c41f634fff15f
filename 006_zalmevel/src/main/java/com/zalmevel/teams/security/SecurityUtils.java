package com.zalmevel.teams.security;

import com.zalmevel.common.cas.client.common.SecurityCasUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * Request helpers of the sign-in filters.
 */
public class SecurityUtils {

    /**
     * The value of the request's cookie of that name, or null.
     */
    public static String extractCookie(HttpServletRequest request, String name) {
        return SecurityCasUtils.extractCookie(request, name);
    }
}
