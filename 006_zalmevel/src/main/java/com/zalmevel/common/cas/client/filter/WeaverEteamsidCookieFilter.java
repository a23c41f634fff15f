/*
 * Wraps every response in HttpServletEteamsidResponseWeaver, configured from four properties. When
 * a distribution prefix is set, it also renames the ETEAMSID and WECHAT_ETEAMSID entries of the
 * request's cookie array so that downstream code finds the prefixed value under the plain name.
 * With prefix p, the entry p_ETEAMSID is replaced by one named ETEAMSID, and an existing plain
 * ETEAMSID by one named del_ETEAMSID. changeCookie builds each renamed copy, because a Cookie's
 * name cannot be changed after construction.
 */
package com.zalmevel.common.cas.client.filter;

import com.zalmevel.common.cas.client.wrapper.HttpServletEteamsidResponseWeaver;

import java.io.IOException;
import java.util.Optional;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

public class WeaverEteamsidCookieFilter implements Filter {
    private static final Logger logger = LoggerFactory.getLogger(WeaverEteamsidCookieFilter.class);
    public static final String ETEAMSID = "ETEAMSID";
    public static final String WECHAT_ETEAMSID = "WECHAT_ETEAMSID";
    //cas分发前缀
    @Value("${weaver.cas.eteamsid.prefix:}")
    private String eteamsidPrefix;

    //父eteamsid域名
    @Value("${weaver.cas.eteamsid.parent.domain:}")
    private String eteamsidParentDomain;

    //禁用cas父域名单点
    @Value("${weaver.cas.eteamsid.parent.disable:}")
    private String eteamsidParentDisable;

    //禁用cas子域名共享
    @Value("${weaver.cas.eteamsid.child.disable:}")
    private String eteamsidChildDisable;

    @Override
    public void doFilter(ServletRequest request, ServletResponse response,
                         FilterChain chain) throws IOException, ServletException {
        final HttpServletRequest httpServletRequest = (HttpServletRequest) request;
        final HttpServletResponse httpServletResponse = (HttpServletResponse) response;
        // The parent-disable and child-disable flags are true only for the exact string "true";
        // the empty defaults and any other value, including "TRUE", count as false.
        final HttpServletEteamsidResponseWeaver responseWeaver = new HttpServletEteamsidResponseWeaver(httpServletResponse,
                eteamsidPrefix, eteamsidParentDomain, "true".equals(eteamsidParentDisable), "true".equals(eteamsidChildDisable));

        //是否开启CAS分发模式
        if (null == eteamsidPrefix || "".equals(eteamsidPrefix)) {
            chain.doFilter(request, responseWeaver);
            return;
        }

        //获取cookie内容,判断是cookie是否包含前缀内容
        final Cookie[] cookies = httpServletRequest.getCookies();
        // getCookies returns null when the request carries no cookies, hence the null check.
        if (null != cookies && cookies.length > 0) {
            for (int i = 0; i < cookies.length; i++) {
                Cookie cookie = cookies[i];
                //带前缀的cookie改为无前缀的名称
                if ((eteamsidPrefix + "_" + ETEAMSID)
                        .equals(cookie.getName())) {
                    cookies[i] = changeCookie(cookie, ETEAMSID);
                } else if ((eteamsidPrefix + "_" + WECHAT_ETEAMSID)
                        .equals(cookie.getName())) {
                    cookies[i] = changeCookie(cookie, WECHAT_ETEAMSID);
                    //原本无前缀的cookie改名为del_开头
                } else if (ETEAMSID.equals(cookie.getName())) {
                    cookies[i] = changeCookie(cookie, "del_" + ETEAMSID);
                } else if (WECHAT_ETEAMSID.equals(cookie.getName())) {
                    cookies[i] = changeCookie(cookie, "del_" + WECHAT_ETEAMSID);
                }
            }
        }
        chain.doFilter(request, responseWeaver);
    }

    private Cookie changeCookie(Cookie old, String name) {
        // Copies the value and each attribute onto a new cookie carrying the new name, since
        // Cookie has no name setter.
        Cookie cookie = new Cookie(name, old.getValue());
        // Optional filters out null only for object-valued attributes such as path, domain and
        // comment; maxAge, httpOnly, secure and version are primitives that autobox to non-null
        // values, so they are always copied.
        Optional.ofNullable(old.getPath()).ifPresent(cookie::setPath);
        Optional.ofNullable(old.getDomain()).ifPresent(cookie::setDomain);
        Optional.ofNullable(old.getMaxAge()).ifPresent(cookie::setMaxAge);
        Optional.ofNullable(old.isHttpOnly()).ifPresent(cookie::setHttpOnly);
        Optional.ofNullable(old.getSecure()).ifPresent(cookie::setSecure);
        Optional.ofNullable(old.getComment()).ifPresent(cookie::setComment);
        Optional.ofNullable(old.getVersion()).ifPresent(cookie::setVersion);
        return cookie;
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    @Override
    public void destroy() {

    }
}
