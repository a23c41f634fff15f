package com.zalmevel.teams.security;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Helpers of the security code.
 */
public class CommonUtils {

    /**
     * The CAS login address that brings the user back to serviceUrl: e.g. ("https://cas/login",
     * "service", "https://app/x?a=1", false, false) gives
     * "https://cas/login?service=https%3A%2F%2Fapp%2Fx%3Fa%3D1".
     */
    public static String constructRedirectUrl(String casServerLoginUrl, String serviceParameterName, String serviceUrl,
            boolean renew, boolean gateway) {
        return casServerLoginUrl + (casServerLoginUrl.contains("?") ? "&" : "?") + serviceParameterName + "="
                + URLEncoder.encode(serviceUrl, StandardCharsets.UTF_8) + (renew ? "&renew=true" : "")
                + (gateway ? "&gateway=true" : "");
    }
}
