package com.zalmevel.common.cas.client.logout;

import com.zalmevel.common.cas.client.properties.WeaverCasProperties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.web.authentication.logout.LogoutFilter;
import org.springframework.util.StringUtils;

/**
 * Signs out at /logout (or the setting weaver.cas.client.logout.url): the memcached handler ends
 * the session of the request's ETEAMSID, then the success handler sends the user to the CAS
 * server's logout.
 */
public class WeaverLogoutFilter extends LogoutFilter {

    /**
     * The memcached handler runs first, then the success handler answers the request.
     */
    public WeaverLogoutFilter(CasUrlLogoutSuccessHandler logoutSuccessHandler, MemcachedLogoutHandler logoutHandler) {
        super(logoutSuccessHandler, logoutHandler);
    }

    /**
     * Only a non-blank setting replaces the logout URL; unset or blank keeps LogoutFilter's own.
     */
    @Autowired
    public void setCasProperties(WeaverCasProperties casProperties) {
        if (StringUtils.hasText(casProperties.getCasClientLogoutUrl())) {
            setFilterProcessesUrl(casProperties.getCasClientLogoutUrl());
        }
    }
}
