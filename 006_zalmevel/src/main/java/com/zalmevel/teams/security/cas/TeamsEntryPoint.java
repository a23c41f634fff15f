/*
 * Starts CAS sign-in for an unauthenticated request by redirecting to a CAS login URL that carries
 * the current server URL as the service parameter. The login URL is the configured loginUrl unless
 * the per-domain map has a key whose domain matches the request URL. In that case the key's value
 * plus "/login" is used. The map is read once from the memcache client at startup. Lookup errors
 * are logged and leave the configured loginUrl in place, which is why afterPropertiesSet insists
 * that loginUrl is set.
 */
package com.zalmevel.teams.security.cas;

import com.zalmevel.common.cas.client.common.SecurityCasUtils;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.common.security.CasDomainUtils;
import com.zalmevel.teams.security.StringUtils;
import com.zalmevel.teams.security.session.TeamsInvalidSessionRedirect;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jasig.cas.client.util.CommonUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.cas.ServiceProperties;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.AuthenticationEntryPoint;
import org.springframework.util.Assert;

@Deprecated
public class TeamsEntryPoint implements AuthenticationEntryPoint, InitializingBean {

	/**
     * The logger.
     */
    private static final Logger logger = LoggerFactory.getLogger(TeamsEntryPoint.class);

    /**
     * The CAS service settings: the service parameter name and the renew flag.
     */
    private ServiceProperties serviceProperties = new ServiceProperties();

    /**
     * Sends the redirect to the CAS login page.
     */
    private TeamsInvalidSessionRedirect invalidSessionRedirect = new TeamsInvalidSessionRedirect();

    /**
     * The CAS server login url.
     */
    private String loginUrl;

	@Autowired
    private MemcacheClient<Map<String, String>> domainPassMapClient;

	/**
	 * Maps a domain key to a base passport URL and comes from the same cache entry the logout
	 * handler reads. It is null when the cache has no such entry, which turns the override off.
	 */
	private Map<String, String> webPassLinkMap;

	@PostConstruct
    private void init(){
		webPassLinkMap = domainPassMapClient.get("eteams-multi-logout-urls");
    }
    /**
     * {@inheritDoc}
     */
	@Override
    public void afterPropertiesSet() throws Exception {
        Assert.hasLength(loginUrl, "loginUrl must be specified");
    }

    /**
     * {@inheritDoc}
     */
	@Override
    public final void commence(final HttpServletRequest request,
        final HttpServletResponse response, final AuthenticationException authenticationException)
        throws IOException, ServletException {
		// This is the address CAS sends the user back to after login, and it becomes the value of
		// the service parameter.
		String serviceUrl = SecurityCasUtils.determineServerUrl(request);

		String realLoginUrl = this.loginUrl;
        try {
            if (webPassLinkMap != null && !webPassLinkMap.isEmpty()) {
                String realUrl = getLoginPassportUrl(request);
                if (!StringUtils.isEmpty(realUrl)) {
                    realLoginUrl = realUrl;
				}
			}
		} catch (Exception e) {
            logger.error("############ TeamsEntryPoint error.", e);
		}

		// ServiceProperties is never replaced here, so Spring's defaults apply: the parameter is
		// named service and renew is false. The result is therefore the login URL with service=
		// and the URL-encoded serviceUrl appended, and the last argument false keeps gateway mode
		// off.
		String redirectUrl = CommonUtils.constructRedirectUrl(realLoginUrl, this.serviceProperties.getServiceParameter(), serviceUrl, this.serviceProperties.isSendRenew(), false);

		invalidSessionRedirect.sendRedirect(request, response, redirectUrl);

    }

    private String getLoginPassportUrl(HttpServletRequest request) throws MalformedURLException {
		String url = request.getRequestURL().toString();
		// The first key in iteration order that shares the request's domain wins; for example, a
		// matching key whose value is V yields V + "/login".
		for (String key : webPassLinkMap.keySet()) {
            if (CasDomainUtils.isSameDomainName(key, url)) {
                logger.info("######### TeamsEntryPoint getLoginPassportUrl [url]{} [callbackUrl]{}", url,
                        webPassLinkMap.get(key));
                return webPassLinkMap.get(key) + "/login";
			}
		}
        logger.info("######### TeamsEntryPoint getLoginPassportUrl2 [url]{} [callbackUrl]{}", url, null);
		return null;
	}

    /**
     * Gets the CAS server login url.
     * @return String login url.
     */
    public final String getLoginUrl() {
        return loginUrl;
    }

    /**
     * Sets the CAS server login url.
     *
     * @param loginUrl login url.
     */
    public final void setLoginUrl(final String loginUrl) {
        this.loginUrl = loginUrl;
    }
}
