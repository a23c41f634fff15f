/*
 * Wraps a request so that, when a prefix is set, the ETEAMSID and WECHAT_ETEAMSID cookies swap
 * names with their prefixed forms. A prefixed cookie is read under the plain name and a plain one
 * under the prefixed name. All other cookies pass through unchanged.
 */
package com.zalmevel.common.cas.client.wrapper;

import java.util.Optional;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class HttpServletEteamsidRequestWrapper extends HttpServletRequestWrapper {
    private String cookiePrefix;
    private final static String ETEAMSID = "ETEAMSID";
    //微信端后端eteamsid名称
    private final static String WECHAT_ETEAMSID = "WECHAT_ETEAMSID";
    private final static String DEL = "DEL";


    /**
     * Constructs a request object wrapping the given request.
     *
     * @param request
     * @param cookiePrefix
     * @throws IllegalArgumentException if the request is null
     */
    public HttpServletEteamsidRequestWrapper(HttpServletRequest request, String cookiePrefix) {
        super(request);
        this.cookiePrefix = cookiePrefix;
    }

    @Override
    public Cookie[] getCookies() {
        // The loop writes renamed cookies into a copy of this array, so the container's
        // array keeps its original names across calls.
        Cookie[] cookies = super.getCookies();

        // With a null or empty prefix, the container's cookies are returned untouched.
        if (cookiePrefix == null || "".equalsIgnoreCase(cookiePrefix)) {
            return cookies;
        }
        if (cookies == null || cookies.length == 0) {
            return cookies;
        }
        cookies = cookies.clone();
        // With prefix "A", a cookie named A_ETEAMSID is returned as ETEAMSID and one named
        // ETEAMSID as A_ETEAMSID. Code that reads the plain name therefore sees the prefixed
        // cookie's value.
        for (int i = 0; i < cookies.length; i++) {
            Cookie cookie = cookies[i];
            if ((cookiePrefix + "_" + ETEAMSID).equals(cookie.getName())) {
                cookies[i] = changeCookie(cookie, ETEAMSID);
            } else if ((cookiePrefix + "_" + WECHAT_ETEAMSID).equals(cookie.getName())) {
                cookies[i] = changeCookie(cookie, WECHAT_ETEAMSID);
            } else if (ETEAMSID.equals(cookie.getName())) {
                cookies[i] = changeCookie(cookie, cookiePrefix + "_" + ETEAMSID);
            } else if (WECHAT_ETEAMSID.equals(cookie.getName())) {
                cookies[i] = changeCookie(cookie, cookiePrefix + "_" + WECHAT_ETEAMSID);
            }
        }
        return cookies;
    }

    /**
     * A cookie's name cannot change after construction, so a new cookie is built with the old
     * value. Path, domain and comment are copied only when non-null. Max age, HttpOnly, secure and
     * version are primitives that autobox, so they are always copied.
     */
    private Cookie changeCookie(Cookie old, String name) {
        Cookie cookie = new Cookie(name, old.getValue());
        Optional.ofNullable(old.getPath()).ifPresent(cookie::setPath);
        Optional.ofNullable(old.getDomain()).ifPresent(cookie::setDomain);
        Optional.ofNullable(old.getMaxAge()).ifPresent(cookie::setMaxAge);
        Optional.ofNullable(old.isHttpOnly()).ifPresent(cookie::setHttpOnly);
        Optional.ofNullable(old.getSecure()).ifPresent(cookie::setSecure);
        Optional.ofNullable(old.getComment()).ifPresent(cookie::setComment);
        Optional.ofNullable(old.getVersion()).ifPresent(cookie::setVersion);
        return cookie;
    }

}
