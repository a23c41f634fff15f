/*
 * Picks where the browser goes after logout. At startup it reads a domain map from the memcache
 * client. On each logout success, determineTargetUrl looks for a map key whose domain matches the
 * request URL and sends the user to that key's value plus "/logout". When the map is missing or
 * empty, no key matches, or the lookup throws, the handler's default target URL logic is used
 * instead.
 */
package com.zalmevel.teams.security.cas;

import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.common.security.CasDomainUtils;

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
import org.springframework.util.StringUtils;

/**
 * 登出重写
 * 
 *
 */
public class CasUrlLogoutSuccessHandler extends AbstractAuthenticationTargetUrlRequestHandler
		implements LogoutSuccessHandler {

	@Autowired
    private MemcacheClient<Map<String, String>> memcacheClient;

	private static Logger logger = LoggerFactory.getLogger(CasUrlLogoutSuccessHandler.class);

	/**
	 * Maps a domain key to a base passport URL. It is loaded once in init, so changes to the cache
	 * entry after startup are not seen by this bean.
	 */
	private Map<String, String> webPassLinkMap;

	@PostConstruct
    private void init(){
		webPassLinkMap = memcacheClient.get("eteams-multi-logout-urls");
    }

	@Override
	public void onLogoutSuccess(HttpServletRequest request, HttpServletResponse response,
			Authentication authentication) throws IOException, ServletException {
		// handle asks determineTargetUrl below for the target and redirects there.
		super.handle(request, response, authentication);
	}

	@Override
	protected String determineTargetUrl(HttpServletRequest request, HttpServletResponse response) {
		try {
            if (webPassLinkMap != null && !webPassLinkMap.isEmpty()) {
                String realUrl = getLogoutPassportUrl(request);
                if (!org.springframework.util.StringUtils.isEmpty(realUrl)) {
                    return realUrl;
				}
			}
        } catch (Exception e) {
            // Any failure, including a malformed URL during the domain check, is only logged, so
            // logout still ends in a redirect to the default target.
            logger.error("############ CasUrlLogoutSuccessHandler error.", e);
		}
		return super.determineTargetUrl(request, response);
	}

    private String getLogoutPassportUrl(HttpServletRequest request) throws MalformedURLException {
		String url = request.getRequestURL().toString();
		// The first key in the map's iteration order that shares the request's domain wins; for
		// example, a matching key whose value is V gives V + "/logout".
		for (String key : webPassLinkMap.keySet()) {
            if (CasDomainUtils.isSameDomainName(key, url)) {
                logger.info("######### CasUrlLogoutSuccessHandler getLogoutPassportUrl [url]{} [callbackUrl]{}", url,
                        webPassLinkMap.get(key));
                return webPassLinkMap.get(key) + "/logout";
			}
		}
        logger.info("######### CasUrlLogoutSuccessHandler getLogoutPassportUrl2 [url]{} [callbackUrl]{}", url, null);
		return null;
	}
}
