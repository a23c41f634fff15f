package com.zalmevel.basic.common.common;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

/**
 * The web address a request reached: scheme, host and port (https when the proxy's "scheme"
 * header says so).
 */
@Component
public class BasicCommonPassWebLinkUtil {

    public String getWebUrl(HttpServletRequest request) {
        // Only "https" in the header counts, whatever its case. Anything else keeps the request's
        // own scheme.
        String scheme = "https".equalsIgnoreCase(request.getHeader("scheme")) ? "https" : request.getScheme();
        int port = request.getServerPort();
        boolean defaultPort = port <= 0 || ("http".equals(scheme) && port == 80) || ("https".equals(scheme) && port == 443);
        return scheme + "://" + request.getServerName() + (defaultPort ? "" : ":" + port);
    }
}
