/*
 * Keeps a per-instance cache of Spring Security contexts keyed by a session id, backed by a shared
 * session store reached through weaverCasCacheUtil and a string memcache client. On a local miss
 * the loader reads the stored session item, extends its expiry in the shared store using
 * tenant-level timeout settings, then reuses a stored Authentication or rebuilds one from the
 * item, choosing the token type from the stored ticket text. The put methods write the local entry
 * and the shared session item together. get returns a copy of the cached context, checks it
 * against the employee id carried in the session id, and fills a thread-local basic-info holder
 * and the thread tenant key. afterPropertiesSet must have run before any other method, because it
 * creates the cache.
 */
package com.zalmevel.common.cas.client.cache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.common.cas.client.common.HessianUtils;
import com.zalmevel.common.cas.client.common.SecurityCasUtils;
import com.zalmevel.common.cas.context.WeaverCasBasicInfo;
import com.zalmevel.common.cas.context.WeaverCasThreadLocal;
import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.cache.CacheUtils;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.security.andfx.AndfxAuthenticationToken;
import com.zalmevel.teams.security.cas.CasAuthenticationDetails;
import com.zalmevel.teams.security.cas.TeamsUserDetails;
import com.zalmevel.teams.security.context.UserContext;
import com.zalmevel.teams.security.dingding.DingAuthenticationToken;
import com.zalmevel.teams.security.ebuilder.EbuilderAuthenticationToken;
import com.zalmevel.teams.security.feishu.FeishuAuthenticationToken;
import com.zalmevel.teams.security.fetion.FetionAuthenticationToken;
import com.zalmevel.teams.security.innerLogin.InnerLoginAuthenticationToken;
import com.zalmevel.teams.security.openapi.OpenApiAuthenticationToken;
import com.zalmevel.teams.security.pcfetion.PCFetionAuthenticationToken;
import com.zalmevel.teams.security.session.cache.SessionCacheItem;
import com.zalmevel.teams.security.smsfetion.SmsFetionAuthenticationToken;
import com.zalmevel.teams.security.teambition.TeambitionAuthenticationToken;
import com.zalmevel.teams.security.thirdApplication.ThirdAuthenticationToken;
import com.zalmevel.teams.security.user.User;
import com.zalmevel.teams.security.wechat.WechatAuthenticationToken;
import com.zalmevel.teams.security.wechat.WechatOpenIDAuthenticationToken;
import com.zalmevel.teams.security.wechat.WechatPCAuthenticationToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.jasig.cas.client.validation.Assertion;
import org.jasig.cas.client.validation.AssertionImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.cas.authentication.CasAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.context.SecurityContextImpl;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Service;

@Service
public class SecurityContextCache implements InitializingBean {

    private static final Logger logger = LoggerFactory.getLogger(SecurityContextCache.class);
    /**
     * Seconds since last access after which a local entry is dropped; the next get for that id
     * then runs the loader again, which also re-touches the session expiry in the shared store.
     */
    private static final int LOCAL_CACHE_TIMEOUT = 30;
    /**
     * Local cache keyed by session id (eteamsid / tokenId); null until afterPropertiesSet runs.
     */
    private LoadingCache<String, SecurityContext> cache;
    /**
     * Turns a stored CAS assertion or a stored result map back into UserDetails in
     * buildAuthenticationToken.
     */
    @Autowired
    private WeaverCasUserDetailService userDetailsService;
    /**
     * Reads tenant key, employee id, user id, login type and the raw map out of a session item,
     * and keeps the employee-to-session link expiry.
     */
    @Autowired
    private EteamsIdCacheManage eteamsIdCacheManage;
    /**
     * Shared session store: session items and serialized Authentication objects by session id.
     */
    @Autowired
    private WeaverCasCacheUtil weaverCasCacheUtil;

    /**
     * String cache used to read tenant timeout settings, to extend session keys and to re-set the
     * tgt entry.
     */
    @Autowired
    private MemcacheClient<String> sessionStrClient;

    /**
     * Only the text "false" (any case) switches copying off in deepCopy; the empty default or any
     * other value keeps copying on.
     */
    @Value("${weaver.cas.client.cahce.deepCopy.enable:}")
    private String deepCopyCache;

    @Override
    public void afterPropertiesSet() {
        // At most 2000 local entries; beyond that Guava evicts entries, which are simply reloaded
        // from the shared store on their next get.
        cache = CacheBuilder.newBuilder().expireAfterAccess(
                SecurityContextCache.LOCAL_CACHE_TIMEOUT, TimeUnit.SECONDS)
                .initialCapacity(2000).maximumSize(2000).build(
                        new CacheLoader<String, SecurityContext>() {
                            // Runs on a miss inside cache.get; a checked exception thrown here
                            // reaches get as ExecutionException, and Guava stores nothing for the
                            // key, so the next get retries the load.
                            @Override
                            public SecurityContext load(String eteamsid)
                                    throws Exception {

                                // A missing shared session means the id is not logged in (or has
                                // expired), so the load fails rather than caching an empty
                                // context.
                                SessionCacheItem cacheItem = weaverCasCacheUtil.getSession(eteamsid);
                                if (cacheItem == null) {
                                    logger.info("########### load SecurityContext ...cacheItem is null ..[key]{}", eteamsid);
                                    throw new Exception("load cacheItem is null");
                                }
                                // Expiry is extended before the Authentication is built, so every
                                // local miss for a live session pushes its shared expiry forward;
                                // with the 30-second idle expiry an active session is refreshed
                                // about once per lapse of its local entry.
                                touchEteamsidTimeout(eteamsid, cacheItem);

                                SecurityContext context = new SecurityContextImpl();
                                Authentication authentication = null;
                                // Any failure reading the stored Authentication is treated the
                                // same as an absent one, so the code falls through to rebuilding
                                // from the session item.
                                try {
                                    authentication = weaverCasCacheUtil.getAuthentication(eteamsid, cacheItem);

                                    if(authentication != null && logger.isInfoEnabled()){
                                        logger.info("###afterPropertiesSet cache authentication is:" + authentication.getClass().getSimpleName() + " " + authentication.getName());
                                    }

                                } catch (Exception e) {
                                    authentication = null;
                                }
                                if(authentication == null){
                                    // May still yield null (the CAS branch returns null when no
                                    // user details are found); the context then carries a null
                                    // Authentication and get logs an error for it.
                                    authentication = buildAuthenticationToken(cacheItem);

                                    if(authentication != null && logger.isInfoEnabled()){
                                        logger.info("###afterPropertiesSet build authentication is:" + authentication.getClass().getSimpleName() + " " + authentication.getName());
                                    }
                                }

                                // Writes the Authentication back even when it was just read from
                                // the store, so a rebuilt one is reused on the next load instead
                                // of being rebuilt again.
                                if(authentication != null){
                                    weaverCasCacheUtil.setAuthentication(eteamsid, authentication);
                                    if(logger.isInfoEnabled()){
                                        logger.info("###afterPropertiesSet authentication is:" + authentication.getClass().getSimpleName() + " " + authentication.getName());
                                    }
                                }
                                // The context is cached even when authentication is null.
                                context.setAuthentication(authentication);
                                return context;
                            }
                        });
    }

    // 根据 eteamsid 是否包含 appType 判断是否是 app session
    private void touchEteamsidTimeout(String eteamsid, SessionCacheItem cacheItem) {
        // Defaults in seconds: 50400 (14 hours) for ids without "appType", 604800 (7 days) for ids
        // containing it; a tenant setting for the matching client type replaces the default below.
        int timeout = 50400;
        if (eteamsid.contains("appType")) {
            timeout = 604800;
        }

        //查询租户级别配置
        String tenantKey = eteamsIdCacheManage.getTenantKey(cacheItem);
        // Tenant settings are one JSON string keyed by this prefix plus the tenant key; when it is
        // missing or empty all three lookups return null and the defaults stand.
        String timeoutConfig = sessionStrClient.get("Basic_SafetyLoginSettingCacheKey_" + tenantKey);

        //单端超时配置
        Integer selfAppTimeOut = querySelfTimeOut(cacheItem, "appSessionDeadTime", tenantKey, timeoutConfig);
        // Each lookup parses the same JSON string again and is independent, so one malformed value
        // leaves the other two types unaffected.
        Integer selfPcTimeOut = querySelfTimeOut(cacheItem, "pcSessionDeadTime", tenantKey, timeoutConfig);
        Integer selfSSOTimeOut = querySelfTimeOut(cacheItem, "ssoSessionDeadTime", tenantKey, timeoutConfig);

        //员工登录刷新 最大有效时长
        Integer maxTimeOut = getMaxTimeOut(selfAppTimeOut, selfPcTimeOut);

        //刷新当前端超时
        if (eteamsid.contains("appType")) {
            if (Objects.nonNull(selfAppTimeOut)) {
                timeout = selfAppTimeOut;
                logger.info("app self timeout {}", timeout);
            }
        }else if (eteamsid.toLowerCase().startsWith("pc")) {
            if (Objects.nonNull(selfPcTimeOut)) {
                timeout = selfPcTimeOut;
                logger.info("pc self timeout {}", timeout);
            }
        }else {
            if (Objects.nonNull(selfSSOTimeOut)) {
                timeout = selfSSOTimeOut;
                logger.info("sso self timeout {}", timeout);
            }
        }

        // The serialized session item key and the raw id key get the same timeout so they expire
        // together.
        sessionStrClient.touch(CacheUtils.getCacheKey(eteamsid, SessionCacheItem.class), timeout);
        sessionStrClient.touch(eteamsid, timeout);
        //刷新 员工最大登录过期时间
        eteamsIdCacheManage.refreshEmployeeEteamsIdLink(cacheItem, eteamsid, maxTimeOut);

        // 刷新 tgtId 缓存的过期时间
        try {
            // Applies only when the CAS assertion carries a "tgtId" attribute; a failure here is
            // logged and swallowed so it never stops the context from loading.
            if (null != cacheItem.getAssertion() &&
                    null != cacheItem.getAssertion().getAttributes()) {
                Object tgtId = cacheItem.getAssertion().getAttributes().get("tgtId");
                if (null != tgtId) {
                    String tgtStr = sessionStrClient.get(tgtId.toString());
                    // A missing or empty tgt value is not written back, so an expired tgt entry is
                    // not recreated; a present one gets the app timeout, or 604800 if none is set,
                    // whatever client this session belongs to.
                    if (!StringUtils.isEmpty(tgtStr)) {
                        sessionStrClient.set(tgtId.toString(), tgtStr, Objects.nonNull(selfAppTimeOut) ? selfAppTimeOut : 604800);
                    }
                }
            }
        } catch (Exception e) {
            logger.error("############ refresh tgt error...{}", e.getMessage());
        }
    }

    /**
     * Returns the largest of 604800 and whichever per-client timeouts are non-null; the early
     * branch gives the same 604800 the list path would.
     */
    private Integer getMaxTimeOut(Integer selfAppTimeOut, Integer selfPcTimeOut) {
        if (Objects.isNull(selfAppTimeOut) && Objects.isNull(selfPcTimeOut)){
            return 604800;
        }
        List<Integer> timeList = new ArrayList<>();
        timeList.add(604800);
        if (Objects.nonNull(selfAppTimeOut)) {
            timeList.add(selfAppTimeOut);
        }
        if (Objects.nonNull(selfPcTimeOut)) {
            timeList.add(selfPcTimeOut);
        }
        // The list always holds 604800, so Collections.max never sees an empty list.
        Integer maxTimeOut = Collections.max(timeList);
        return maxTimeOut;
    }

    /**
     * Returns the tenant's timeout for typeKey converted to seconds, or null when the config is
     * empty, lacks the key, holds a null value, or parsing, casting or conversion throws (logged
     * here).
     */
    private Integer querySelfTimeOut(SessionCacheItem cacheItem, String typeKey, String tenantKey, String config) {
        Integer selfTimeOut = null;
        try {
            if (StringUtils.isNotEmpty(config)) {
                JSONObject jsonObject = JSON.parseObject(config);
                if (!jsonObject.isEmpty() && jsonObject.containsKey(typeKey)) {
                    // The cast needs an Integer object; a value parsed as anything else (such as a
                    // quoted string) throws ClassCastException, caught below, and the lookup
                    // yields null.
                    Integer sessionDeadTime = (Integer) jsonObject.get(typeKey);

                    //单位转换及进行用户端判定
                    if ("ssoSessionDeadTime".equalsIgnoreCase(typeKey)) {
                        // An sso value with no sso unit falls back to the pc unit; e.g.
                        // {"ssoSessionDeadTime":2,"pcDeadTimeUnit":"h"} gives 7200; with neither
                        // unit the number is used as is.
                        if (jsonObject.containsKey("ssoDeadTimeUnit")) {
                            String ssoDeadTimeUnit = jsonObject.getString("ssoDeadTimeUnit");
                            sessionDeadTime = timeChange(ssoDeadTimeUnit, sessionDeadTime);
                        }else if (jsonObject.containsKey("pcDeadTimeUnit")) {
                            String pcDeadTimeUnit = jsonObject.getString("pcDeadTimeUnit");
                            sessionDeadTime = timeChange(pcDeadTimeUnit, sessionDeadTime);
                        }
                    }else if ("appSessionDeadTime".equalsIgnoreCase(typeKey)) {
                        // e.g. {"appSessionDeadTime":7,"appDeadTimeUnit":"d"} gives 7*86400 =
                        // 604800.
                        if (jsonObject.containsKey("appDeadTimeUnit")) {
                            String appDeadTimeUnit = jsonObject.getString("appDeadTimeUnit");
                            sessionDeadTime = timeChange(appDeadTimeUnit, sessionDeadTime);
                        }
                    }else if ("pcSessionDeadTime".equalsIgnoreCase(typeKey)) {
                        if (jsonObject.containsKey("pcDeadTimeUnit")) {
                            String pcDeadTimeUnit = jsonObject.getString("pcDeadTimeUnit");
                            sessionDeadTime = timeChange(pcDeadTimeUnit, sessionDeadTime);
                        }
                    }
                    // A JSON null value leaves the result null, so the caller keeps its default.
                    if (Objects.nonNull(sessionDeadTime)) {
                        selfTimeOut = sessionDeadTime;
                    }
                }
            }
        } catch (Exception e) {
            logger.error("query self timeout config failed typeKey" + typeKey, e);
        }
        return selfTimeOut;
    }

    /**
     * Converts a value in the given unit to seconds: 90 "min" gives 5400, 2 "h" 7200, 1 "d" 86400;
     * any other unit returns the value unchanged. A null unit makes the switch throw
     * NullPointerException, and a null value throws on unboxing for the three known units;
     * querySelfTimeOut catches both and returns null.
     */
    private Integer timeChange(String unit, Integer value) {
        switch (unit) {
            case "min":
                return value * 60;
            case "h":
                return value * 60 * 60;
            case "d":
                return value * 60 * 60 * 24;
            default:
                return value;
        }
    }

    /**
     * Ignored when the context or its Authentication is null; otherwise the local entry is stored
     * first, then a SessionCacheItem is built and written to the shared store.
     */
    public void put(String tokenId, SecurityContext context) {
        if (context != null && context.getAuthentication() != null) {
            cache.put(tokenId, context);
            Authentication authentication = context.getAuthentication();
            Map<String, Object> result = null;
            Object principal = null;
            Assertion assertion = null;
            // The cast runs before the try block, so a non-String credential throws to the caller
            // after the local entry is already stored.
            String ticket = (String) authentication.getCredentials();

            // Only a CAS token supplies an assertion; each listed token type supplies its result
            // map instead, which doubles as the principal for logging. An Authentication of any
            // other type leaves assertion, result and principal null.
            if (authentication instanceof CasAuthenticationToken) {
                CasAuthenticationToken casToken = (CasAuthenticationToken) context.getAuthentication();
                assertion = casToken.getAssertion();
                principal = casToken.getAssertion().getPrincipal()
                        .getAttributes();
            } else if (authentication instanceof WechatAuthenticationToken) {
                WechatAuthenticationToken wechatToken = (WechatAuthenticationToken) context
                        .getAuthentication();
                result = wechatToken.getResult();
                principal = result;
            } else if (authentication instanceof WechatOpenIDAuthenticationToken) {
                WechatOpenIDAuthenticationToken wechatOpenIDAuthenticationToken = (WechatOpenIDAuthenticationToken) context
                        .getAuthentication();
                result = wechatOpenIDAuthenticationToken.getResult();
                principal = result;
            } else if (authentication instanceof DingAuthenticationToken) {
                DingAuthenticationToken dingAuthenticationToken = (DingAuthenticationToken) context
                        .getAuthentication();
                result = dingAuthenticationToken.getResult();
                principal = result;
            } else if (authentication instanceof ThirdAuthenticationToken) {
                ThirdAuthenticationToken thirdAuthenticationToken = (ThirdAuthenticationToken) context
                        .getAuthentication();
                result = thirdAuthenticationToken.getResult();
                principal = result;
            } else if (authentication instanceof WechatPCAuthenticationToken) {
                WechatPCAuthenticationToken wechatPCAuthenticationToken = (WechatPCAuthenticationToken) context
                        .getAuthentication();
                result = wechatPCAuthenticationToken.getResult();
                principal = result;
            } else if (authentication instanceof TeambitionAuthenticationToken) {
                TeambitionAuthenticationToken teambitionAuthenticationToken = (TeambitionAuthenticationToken) context
                        .getAuthentication();
                result = teambitionAuthenticationToken.getResult();
                principal = result;
            } else if (authentication instanceof FetionAuthenticationToken) {
                FetionAuthenticationToken fetionAuthenticationToken = (FetionAuthenticationToken) context
                        .getAuthentication();
                result = fetionAuthenticationToken.getResult();
                principal = result;
            } else if (authentication instanceof PCFetionAuthenticationToken) {
                PCFetionAuthenticationToken fetionAuthenticationToken = (PCFetionAuthenticationToken) context
                        .getAuthentication();
                result = fetionAuthenticationToken.getResult();
                principal = result;
            } else if (authentication instanceof OpenApiAuthenticationToken) {
                OpenApiAuthenticationToken openApiAuthenticationToken = (OpenApiAuthenticationToken) context
                        .getAuthentication();
                result = openApiAuthenticationToken.getResult();
                principal = result;
            } else if (authentication instanceof SmsFetionAuthenticationToken) {
                SmsFetionAuthenticationToken smsFetionAuthenticationToken = (SmsFetionAuthenticationToken) context
                        .getAuthentication();
                result = smsFetionAuthenticationToken.getResult();
                principal = result;
            } else if (authentication instanceof InnerLoginAuthenticationToken) {
                InnerLoginAuthenticationToken innerLoginAuthenticationToken = (InnerLoginAuthenticationToken) context
                        .getAuthentication();
                result = innerLoginAuthenticationToken.getResult();
                principal = result;
            } else if (authentication instanceof FeishuAuthenticationToken) {
                FeishuAuthenticationToken feishuAuthenticationToken = (FeishuAuthenticationToken) context
                        .getAuthentication();
                result = feishuAuthenticationToken.getResult();
                principal = result;
            }else if (authentication instanceof EbuilderAuthenticationToken) {
                EbuilderAuthenticationToken ebuilderAuthenticationToken = (EbuilderAuthenticationToken) context
                        .getAuthentication();
                result = ebuilderAuthenticationToken.getResult();
                principal = result;
            }else if (authentication instanceof AndfxAuthenticationToken) {
                AndfxAuthenticationToken andfxAuthenticationToken = (AndfxAuthenticationToken) context
                        .getAuthentication();
                result = andfxAuthenticationToken.getResult();
                principal = result;
            }
            // Also outside the try: details of another type throw ClassCastException to the
            // caller.
            CasAuthenticationDetails details = (CasAuthenticationDetails) authentication.getDetails();

            try {
                // The item keeps the assertion for CAS logins and the result map for the others;
                // buildAuthenticationToken later reverses this by assertion presence and ticket
                // text.
                SessionCacheItem cacheItem = new SessionCacheItem(
                        (AssertionImpl) assertion, result, ticket, details);
                weaverCasCacheUtil.setSession(tokenId, cacheItem);

                // A new login gets a 50400-second employee link whatever its client type; later
                // local misses recompute it through touchEteamsidTimeout.
                eteamsIdCacheManage.refreshEmployeeEteamsIdLink(cacheItem, tokenId, 50400);

                // For CAS this is the assertion principal's attribute map; it is only logged.
                Map<String, Object> resultMap = (Map<String, Object>) principal;
                logger.info("######## 登录成功缓存 [tokenId]{} [resultMap]{}", tokenId, resultMap);

            } catch (Exception e) {
                logger.error("######### put1 authentication error...[tokenId]{}", tokenId, e);
            }

        }
    }

    /**
     * CAS-only variant of put: wraps the token in a new context, caches it, and stores a session
     * item with no result map; a null token is ignored.
     */
    public void put(String tokenId, CasAuthenticationToken authentication) {

        if (authentication == null) {
            return;
        }
        SecurityContext context = new SecurityContextImpl();
        context.setAuthentication(authentication);
        cache.put(tokenId, context);
        Assertion assertion = authentication.getAssertion();
        String credentials = (String) authentication.getCredentials();
        CasAuthenticationDetails details = (CasAuthenticationDetails) authentication.getDetails();
        try {
            SessionCacheItem sessionCacheItem = new SessionCacheItem(
                    (AssertionImpl) assertion, null, credentials, details);
            weaverCasCacheUtil.setSession(tokenId, sessionCacheItem);
            eteamsIdCacheManage.refreshEmployeeEteamsIdLink(sessionCacheItem, tokenId, 50400);
        } catch (Exception e) {
            logger.error("######### put2 authentication error...[tokenId]{}", tokenId, e);
        }
    }

    /**
     * Returns the cached context for tokenId, also setting the thread-local basic info and tenant
     * key for the calling thread, or null when the loader fails.
     */
    public SecurityContext get(String tokenId) {
        try {
            //本地缓存访问后30秒过期
            SecurityContext context = cache.get(tokenId);
            //返回深拷贝，避免调用方修改缓存中的对象
            context = deepCopy(context);

            // A String principal carries no TeamsUserDetails, so the thread-local basic info is
            // left as it was and only an error is logged.
            Authentication authentication = context.getAuthentication();
            if (authentication != null && !(authentication.getPrincipal() instanceof String)) {
                TeamsUserDetails userDetails = (TeamsUserDetails) authentication.getPrincipal();

                // Null when the id carries no employee id, which skips the comparison.
                Long empId = SecurityCasUtils.getEmpIdFromEteamsid(tokenId);
                Long threadEmpId = userDetails.getUser().getEmployeeId();

                if(empId != null && !empId.equals(threadEmpId)){ // eteamsid 中的 empId 与上下文中的不一致时，清除本地缓存并重新加载
                    logger.error("############### SecurityContext get context error... empId not match...[eteamsid]{} [empId]{} [contextEmpId]{}", tokenId, empId, threadEmpId);
                    // Dropping only the local entry makes the next cache.get run the loader,
                    // rebuilding from the shared store and touching expiry again; that reloaded
                    // context is returned.
                    cache.invalidate(tokenId);
                    context = cache.get(tokenId);
                    setWeaverCasBasicContext(tokenId, context);

                } else {
                    setWeaverCasBasicContext(tokenId, userDetails);
                }

            } else {
                logger.error("########### setWeaverCasBasicContext authentication error...[eteamsId]{}",tokenId);
            }

            // Runs for every loaded context, including those without usable user details.
            eteamsIdCacheManage.setThreadTenantKey(context);

            return context;

        } catch (ExecutionException e) {
            if (logger.isDebugEnabled()) {
                logger.info("tokenId is {}" , tokenId);
                logger.error("########## error...", e);
                logger.debug(e.getMessage(), e);
            }
            return null;
        }
    }

    /**
     * Copies through a Hessian encode/decode round trip; if either step throws, the cached
     * instance itself is returned.
     */
    private SecurityContext deepCopy(SecurityContext original) {
        if("false".equalsIgnoreCase(deepCopyCache)){
            return original;
        } else {
            if(original == null){
                return null;
            }
            try{
                return (SecurityContext) HessianUtils.hessianDecode(HessianUtils.hessianEncode(original));
            } catch (Exception e){
                logger.error("############ SecurityContext deepCopy error...", e);
                return original;
            }
        }
    }

    /**
     * Replaces the thread-local basic info with one built from the user details; since remove runs
     * first, an exception leaves the thread with no basic info at all.
     */
    private void setWeaverCasBasicContext(String eteamsId, TeamsUserDetails userDetails) {
        try {
            WeaverCasThreadLocal.remove();

            WeaverCasBasicInfo casBasicInfo = new WeaverCasBasicInfo();
            casBasicInfo.setEteamsId(eteamsId);
            Tenant tenant = userDetails.getTenant();
            User user = userDetails.getUser();
            casBasicInfo.setUserId(user.getUserId());
            casBasicInfo.setTenantKey(tenant.getTenantKey());

            casBasicInfo.setEmployeeId(user.getEmployeeId());
            casBasicInfo.setAccount(userDetails.getUsername());
            // A second employee id, if found for this user and tenant, is recorded along with that
            // employee's own tenant key.
            Long secondEmpId = UserContext.checkSecondEmployeeId(casBasicInfo.getUserId(), casBasicInfo.getTenantKey());
            if (secondEmpId != null) {
                casBasicInfo.setSecondEmpId(secondEmpId);
                //同步二租户信息
                User secondUser = UserContext.findEmployee(secondEmpId, tenant.getTenantKey());
                casBasicInfo.setSecondTenantKey(secondUser.getTenantKey());
            }
            WeaverCasThreadLocal.set(casBasicInfo);
        } catch (Exception e) {
            logger.error("########### setWeaverCasBasicContext error [eteamsId]{}...", eteamsId, e);
        }
    }

    /**
     * Variant used after a reload: fills the same fields from the context but records no second
     * tenant key; a null context leaves the thread-local removed, and a context without user
     * details sets info holding only the session id.
     */
    private void setWeaverCasBasicContext(String eteamsId, SecurityContext context) {
        try {
            WeaverCasThreadLocal.remove();

            WeaverCasBasicInfo casBasicInfo = new WeaverCasBasicInfo();
            casBasicInfo.setEteamsId(eteamsId);
            if (context == null) {
                logger.error("########### setWeaverCasBasicContext2 authentication context is null...[eteamsId]{}",eteamsId);
                return;
            }
            Authentication authentication = context.getAuthentication();

            if (authentication != null && !(authentication.getPrincipal() instanceof String)) {
                TeamsUserDetails userDetails = (TeamsUserDetails) authentication.getPrincipal();
                Tenant tenant = userDetails.getTenant();
                User user = userDetails.getUser();
                casBasicInfo.setUserId(user.getUserId());
                casBasicInfo.setTenantKey(tenant.getTenantKey());

                casBasicInfo.setEmployeeId(user.getEmployeeId());
                casBasicInfo.setAccount(userDetails.getUsername());
                Long secondEmpId = UserContext.checkSecondEmployeeId(casBasicInfo.getUserId(), casBasicInfo.getTenantKey());
                if (secondEmpId != null) {
                    casBasicInfo.setSecondEmpId(secondEmpId);
                }
            } else {
                logger.error("########### setWeaverCasBasicContext2 authentication error...[eteamsId]{}",eteamsId);
            }


            WeaverCasThreadLocal.set(casBasicInfo);
        } catch (Exception e) {
            logger.error("########### setWeaverCasBasicContext2 error [eteamsId]{}...", eteamsId, e);
        }
    }

    /**
     * Rebuilds an Authentication from a stored session item: an assertion means CAS; otherwise the
     * ticket is checked for markers in the order below and the first match wins, with a Wechat
     * token as the fallback.
     */
    private Authentication buildAuthenticationToken(SessionCacheItem cacheItem) {
        if (cacheItem == null) {
            return null;
        }
        String credentials = cacheItem.getTicket();
        CasAuthenticationDetails details = cacheItem.getDetails();
        Map<String, Object> map = cacheItem.getResult();
        if (cacheItem.getAssertion() != null) {
            Assertion assertion = cacheItem.getAssertion();

            UserDetails userDetails = userDetailsService
                    .loadUserDetails(assertion);
            // Only this branch checks for null user details; the map-based branches call
            // getAuthorities directly on what the service returns.
            if (userDetails == null) {
                return null;
            }

            // userDetails serves as both principal and user details, and the stored
            // CasAuthenticationDetails are restored.
            CasAuthenticationToken token = new CasAuthenticationToken(
                    "CAS_TOKEN_KEY_PLACEHOLDER", userDetails, credentials, userDetails
                    .getAuthorities(), userDetails, assertion);
            token.setDetails(details);
            return token;

        } else if (credentials != null && credentials.indexOf("dingType") > 0) {
            UserDetails userDetails = userDetailsService
                    .loadUserDetails(map);
            DingAuthenticationToken dingAuthenticationToken = new DingAuthenticationToken(
                    userDetails,
                    credentials,
                    userDetails.getAuthorities(),
                    map);
            // The map-based token types get the user details as their details; only the fallback
            // Wechat branch restores the stored CasAuthenticationDetails.
            dingAuthenticationToken.setDetails(userDetails);
            return dingAuthenticationToken;
        } else if (credentials != null
                && credentials.indexOf("isThirdType") > 0) {
            UserDetails userDetails = userDetailsService
                    .loadUserDetails(map);
            ThirdAuthenticationToken thirdAuthenticationToken = new ThirdAuthenticationToken(
                    userDetails,
                    credentials,
                    userDetails.getAuthorities(),
                    map);
            thirdAuthenticationToken.setDetails(userDetails);
            return thirdAuthenticationToken;
        } else if (credentials != null && credentials.indexOf("auth_code") > 0) {
            UserDetails userDetails = userDetailsService
                    .loadUserDetails(map);
            WechatPCAuthenticationToken wechatPCAuthenticationToken = new WechatPCAuthenticationToken(
                    userDetails,
                    credentials,
                    userDetails.getAuthorities(),
                    map);
            wechatPCAuthenticationToken.setDetails(userDetails);
            return wechatPCAuthenticationToken;
        } else if (credentials != null
                && credentials.indexOf("isTeambition") > 0) {
            UserDetails userDetails = userDetailsService
                    .loadUserDetails(map);
            TeambitionAuthenticationToken teambitionAuthenticationToken = new TeambitionAuthenticationToken(
                    userDetails,
                    credentials,
                    userDetails.getAuthorities(),
                    map);
            teambitionAuthenticationToken.setDetails(userDetails);
            return teambitionAuthenticationToken;
        } else if (credentials != null && credentials.indexOf("isFetion") > 0) {
            UserDetails userDetails = userDetailsService
                    .loadUserDetails(map);
            FetionAuthenticationToken fetionAuthenticationToken = new FetionAuthenticationToken(
                    userDetails,
                    credentials,
                    userDetails.getAuthorities(),
                    map);
            fetionAuthenticationToken.setDetails(userDetails);
            return fetionAuthenticationToken;
        } else if (credentials != null && credentials.indexOf("isPCFetion") > 0) {
            UserDetails userDetails = userDetailsService
                    .loadUserDetails(map);
            PCFetionAuthenticationToken pcFetionAuthenticationToken = new PCFetionAuthenticationToken(
                    userDetails,
                    credentials,
                    userDetails.getAuthorities(),
                    map);
            pcFetionAuthenticationToken.setDetails(userDetails);
            return pcFetionAuthenticationToken;
        } else if (credentials != null && (credentials.indexOf("isEtLoginToken") > 0 || credentials.indexOf("isOpenApi") > 0)) {
            UserDetails userDetails = userDetailsService
                    .loadUserDetails(map);
            OpenApiAuthenticationToken openApiAuthenticationToken = new OpenApiAuthenticationToken(
                    userDetails,
                    credentials,
                    userDetails.getAuthorities(),
                    map);
            openApiAuthenticationToken.setDetails(userDetails);
            return openApiAuthenticationToken;
        } else if (credentials != null && credentials.indexOf("isSmsFetion") > 0) {
            UserDetails userDetails = userDetailsService
                    .loadUserDetails(map);
            SmsFetionAuthenticationToken smsFetionAuthenticationToken = new SmsFetionAuthenticationToken(
                    userDetails,
                    credentials,
                    userDetails.getAuthorities(),
                    map);
            smsFetionAuthenticationToken.setDetails(userDetails);
            return smsFetionAuthenticationToken;
        } else if (credentials != null && credentials.indexOf("_isFeishu") > 0) {
            UserDetails userDetails = userDetailsService
                    .loadUserDetails(map);
            FeishuAuthenticationToken feishuAuthenticationToken = new FeishuAuthenticationToken(
                    userDetails,
                    credentials,
                    userDetails.getAuthorities(),
                    map);
            feishuAuthenticationToken.setDetails(userDetails);
            return feishuAuthenticationToken;
        } else if (credentials != null && credentials.indexOf("_isEbridge") > 0) {
            UserDetails userDetails = userDetailsService
                    .loadUserDetails(map);
            EbuilderAuthenticationToken ebuilderAuthenticationToken = new EbuilderAuthenticationToken(
                    userDetails,
                    credentials,
                    userDetails.getAuthorities(),
                    map);
            ebuilderAuthenticationToken.setDetails(userDetails);
            return ebuilderAuthenticationToken;
        } else if (credentials != null && credentials.indexOf("_isandfx") > 0) {
            UserDetails userDetails = userDetailsService
                    .loadUserDetails(map);
            AndfxAuthenticationToken andfxAuthenticationToken = new AndfxAuthenticationToken(
                    userDetails,
                    credentials,
                    userDetails.getAuthorities(),
                    map);
            andfxAuthenticationToken.setDetails(userDetails);
            return andfxAuthenticationToken;
        } else {
            // Reached by a null ticket or one with no known marker (or with a marker only at
            // position 0).
            UserDetails userDetails = userDetailsService
                    .loadUserDetails(map);
            if(logger.isInfoEnabled()){
                logger.info("###buildAuthenticationToken userDetails is :" + userDetails.getUsername());
            }
            WechatAuthenticationToken wechatToken = new WechatAuthenticationToken(
                    userDetails, credentials, userDetails
                    .getAuthorities(), map);
            wechatToken.setDetails(details);
            if(logger.isInfoEnabled()){
                logger.info("###buildAuthenticationToken wechatToken is :" + wechatToken.getName());
            }
            return wechatToken;
        }
    }

    /**
     * Clears the calling thread's security context, deletes the shared session, then drops this
     * bean's local entry.
     */
    public void invalidate(String tokenId) {
        SecurityContextHolder.setContext(SecurityContextHolder
                .createEmptyContext());
        weaverCasCacheUtil.deleteSession(tokenId);
        cache.invalidate(tokenId);
    }

    /** 员工自身进行登出操作
     * @param tokenId
     * @param empId
     */
    public void invalidate(String tokenId, String empId) {
        // Performs the same three steps, in the same order, as the single-argument invalidate.
        SecurityContextHolder.setContext(SecurityContextHolder
                .createEmptyContext());
        weaverCasCacheUtil.deleteSession(tokenId);
        cache.invalidate(tokenId);
    }

    /**
     * 根据eteamsId(缓存key)获取当前员工的empId
     *
     * @param eteamsId
     */
    public Long getEmployeeIdByEteamsId(String eteamsId) {
        // A null or empty id returns null without touching the store.
        if (StringUtils.isEmpty(eteamsId)) {
            return null;
        }
        try {
            // Reads the shared store directly, bypassing the local cache and leaving expiry
            // untouched; any failure is logged and yields null.
            SessionCacheItem cacheItem = weaverCasCacheUtil.getSession(eteamsId);
            return eteamsIdCacheManage.getEmpId(cacheItem);
        } catch (Exception e) {
            logger.error("########## getEmployeeIdByEteamsId error...[eteamsId]{}", eteamsId, e);
            return null;
        }
    }


    public Long getUserIdByEteamsId(String eteamsId) {
        if (StringUtils.isEmpty(eteamsId)) {
            return null;
        }
        try {
            // Same path as getEmployeeIdByEteamsId, returning the user id instead.
            SessionCacheItem cacheItem = weaverCasCacheUtil.getSession(eteamsId);
            return eteamsIdCacheManage.getUserId(cacheItem);
        } catch (Exception e) {
            logger.error("########## getUserIdByEteamsId error...[eteamsId]{}", eteamsId, e);
            return null;
        }
    }

    public String getTenantKey(String eteamsId) {
        // No empty-id check here; any failure yields null, logged without its stack trace.
        try{
            SessionCacheItem cacheItem = weaverCasCacheUtil.getSession(eteamsId);
            return eteamsIdCacheManage.getTenantKey(cacheItem);
        } catch (Exception e){
            logger.error("########### getTenantKey error...[eteamsId]{}", eteamsId);
            return null;
        }

    }

    public String getLoginType(String eteamsId){
        // Same shared-store lookup as getTenantKey, returning the login type.
        try{
            SessionCacheItem cacheItem = weaverCasCacheUtil.getSession(eteamsId);
            return eteamsIdCacheManage.getLoginType(cacheItem);
        } catch (Exception e){
            logger.error("########### getLoginType error...[eteamsId]{}", eteamsId);
            return null;
        }
    }

    public Map<String, Object> getEteamsIdCacheMap(String eteamsId){
        // Returns the raw map that eteamsIdCacheManage extracts from the shared session item, or
        // null on failure.
        try{
            SessionCacheItem cacheItem = weaverCasCacheUtil.getSession(eteamsId);
            return eteamsIdCacheManage.getCacheMap(cacheItem);
        } catch (Exception e){
            logger.error("########### getEteamsIdCacheMap error...[eteamsId]{}", eteamsId);
            return null;
        }
    }

}
