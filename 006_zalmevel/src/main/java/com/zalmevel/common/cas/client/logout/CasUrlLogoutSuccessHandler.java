/*
 * Chooses where the browser goes after logout, and sends it there through the parent's handle,
 * which calls determineTargetUrl. The choice falls through three sources in order. First comes a
 * third-party unified-auth logout address. Next is an entry from a per-domain logout table, read
 * from the cache once at startup. Last is the CAS server logout URL, with the current site given
 * as the service to return to.
 */
package com.zalmevel.common.cas.client.logout;

import com.zalmevel.common.cas.client.properties.WeaverCasProperties;
import com.zalmevel.common.cas.client.third.WeaverCasIntunifyauthService;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.common.security.CasDomainUtils;
import com.zalmevel.teams.security.StringUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.AbstractAuthenticationTargetUrlRequestHandler;
import org.springframework.security.web.authentication.logout.LogoutSuccessHandler;

/**
 * 支持多端退出的处理类
 */
public class CasUrlLogoutSuccessHandler extends AbstractAuthenticationTargetUrlRequestHandler
        implements LogoutSuccessHandler {

    private static Logger logger = LoggerFactory.getLogger(CasUrlLogoutSuccessHandler.class);

    @Autowired
    private MemcacheClient<Map<String, String>> memcacheClient;

    @Autowired
    private WeaverCasProperties weaverCasProperties;

    @Autowired
    private WeaverCasIntunifyauthService weaverCasIntunifyauthService;

    /**
     * Maps a domain key to a base URL; it is assigned only in init and stays null if that read
     * failed.
     */
    private Map<String, String> webPassLinkMap;

    /**
     * 初始化各端退出地址表
     */
    @PostConstruct
    private void init(){
        try{
            // A failed read is only logged as a warning and leaves the table null, so
            // determineTargetUrl skips the per-domain step.
            webPassLinkMap = memcacheClient.get("eteams-multi-logout-urls");
        }catch (Exception e){
            logger.warn("########### CasUrlLogoutSuccessHandler init failed");
        }
    }

    @Override
    public void onLogoutSuccess(HttpServletRequest request, HttpServletResponse response,
                                Authentication authentication) throws IOException,
            ServletException {
        // handle calls determineTargetUrl and redirects the response to its result.
        super.handle(request, response, authentication);
    }

    @Override
    protected String determineTargetUrl(HttpServletRequest request, HttpServletResponse response) {
        //是否是同源登录，走第三方中央认证，退出也需要跳转第三方退出地址
        String thirdLoginUrl = weaverCasIntunifyauthService.checkIntunifyauth(response, request);
        // A non-empty result from the unified-auth check takes precedence over every other target.
        if (!StringUtils.isEmpty(thirdLoginUrl)) {
            return thirdLoginUrl;
        }

        // Errors in the table lookup are logged, and the default CAS logout URL is used instead.
        try {
            if (null != webPassLinkMap && !webPassLinkMap.isEmpty()) {
                String realUrl = getLogoutPassportUrl(request);
                if (!StringUtils.isEmpty(realUrl)) return realUrl;
            }
        } catch (Exception e) {
            logger.error("############ CasUrlLogoutSuccessHandler error.", e);
        }

        // 默认跳转CAS服务端的退出地址
        final StringBuilder targetUrl = new StringBuilder();
        String redirectUrl = request.getRequestURL().toString();
        // The request URL may carry http even when the client used https; a scheme header equal to
        // https, compared without case, upgrades the service URL.
        if (StringUtils.equalsAnyIgnoreCase("https", request.getHeader(
                "scheme"))) {
            redirectUrl = redirectUrl.replace("http://",
                    "https://");
        }
        if (StringUtils.endsWithIgnoreCase(redirectUrl,
                "/logout")) {
            redirectUrl = redirectUrl.replace("/logout",
                    "");
        }
        targetUrl.append(weaverCasProperties.getCasServerPrefix())
                .append(weaverCasProperties.getCasServerLogoutUrl())
                .append("?service=").append(redirectUrl);

        return targetUrl.toString();


    }

    private String getLogoutPassportUrl(HttpServletRequest request)
            throws MalformedURLException {
        final String url = request.getRequestURL().toString();
        // The first key, in the map's iteration order, whose domain matches the request URL
        // decides the result: its value plus "/logout".
        for (String key : webPassLinkMap.keySet()) {
            if (CasDomainUtils.isSameDomainName(key, url)) {
                logger.info("######### CasUrlLogoutSuccessHandler getLogoutPassportUrl [url]{} [callbackUrl]{}",
                        url, webPassLinkMap.get(key));
                return webPassLinkMap.get(key) + "/logout";
            }
        }
        logger.info("######### CasUrlLogoutSuccessHandler getLogoutPassportUrl2 [url]{} [callbackUrl]{}",
                url, null);
        // null tells determineTargetUrl to fall back to the CAS server logout URL.
        return null;
    }
}
