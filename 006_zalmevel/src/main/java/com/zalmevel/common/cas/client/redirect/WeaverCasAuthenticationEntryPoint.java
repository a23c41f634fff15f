/*
 * Redirects unauthenticated requests to a CAS-style login page, passing the current request URL as
 * the encoded service parameter. The login address is picked per domain from a map read once from
 * the cache key "eteams-multi-logout-urls" at bean initialisation. The configured loginUrl is used
 * when the map is null or empty, when no domain matches, or when the lookup throws.
 */
package com.zalmevel.common.cas.client.redirect;

import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.common.security.CasDomainUtils;
import com.zalmevel.teams.security.StringUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.AuthenticationEntryPoint;

public class WeaverCasAuthenticationEntryPoint implements AuthenticationEntryPoint, InitializingBean
{

    /**
     * The URL to the CAS Server login.
     */
    private String loginUrl;
    private static Logger logger = LoggerFactory.getLogger(WeaverCasAuthenticationEntryPoint.class);

    @Autowired
    private MemcacheClient<Map<String, String>> domainPassMapClient;
    /**
     * Held for the bean's lifetime, since commence never re-reads the cache. The field stays null
     * if the cache returned null, and the check in commence relies on that.
     */
    private Map<String, String> webPassLinkMap;

    @PostConstruct
    private void init(){
        webPassLinkMap = domainPassMapClient.get("eteams-multi-logout-urls");// 从缓存获取站点映射 <域名，前台地址>
    }
    public void afterPropertiesSet() throws Exception
    {

    }

    public void commence(final HttpServletRequest request, final HttpServletResponse response, final AuthenticationException e)
            throws IOException, ServletException
    {
        String service = request.getRequestURL().toString();
        String scheme =  request.getScheme();
        //请求头 scheme 为 https 时，回调地址改用 https
        if ("https".equalsIgnoreCase(request.getHeader("scheme"))) {
            service = service.replace("http://","https://");
        }
        // Must be set through setLoginUrl; otherwise string concatenation makes the redirect start
        // with the text "null".
        String realLoginUrl = loginUrl;
        try{
            if(webPassLinkMap != null && !webPassLinkMap.isEmpty()){
                String realUrl = getLoginPassportUrl(request);// 根据域名获取前台登录地址
                if(!StringUtils.isEmpty(realUrl)){
                    realLoginUrl = realUrl;
                }
            }
        }catch (Exception e1){
            logger.error("############ TeamsEntryPoint error.",e1);
        }
        // The service URL is form-encoded before being appended, so ":" becomes %3A and "/"
        // becomes %2F.
        String redirectUrl = realLoginUrl + "?service=" + URLEncoder.encode(service);
        response.sendRedirect(redirectUrl);
    }

    /**
     * Returns the mapped address of the first key that CasDomainUtils.isSameDomainName matches
     * against the request URL, with "/login" appended. If several keys match, the map's iteration
     * order decides which one wins. Returns null when none match, and commence then keeps
     * loginUrl.
     */
    private String getLoginPassportUrl(HttpServletRequest request) throws MalformedURLException {
        String url = request.getRequestURL().toString();
        for (String key : webPassLinkMap.keySet()) {
            if(CasDomainUtils.isSameDomainName(key,url)){
                logger.info("######### TeamsEntryPoint getLoginPassportUrl [url]{} [callbackUrl]{}", url, webPassLinkMap.get(key));
                return webPassLinkMap.get(key) + "/login";
            }
        }
        logger.info("######### TeamsEntryPoint getLoginPassportUrl2 [url]{} [callbackUrl]{}", url, null);
        return null;
    }


    public String getLoginUrl()
    {
        return loginUrl;
    }

    public void setLoginUrl(final String loginUrl)
    {
        this.loginUrl = loginUrl;
    }

}
