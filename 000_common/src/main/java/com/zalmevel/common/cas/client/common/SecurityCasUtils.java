package com.zalmevel.common.cas.client.common;

import com.zalmevel.framework.context.WeaverSpringContext;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.core.env.Environment;
import org.springframework.util.DigestUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

/**
 * The session id of a signed-in user (ETEAMSID): how it is made, where a request carries it
 * (parameter, header or cookie) and how the cookie is written. With the setting
 * weaver.cas.eteamsid.prefix the cookies are named "prefix_ETEAMSID".
 */
public class SecurityCasUtils {

    public static final String ETEAMSID = "ETEAMSID";

    public static final String WECHAT_ETEAMSID = "WECHAT_ETEAMSID";

    /**
     * A new ETEAMSID: "loginType_" when there is a login type (the part before the first "_" is the
     * session's type), a digest of the ticket and a random part, and "_employeeId" when the employee
     * is known (see getEmpIdFromEteamsid).
     */
    public static String generateTokenId(String ticket, String loginType, Long employeeId) {
        // The random UUID makes each call distinct even for one ticket; the digest is 32 hex
        // characters, so it holds no "_".
        String digest = DigestUtils.md5DigestAsHex((ticket + ":" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8));
        // Everything but letters, digits and "-" is dropped so the type cannot add a "_" and shift
        // the parts; a type of only such characters gives no prefix.
        String prefix = loginType == null ? "" : loginType.replaceAll("[^A-Za-z0-9-]", "");
        // Example: type "pc", employee 42 gives pc_ + 32 hex characters + _42.
        return (prefix.isEmpty() ? "" : prefix + "_") + digest + (employeeId == null ? "" : "_" + employeeId);
    }

    public static String generateTokenId(String ticket, String loginType) {
        return generateTokenId(ticket, loginType, null);
    }

    /**
     * The employee id an ETEAMSID was made for, or null when it names none.
     */
    public static Long getEmpIdFromEteamsid(String eteamsId) {
        if (eteamsId == null) {
            return null;
        }
        // The text after the last "_"; with no "_" it is the whole id, which the length test below
        // rejects.
        String last = eteamsId.substring(eteamsId.lastIndexOf('_') + 1);
        // "pc_" + digest gives null since the digest has letters; more than 19 digits make
        // Long.valueOf throw NumberFormatException.
        return !last.isEmpty() && last.length() < eteamsId.length() && last.chars().allMatch(Character::isDigit)
                ? Long.valueOf(last) : null;
    }

    /**
     * The request's ETEAMSID: the one the request signed in with (request attribute ETEAMSID, set by
     * the sign-in filter), the parameter ETEAMSID, the header ETEAMSID, the parameter jsessionid
     * (apps send back the id they were given under that name) or the cookie, in that order.
     */
    public static String resolveTokenId(HttpServletRequest request) {
        // An empty value is skipped like a missing one; the prefixed cookie wins over the plain
        // ETEAMSID cookie.
        String[] found = {(String) request.getAttribute(ETEAMSID), request.getParameter(ETEAMSID), request.getHeader(ETEAMSID), request.getParameter("jsessionid"),
                extractCookie(request, getEteamsidWithPrefix()), extractCookie(request, ETEAMSID)};
        for (String tokenId : found) {
            if (tokenId != null && !tokenId.isEmpty()) {
                return tokenId;
            }
        }
        return null;
    }

    public static String extractCookie(HttpServletRequest request, String name) {
        // getCookies() returns null, not an empty array, when the request has no cookies.
        if (request.getCookies() == null) {
            return null;
        }
        for (Cookie cookie : request.getCookies()) {
            // When several cookies share the name, the first one wins.
            if (cookie.getName().equals(name)) {
                return cookie.getValue();
            }
        }
        return null;
    }

    public static String cookieAddPrefix(String name) {
        // Without the setting, or with it empty, the name stays as given.
        String prefix = WeaverSpringContext.getBean(Environment.class).getProperty("weaver.cas.eteamsid.prefix", "");
        return prefix.isEmpty() ? name : prefix + "_" + name;
    }

    public static String getEteamsidWithPrefix() {
        return cookieAddPrefix(ETEAMSID);
    }

    public static void writeEteamsId(HttpServletResponse response, String eteamsId) {
        // Max age -1 makes a session cookie, dropped when the browser closes.
        response.addCookie(eteamsIdCookie(eteamsId, -1));
    }

    public static void delEteamsId(HttpServletResponse response, String eteamsId) {
        // Max age 0 with an empty value makes the browser delete the cookie; eteamsIdCookie gives
        // it the same name and path as the written one.
        response.addCookie(eteamsIdCookie("", 0));
    }

    private static Cookie eteamsIdCookie(String value, int maxAge) {
        Cookie cookie = new Cookie(getEteamsidWithPrefix(), value);
        cookie.setPath("/");
        // HttpOnly keeps page scripts from reading the session id.
        cookie.setHttpOnly(true);
        cookie.setMaxAge(maxAge);
        return cookie;
    }

    /**
     * The domain the session cookies are shared in: the current request's host less its first
     * name when it has three names or more (www.example.com: example.com); an address or a
     * one-name host as it is; "" outside a request.
     */
    public static String subDomain() {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (attributes == null) {
            return "";
        }
        String host = attributes.getRequest().getServerName();
        String[] names = host.split("\\.");
        // An IPv6 (with ":") or IPv4 address is never cut.
        boolean address = host.contains(":") || host.matches("[0-9.]+");
        // a.b.c.d gives b.c.d; example.com stays as it is.
        return address || names.length < 3 ? host : host.substring(host.indexOf('.') + 1);
    }

    /**
     * True when the mobile app sent the request (parameter or header client = android or iphone).
     */
    public static boolean isAppRequest(HttpServletRequest request) {
        String client = request.getParameter("client") != null ? request.getParameter("client") : request.getHeader("client");
        // Case does not matter; a client parameter, when present, hides the header.
        return "android".equalsIgnoreCase(client) || "iphone".equalsIgnoreCase(client);
    }

    /**
     * The address CAS sends the user back to with a ticket: this request's URL with its query,
     * less any old ticket.
     */
    public static String determineServerUrl(HttpServletRequest request) {
        // Every ticket parameter is removed; the other parameters stay in their order.
        return ServletUriComponentsBuilder.fromRequest(request).replaceQueryParam("ticket").build().toUriString();
    }
}
