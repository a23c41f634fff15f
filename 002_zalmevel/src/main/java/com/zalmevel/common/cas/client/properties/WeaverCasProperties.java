/*
 * Holds the CAS single sign-on settings as one Spring component and rewrites login-related URLs
 * for a multi-domain setup. Each field is filled from an application property, and plain getters
 * and setters expose it. Three methods decide whether a URL points at a configured backup domain
 * and, if so, append a path suffix. getSecondPassportUrl reads the raw multipath JSON held here,
 * while checkSecondUrl and checkSecondFrontUrl read the same kind of settings through
 * WeaMultipathConfigUtil. All three return the input unchanged when the settings are missing or an
 * exception occurs.
 */
package com.zalmevel.common.cas.client.properties;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.multipath.utils.WeaMultipathConfigUtil;
import com.zalmevel.teams.security.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * cas配置
 **/
@Order(1)
@Component
public class WeaverCasProperties {

    /**
     * Used only by the three URL-rewriting methods, to log missing settings, matches and errors.
     */
    private final static Logger logger = LoggerFactory.getLogger(WeaverCasProperties.class);

    /**
     * Each property here has an empty default after the colon, so a missing key injects "" rather
     * than null. Only mainTenantKey and basicAesKey are given non-empty defaults. This prefix is
     * also the starting URL in getSecondPassportUrl.
     */
    @Value("${weaver.cas.server.host.url:}")
    private String casServerPrefix;
    @Value("${weaver.cas.server.host.login_url:}")
    private String casServerLoginUrl;
    @Value("${weaver.cas.server.host.logout_url:}")
    private String casServerLogoutUrl;
    @Value("${weaver.cas.client.host.url:}")
    private String casClientPrefix;
    @Value("${weaver.cas.client.login.url:}")
    private String casClientLoginUrl;
    @Value("${weaver.cas.client.logout.url:}")
    private String casClientLogoutUrl;

    @Value("${weaver.cas.base.host.url:}")
    private String baseHostUrl;
    @Value("${weaver.cas.tenant.host.url:}")
    private String tenantHostUrl;
    @Value("${weaver.cas.url.host.url:}")
    private String urlHostUrl;

    @Value("${weaver.cas.env-public.host.url:}")
    private String publicEnvWebHostUrl;

    @Value("${weaver.cas.env-private.host.url:}")
    private String privateEnvWebHostUrl;

    @Value("${weaver.cas.tenant.env-public.host.url:}")
    private String publicEnvTenantWebHostUrl;

    @Value("${weaver.cas.tenant.env-private.host.url:}")
    private String privateEnvTenantWebHostUrl;

    /**
     * Kept as the raw property string. Nothing in this class parses it into a boolean; callers
     * decide how to read it.
     */
    @Value("${weaver.cas.env-private.login.enable:}")
    private String privateEnvLoginEnable;

    @Value("${weaver.cas.env-change.type:}")
    private String evnChangeType;
    @Value("${weaver.cas.online.domian.url:}")
    private String onlineDomainUrl;

    @Value("${weaver.cas.online.domian.mobile.url:}")
    private String onlineMobileDomainUrl;

    /**
     * Stored as one unsplit string. Any splitting into separate tenant keys happens in callers,
     * not here.
     */
    @Value("${weaver.cas.env-change.private.tenantkeys:}")
    private String envChangeTenantKeys;

    @Value("${weaver.cas.system.module:}")
    private String systemModule;

    @Value("${weaver.tianmu.tenantKey:t7akvdnf84}")
    private String mainTenantKey;
    @Value("${weaver.cas.env-change.except.accounts:}")
    private String envChangeExceptAccounts;

    /**
     * Raw JSON read by getSecondPassportUrl, which expects a "global" object holding string fields
     * "backurl" and "backdomain".
     */
    @Value("${weaver.multipath:}")
    private String multipath;

    @Value("${weaver.xinchuang.login.enable:}")
    private String xinchuangLoginEnable;

    @Value("${weaver.teams.cache.sp.enable:}")
    private String spTeamsCacheEnable;

    @Value("${weaver.cas.eteamsid.prefix:}")
    private String eteamsidPrefix;
    @Value("${weaver.cas.eteamsid.parent.domain:}")
    private String eteamsidParentDomain;
    @Value("${weaver.cas.eteamsid.parent.disable:}")
    private String eteamsidParentDisable;
    @Value("${weaver.cas.st.prefix:}")
    private String stTicketPrefix;
    @Value("${weaver.basic.encrypt.aes.key:YOUR_AES_KEY}")
    private String basicAesKey;
    @Value("${weaver.basic.evn.type:}")
    private String envType;

    @Value("${weaver.cas.logout.redirect.url:}")
    private String logoutRedirectUrl;

    /**
     * The setters overwrite injected values. Because the component uses Spring's default singleton
     * scope, the change is seen by every bean that shares this instance.
     */
    public String getLogoutRedirectUrl() {
		return logoutRedirectUrl;
	}

	public void setLogoutRedirectUrl(String logoutRedirectUrl) {
		this.logoutRedirectUrl = logoutRedirectUrl;
	}

	public String getEnvType() {
        return envType;
    }

    public void setEnvType(String envType) {
        this.envType = envType;
    }

    public String getBasicAesKey() {
        return basicAesKey;
    }

    public void setBasicAesKey(String basicAesKey) {
        this.basicAesKey = basicAesKey;
    }

    public String getStTicketPrefix() {
        return stTicketPrefix;
    }

    public void setStTicketPrefix(String stTicketPrefix) {
        this.stTicketPrefix = stTicketPrefix;
    }

    public String getUrlHostUrl() {
        return urlHostUrl;
    }

    public void setUrlHostUrl(String urlHostUrl) {
        this.urlHostUrl = urlHostUrl;
    }

    public String getCasServerPrefix() {
        return casServerPrefix;
    }

    public void setCasServerPrefix(String casServerPrefix) {
        this.casServerPrefix = casServerPrefix;
    }

    public String getCasServerLoginUrl() {
        return casServerLoginUrl;
    }

    public void setCasServerLoginUrl(String casServerLoginUrl) {
        this.casServerLoginUrl = casServerLoginUrl;
    }

    public String getCasServerLogoutUrl() {
        return casServerLogoutUrl;
    }

    public void setCasServerLogoutUrl(String casServerLogoutUrl) {
        this.casServerLogoutUrl = casServerLogoutUrl;
    }

    public String getCasClientPrefix() {
        return casClientPrefix;
    }

    public void setCasClientPrefix(String casClientPrefix) {
        this.casClientPrefix = casClientPrefix;
    }

    public String getCasClientLoginUrl() {
        return casClientLoginUrl;
    }

    public void setCasClientLoginUrl(String casClientLoginUrl) {
        this.casClientLoginUrl = casClientLoginUrl;
    }

    public String getCasClientLogoutUrl() {
        return casClientLogoutUrl;
    }

    public void setCasClientLogoutUrl(String casClientLogoutUrl) {
        this.casClientLogoutUrl = casClientLogoutUrl;
    }

    public String getBaseHostUrl() {
        return baseHostUrl;
    }

    public void setBaseHostUrl(String baseHostUrl) {
        this.baseHostUrl = baseHostUrl;
    }

    public String getTenantHostUrl() {
        return tenantHostUrl;
    }

    public void setTenantHostUrl(String tenantHostUrl) {
        this.tenantHostUrl = tenantHostUrl;
    }

    public String getPublicEnvWebHostUrl() {
        return publicEnvWebHostUrl;
    }

    public void setPublicEnvWebHostUrl(String publicEnvWebHostUrl) {
        this.publicEnvWebHostUrl = publicEnvWebHostUrl;
    }

    public String getPrivateEnvWebHostUrl() {
        return privateEnvWebHostUrl;
    }

    public void setPrivateEnvWebHostUrl(String privateEnvWebHostUrl) {
        this.privateEnvWebHostUrl = privateEnvWebHostUrl;
    }

    public String getEvnChangeType() {
        return evnChangeType;
    }

    public void setEvnChangeType(String evnChangeType) {
        this.evnChangeType = evnChangeType;
    }

    public String getEnvChangeTenantKeys() {
        return envChangeTenantKeys;
    }

    public void setEnvChangeTenantKeys(String envChangeTenantKeys) {
        this.envChangeTenantKeys = envChangeTenantKeys;
    }

    public String getOnlineDomainUrl() {
        return onlineDomainUrl;
    }

    public void setOnlineDomainUrl(String onlineDomainUrl) {
        this.onlineDomainUrl = onlineDomainUrl;
    }

    public String getOnlineMobileDomainUrl() {
        return onlineMobileDomainUrl;
    }

    public void setOnlineMobileDomainUrl(String onlineMobileDomainUrl) {
        this.onlineMobileDomainUrl = onlineMobileDomainUrl;
    }

    public String getPrivateEnvLoginEnable() {
        return privateEnvLoginEnable;
    }

    public void setPrivateEnvLoginEnable(String privateEnvLoginEnable) {
        this.privateEnvLoginEnable = privateEnvLoginEnable;
    }

    public String getPublicEnvTenantWebHostUrl() {
        return publicEnvTenantWebHostUrl;
    }

    public void setPublicEnvTenantWebHostUrl(String publicEnvTenantWebHostUrl) {
        this.publicEnvTenantWebHostUrl = publicEnvTenantWebHostUrl;
    }

    public String getPrivateEnvTenantWebHostUrl() {
        return privateEnvTenantWebHostUrl;
    }

    public void setPrivateEnvTenantWebHostUrl(String privateEnvTenantWebHostUrl) {
        this.privateEnvTenantWebHostUrl = privateEnvTenantWebHostUrl;
    }

    public String getSystemModule() {
        return systemModule;
    }

    public void setSystemModule(String systemModule) {
        this.systemModule = systemModule;
    }

    public String getXinchuangLoginEnable() {
        return xinchuangLoginEnable;
    }

    public void setXinchuangLoginEnable(String xinchuangLoginEnable) {
        this.xinchuangLoginEnable = xinchuangLoginEnable;
    }

    public String getSpTeamsCacheEnable() {
        return spTeamsCacheEnable;
    }

    public void setSpTeamsCacheEnable(String spTeamsCacheEnable) {
        this.spTeamsCacheEnable = spTeamsCacheEnable;
    }

    /**
     * Returns the CAS server prefix, with the multipath backurl appended when one of the
     * comma-separated backdomain entries begins with that prefix. Otherwise it returns the prefix
     * unchanged.
     */
    public String getSecondPassportUrl() {
        String passportUrl = this.getCasServerPrefix();
        // With no multipath JSON configured there is nothing to match against, so the plain server
        // prefix is returned.
        if (StringUtils.isEmpty(multipath)) {
            return passportUrl;
        }
        try {
            // Malformed JSON, or JSON without a "global" object, throws here. The catch below
            // handles it, so the caller still gets the plain prefix.
            JSONObject data = JSONObject.parseObject(multipath);
            String backurl = data.getJSONObject("global").getString("backurl");
            String backdomain = data.getJSONObject("global").getString("backdomain");
            // Both values are needed, one to match and one to append, so a missing either one
            // falls back to the prefix.
            if (StringUtils.isEmpty(backurl) || StringUtils.isEmpty(backdomain)) {
                logger.warn("########### getSecondPassportUrl param is null...[backDomain]{} [backUrl]{}", backdomain, backurl);
                return passportUrl;
            }
            // Entries are not trimmed. An entry written as " hostB" after the comma will not start
            // with "hostB" and so never matches.
            String[] urls = backdomain.split(",");
            for (String u : urls) {
                // The configured entry must start with the prefix, not the other way round. For
                // example, with backdomain "hostA,hostB/x", prefix "hostB" and backurl "/2", the
                // second entry matches and "hostB/2" is returned.
                if (u.startsWith(passportUrl)) {
                    //匹配到多域备库主库地址
                    return passportUrl + backurl;
                }
            }
        } catch (Exception e) {
            // After an error, control falls through to the shared log and return below.
            logger.error("############## getSecondPassportUrl error...", e);
        }
        // Reached when no entry matched or when an exception was caught. Either way the unmodified
        // prefix is returned.
        logger.info("########### getSecondPassportUrl test ...[url]{}", passportUrl);
        return passportUrl;
    }

    /**
     * 检查是否为二库地址
     */
    public String checkSecondUrl(String url) {
        // Same matching rule as getSecondPassportUrl, but applied to any caller-supplied URL. The
        // back domain and back URL come from WeaMultipathConfigUtil rather than from this class's
        // multipath field.
        try {
            if (StringUtils.isEmpty(WeaMultipathConfigUtil.getBackDomain()) || StringUtils.isEmpty(WeaMultipathConfigUtil.getBackUrl())) {
                logger.warn("########### checkSecondUrl param is null...[backDomain]{} [backUrl]{}", WeaMultipathConfigUtil.getBackDomain(), WeaMultipathConfigUtil.getBackUrl());
                return url;
            }
            // The back domain getter is called again here, after the check above, and the split
            // result is used as-is without trimming.
            String[] urls = WeaMultipathConfigUtil.getBackDomain().split(",");
            for (String u : urls) {
                // The first entry that starts with the given URL wins. For example, with url
                // "hostB", entries "hostA,hostB/x" and back URL "/2", the result is "hostB/2".
                if (u.startsWith(url)) {
                    //匹配到多域备库地址
                    return url + WeaMultipathConfigUtil.getBackUrl();
                }
            }
            // No entry matched, so the URL is returned as given.
            logger.info("########### checkSecondUrl test ...[url]{}", url);
            return url;
        } catch (Exception e) {
            // Any exception from the utility calls leaves the URL unchanged for the caller.
            logger.error("############# checkSecondUrl error...[url]{}", url, e);
            return url;
        }
    }

    /**
     * 单点登录相关一些地址的 访问到老主库时，需要改为二号库地址
     */
    public String checkSecondFrontUrl(String url) {
        // Matches like checkSecondUrl, but appends the front URL from WeaMultipathConfigUtil
        // instead of the back URL. It logs nothing when the settings are empty.
        try {
            // The guard tests the back domain and the back URL. The front URL itself is not
            // checked before being appended.
            if (StringUtils.isEmpty(WeaMultipathConfigUtil.getBackDomain()) || StringUtils.isEmpty(WeaMultipathConfigUtil.getBackUrl())) {
                return url;
            }
            String[] urls = WeaMultipathConfigUtil.getBackDomain().split(",");
            for (String u : urls) {
                if (u.startsWith(url)) {
                    //匹配到多域备库地址
                    url += WeaMultipathConfigUtil.getFrontUrl();
                    // The loop stops at the first match, so the suffix is appended at most once
                    // even when several entries would match.
                    break;
                }
            }
        } catch (Exception e) {
            // If the exception is thrown before the append, url still holds the caller's value and
            // is returned as-is.
            logger.error("############# checkSecondFrontUrl error...[url]{}", url, e);
        }
        return url;
    }

    public String getEnvChangeExceptAccounts() {
        return envChangeExceptAccounts;
    }

    public void setEnvChangeExceptAccounts(String envChangeExceptAccounts) {
        this.envChangeExceptAccounts = envChangeExceptAccounts;
    }

    public String getMainTenantKey() {
        return mainTenantKey;
    }

    public void setMainTenantKey(String mainTenantKey) {
        this.mainTenantKey = mainTenantKey;
    }

    public String getMultipath() {
        return multipath;
    }

    public void setMultipath(String multipath) {
        this.multipath = multipath;
    }

    public String getEteamsidPrefix() {
        return eteamsidPrefix;
    }

    public void setEteamsidPrefix(String eteamsidPrefix) {
        this.eteamsidPrefix = eteamsidPrefix;
    }

    public String getEteamsidParentDomain() {
        return eteamsidParentDomain;
    }

    public void setEteamsidParentDomain(String eteamsidParentDomain) {
        this.eteamsidParentDomain = eteamsidParentDomain;
    }

    public String getEteamsidParentDisable() {
        return eteamsidParentDisable;
    }

    public void setEteamsidParentDisable(String eteamsidParentDisable) {
        this.eteamsidParentDisable = eteamsidParentDisable;
    }
}
