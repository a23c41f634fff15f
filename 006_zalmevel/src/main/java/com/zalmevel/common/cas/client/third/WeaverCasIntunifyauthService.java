/*
 * Decides whether a request must be sent to a unified-authentication login instead of going on. On
 * a private deployment with the cache flag on, checkIntunifyauth fetches a login URL from the CAS
 * client prefix endpoint, makes it absolute and writes it to the response as a JSON failure body.
 * checkOpen reads the shared cache flag that both public lookups test. getIntunifyauthUrl calls
 * the same endpoint but only returns the raw URL.
 */
package com.zalmevel.common.cas.client.third;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.basic.common.common.BasicCommonPassWebLinkUtil;
import com.zalmevel.basic.common.common.BasicEnvironmentUtil;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.cache.base.BaseCache;
import com.zalmevel.common.cas.client.common.OkHttpUtils;
import com.zalmevel.common.cas.client.properties.WeaverCasProperties;
import com.zalmevel.teams.security.StringUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WeaverCasIntunifyauthService {
    private final static Logger logger = LoggerFactory.getLogger(WeaverCasIntunifyauthService.class);

    @Autowired
    private BaseCache baseCache;
    @Autowired
    private BasicEnvironmentUtil basicEnvironmentUtil;
    @Autowired
    private WeaverCasProperties weaverCasProperties;
    @Autowired
    private BasicCommonPassWebLinkUtil basicCommonPassWebLinkUtil;

    /**
     * 检测统一认证模块是否开启
     */
    public boolean checkOpen() {
        // The flag is read from the shared cache under this module and key. The value is compared
        // by its string form, so a Boolean true and a String "true" both count as open.
        Object value = baseCache.get("INTUNIFY_CLIENT_MODULE", "IAAUTHCLIENT_CUSTOM_IS_OPEN");
        if (value != null && "true".equals(value + "")) {
            return true;
        }
        return false;
    }

    /**
     * Returns the absolute login URL only after it has written the redirect body, so the caller
     * must not write another body in that case. Null means the request goes on normally. Any
     * exception is logged and also turns into null.
     */
    public String checkIntunifyauth(HttpServletResponse response, HttpServletRequest request) {
        // 非私有化环境直接过
        if (!basicEnvironmentUtil.isPrivateEvn()) {
            return null;
        }
        String res = null;
        try {
            if (!checkOpen()) {
                return null;
            }
            // An empty reply is treated as "no redirect" rather than as an error.
            res = OkHttpUtils.get(weaverCasProperties.checkSecondUrl(weaverCasProperties.getCasClientPrefix()) + "/papi/iaauthclient/bs/custom/config/getAuthCustomIsOpen", 5000);
            if (StringUtils.isEmpty(res)) {
                return null;
            }
            JSONObject data = JSONObject.parseObject(res);
            String url = data.getString("loginurl");
            if (StringUtils.isEmpty(url)) {
                logger.warn("############ checkIntunifyauth loginurl is null [res]{}", res);
                return null;
            }
            // The endpoint's loginurl is relative to this site, so the request's web URL is put in
            // front of it; a loginurl of "/login" becomes that URL followed by "/login". The
            // rewritten value replaces the field so the client receives the absolute form.
            url = basicCommonPassWebLinkUtil.getWebUrl(request) + url;
            logger.info("############### checkIntunifyauth third login url...[url]{}", url);
            data.put("loginurl", url);
            response.setContentType("application/json;charset=UTF-8");
            response.getWriter().write(JSONObject.toJSONString(
                    WeaResult.fail(20221104, "统一认证登录跳转拦截", data, true)
            ));
            return url;
        } catch (Exception e) {
            logger.error("############ checkIntunifyauth error...[res]{}", res, e);
        }
        return null;
    }

    public String getIntunifyauthUrl() {
        try {
            Object value = baseCache.get("INTUNIFY_CLIENT_MODULE", "IAAUTHCLIENT_CUSTOM_IS_OPEN");
            if (value == null || !"true".equals(value + "")) {
                return null;
            }
            // Unlike checkIntunifyauth, this skips the private-environment check and passes no
            // timeout argument. It returns loginurl exactly as the endpoint sent it, without the
            // web URL prefix.
            String res = OkHttpUtils.get(weaverCasProperties.checkSecondUrl(weaverCasProperties.getCasClientPrefix()) + "/papi/iaauthclient/bs/custom/config/getAuthCustomIsOpen");
            if (StringUtils.isEmpty(res)) {
                return null;
            }
            JSONObject data = JSONObject.parseObject(res);
            String url = data.getString("loginurl");
            return url;
        } catch (Exception e) {
            logger.error("########## getIntunifyauthUrl error....", e);
        }
        return null;
    }

}
