/*
 * Wraps a response to rewrite the ETEAMSID and WECHAT_ETEAMSID cookies as they are added; other
 * cookies pass straight through. With a prefix, host-only session cookies are renamed and written
 * as a host cookie and/or a parent-domain cookie, as the disable flags allow. Without a prefix,
 * the flags filter them and domain cookies move to the configured parent domain.
 */
package com.zalmevel.common.cas.client.wrapper;

import com.zalmevel.common.cas.client.common.SecurityCasUtils;

import java.util.Optional;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description 路由ETEAMSID主动替换
 */
public class HttpServletEteamsidResponseWeaver extends HttpServletResponseWrapper {
    private final static Logger logger = LoggerFactory.getLogger(HttpServletEteamsidResponseWeaver.class);
    private String cookiePrefix;
    private String parentDomain;
    /**
     * disableParent suppresses cookies that carry a domain; disableChild suppresses host-only
     * ones.
     */
    private boolean disableParent = false;
    private boolean disableChild = false;

    public HttpServletEteamsidResponseWeaver(HttpServletResponse response, String cookiePrefix, String parentDomain, boolean disableParent, boolean disableChild) {
        super(response);
        this.cookiePrefix = cookiePrefix;
        this.parentDomain = parentDomain;
        this.disableParent = disableParent;
        this.disableChild = disableChild;
    }


    @Override
    public void addCookie(Cookie cookie) {
        String domain = cookie.getDomain();
        String name = cookie.getName();
        // A cookie counts as a parent cookie whenever it has any non-empty domain.
        boolean isParent = false;
        if (domain != null && !"".equals(domain)) {
            isParent = true;
        }
        if (!"ETEAMSID".equals(name) && !"WECHAT_ETEAMSID".equals(name)) {
            super.addCookie(cookie);
            return;
        }
        if (cookiePrefix != null && !"".equals(cookiePrefix)) {
            //增加前缀跳过携带顶级域名的cookie
            if (isParent) {
                // With a prefix, session cookies that already carry a domain are dropped entirely.
                // Only host-only ones produce prefixed copies.
                return;
            }
            String prefix = cookiePrefix + "_";
            if ("ETEAMSID".equals(name)) {
                //不禁用子域名
                if (!disableChild) {
                    // With prefix "A" and both flags false, a host-only ETEAMSID=v yields two
                    // cookies: A_ETEAMSID=v on the host and A_ETEAMSID=v on the parent domain.
                    super.addCookie(changeCookie(cookie, prefix + "ETEAMSID"));
                }
                //不禁用顶级域名
                if (!disableParent) {
                    // If building the parent cookie fails, only the error is logged. A host cookie
                    // already added stays in the response.
                    try {
                        super.addCookie(change2ParentCookie(cookie, cookiePrefix + "_" + "ETEAMSID"));
                    } catch (Exception e) {
                        logger.error("############## addCookie eteamsid parent cookie error...[parentDomain]{}", parentDomain);
                    }
                }
            } else if ("WECHAT_ETEAMSID".equals(name)) {
                if (!disableChild) {
                    super.addCookie(changeCookie(cookie, prefix + "WECHAT_ETEAMSID"));
                }
                if (!disableParent) {
                    try {
                        super.addCookie(change2ParentCookie(cookie, cookiePrefix + "_" + "WECHAT_ETEAMSID"));
                    } catch (Exception e) {
                        logger.error("############## addCookie wechat eteamsid parent cookie error...[parentDomain]{}", parentDomain);
                    }
                }
            }
        } else {
            // 禁用父类 且设置的是父类 跳过
            if (disableParent && isParent) {
                return;
            }
            // 禁用子类 且设置的是子类 跳过
            if (disableChild && !isParent) {
                return;
            }

            // A domain cookie is moved to parentDomain when one is configured. Otherwise it is
            // added with its own domain.
            if (isParent && parentDomain != null && !"".equals(parentDomain)) {
                super.addCookie(change2ParentCookie(cookie, name));
            } else {
                super.addCookie(cookie);
            }
        }

    }


    /**
     * Copies the value and attributes into a cookie with the new name, skipping null path, domain
     * and comment.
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

    private Cookie change2ParentCookie(Cookie old, String name) {
        Cookie cookie = new Cookie(name, old.getValue());
        Optional.ofNullable(old.getPath()).ifPresent(cookie::setPath);
        // The subDomain fallback can only be reached from the prefix branch, because the
        // unprefixed branch calls this method only when parentDomain is non-empty.
        if (parentDomain != null && !"".equals(parentDomain)) {
            cookie.setDomain(parentDomain);
        } else {
            cookie.setDomain(SecurityCasUtils.subDomain());
        }
        Optional.ofNullable(old.getMaxAge()).ifPresent(cookie::setMaxAge);
        Optional.ofNullable(old.isHttpOnly()).ifPresent(cookie::setHttpOnly);
        Optional.ofNullable(old.getSecure()).ifPresent(cookie::setSecure);
        Optional.ofNullable(old.getComment()).ifPresent(cookie::setComment);
        Optional.ofNullable(old.getVersion()).ifPresent(cookie::setVersion);
        return cookie;
    }

}
