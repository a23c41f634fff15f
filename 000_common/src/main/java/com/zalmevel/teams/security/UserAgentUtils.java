package com.zalmevel.teams.security;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads the client kind from the User-Agent header.
 */
public class UserAgentUtils {

    private static final String[] MOBILE = {"android", "iphone", "ipad", "ipod", "mobile", "windows phone", "harmonyos"};

    private static final String[] DESKTOP = {"windows", "macintosh", "mac os x", "x11", "linux", "cros"};

    /**
     * True for a desktop browser or desktop client: a desktop system named in the User-Agent and
     * no phone or tablet.
     */
    public static boolean isComputer(HttpServletRequest request) {
        String userAgent = request.getHeader("User-Agent");
        if (userAgent == null) {
            return false;
        }
        // Locale.ROOT keeps the lowercasing the same under any default locale.
        String ua = userAgent.toLowerCase(Locale.ROOT);
        // Phones go first, since their agents also name desktop systems (android names linux,
        // iphone mac os x).
        for (String mobile : MOBILE) {
            if (ua.contains(mobile)) {
                return false;
            }
        }
        for (String desktop : DESKTOP) {
            if (ua.contains(desktop)) {
                return true;
            }
        }
        // An agent naming no known system counts as not a computer.
        return false;
    }
}
