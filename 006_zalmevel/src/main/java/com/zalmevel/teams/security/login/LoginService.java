/*
 * Signs users in against a CAS passport server over HTTP and turns the tickets it returns into
 * Spring Security contexts, which are cached under a generated token id. Password login,
 * third-party login, re-login from a granting ticket, auto-login from a service ticket, tenant
 * switching and plain ticket validation all follow the same chain: get a service ticket, validate
 * it with the TicketValidator, load TeamsUserDetails, run the account-status check, build a
 * CasAuthenticationToken and cache it by token id. Those paths also record the token under the
 * employee in a memcache. Before any token is issued, the login and tenant-switch paths check
 * mobile device binding through adviceIsbind. Logout, the activity check and getTgtId read that
 * cache back by token id, and every public method reports its outcome in a string-keyed map or a
 * plain string.
 */
package com.zalmevel.teams.security.login;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Maps;
import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.common.cas.client.cache.SecurityContextCache;
import com.zalmevel.common.cas.client.common.CacheMethodUtils;
import com.zalmevel.common.cas.client.common.OkHttpUtils;
import com.zalmevel.common.cas.client.common.SecurityCasUtils;
import com.zalmevel.common.cas.client.properties.WeaverCasProperties;
import com.zalmevel.common.cas.client.remote.WeaverCasTenantService;
import com.zalmevel.common.hrm.remote.HrmRemotingService;
import com.zalmevel.common.security.encryption.SymmetricEncryptionAlgorithm;
import com.zalmevel.common.security.util.EncryptionAlgorithmManager;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.api.tenant.TenantStatus;
import com.zalmevel.teams.api.user.SimpleUser;
import com.zalmevel.teams.base.loginlog.LoginTerminal;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.client.Client;
import com.zalmevel.teams.client.ClientInfo;
import com.zalmevel.teams.core.mvc.ActionMessage;
import com.zalmevel.teams.domain.common.RemoteBasicCommonService;
import com.zalmevel.teams.formreport.tool.CommonUtils;
import com.zalmevel.teams.security.Utils;
import com.zalmevel.teams.security.cas.IpUtil;
import com.zalmevel.teams.security.cas.TeamsUserDetails;
import com.zalmevel.teams.security.loginlog.LoginLogService;
import com.zalmevel.teams.security.user.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.jasig.cas.client.validation.Assertion;
import org.jasig.cas.client.validation.AssertionImpl;
import org.jasig.cas.client.validation.TicketValidationException;
import org.jasig.cas.client.validation.TicketValidator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AccountStatusUserDetailsChecker;
import org.springframework.security.cas.authentication.CasAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsChecker;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class LoginService {

    private static final Logger logger = LoggerFactory.getLogger(LoginService.class);

    @Autowired
    private TicketValidator ticketValidator;

    @Autowired
    private WeaverCasUserDetailService userDetailsService;

    @Autowired
    private SecurityContextCache securityContextCache;

    @RpcReference
    private RemoteBasicCommonService remoteBasicCommonService;

    /**
     * Maps the employee key from CacheMethodUtils.getEmployeeTokenId to that employee's latest
     * token id. Entries expire after 7200 seconds, or after 3600 seconds when written by
     * appThirdLogin.
     */
    @Autowired
    private MemcacheClient<String> eteamsIdCache;

    /**
     * Written only by setIpCache, which stores a one-entry map holding the client ip per employee
     * for 60 seconds.
     */
    @Autowired
    private MemcacheClient<Map> sessionIdLoginCache;

    /**
     * Reassigned by changeTenant on each failure path, always with code 100, and then placed in
     * the result under "actionMsg". No other method touches it.
     */
    protected ActionMessage actionMsg;

    @Autowired
    private WeaverCasTenantService weaverCasTenantService;

    @RpcReference
    private HrmRemotingService hrmRemotingService;

    @Autowired
    private WeaverCasProperties weaverCasProperties;

    @Autowired
    private LoginLogService loginLogService;

    /**
     * Spring's AccountStatusUserDetailsChecker throws an unchecked AccountStatusException for
     * locked, disabled, expired or credential-expired accounts. It runs after user details are
     * loaded and before any token is stored in securityContextCache.
     */
    private UserDetailsChecker userDetailsChecker = new AccountStatusUserDetailsChecker();

    public Map<String, Object> login(final String username, final String password, ClientInfo clientInfo, String service, String ip, String imei, String thirdType, String secondImei) {
        // Passes a null loginType, which string concatenation writes into the passport URL as the
        // literal text "loginType=null".
        return login(username, password, clientInfo, service, ip, imei, thirdType, secondImei, null);
    }

    /**
     * Password login. It posts the credentials to the passport loginNew endpoint and validates the
     * service ticket it gets back. It then checks device binding, issues a token id, caches the
     * security context and reports the login to the tenant. The map carries "succeed" as "true" or
     * "false" plus jsessionid, the token under SecurityCasUtils.ETEAMSID, employeeid, userid,
     * tenantkey and roles when available. Failures carry "message" and, on exceptions,
     * "exception".
     */
    public Map<String, Object> login(final String username, final String password, ClientInfo clientInfo, String service, String ip, String imei, String thirdType, String secondImei, String loginType) {
        Map<String, Object> result = Maps.newHashMap();
        Map<String, String> map = null;
        try {
            JSONObject params = new JSONObject();
            params.put("username", username);
            params.put("password", password);
            params.put("service", service);
            params.put("ip", ip);
            // Adds app_lang only for mobile clients or the mac client. getClient() is reached only
            // when clientInfo is non-null and not mobile, because of short-circuit evaluation.
            if (clientInfo != null && (clientInfo.isMobile() || clientInfo.getClient().equals(Client.mac_client))
                    ) {
                params.put("app_lang", "zh_CN");
            }

            // the password is kept out of the log
            JSONObject logParams = new JSONObject(new HashMap<String, Object>(params));
            // Removing the key from the copy leaves params, which is still posted below,
            // unchanged.
            logParams.remove("password");
            logger.info("########### LoginService passportHost/rest/login...req [params]{},ulr is {}", logParams.toJSONString(), weaverCasProperties.getCasServerPrefix() + "/rest/loginNew?loginType=" + loginType);
            // The passport is expected to answer with JSON whose string fields include success,
            // message, tgtId and serviceTicketId.
            String authResp = OkHttpUtils.jsonPost(weaverCasProperties.checkSecondUrl(weaverCasProperties.getCasServerPrefix())  + "/papi/passport/rest/loginNew?loginType="+loginType, params.toJSONString());
            logger.info("########### LoginService passportHost/rest/login...resp received, blank: {}", StringUtils.isBlank(authResp));
            if (StringUtils.isNotBlank(authResp)) {
                ObjectMapper objectMapper = new ObjectMapper();
                map = objectMapper.readValue(authResp, Map.class);
                //用户名或密码错误
                if (!Boolean.parseBoolean(map.get("success"))) {
                    result.put("succeed", "false");
                    result.put("message", map.get("message"));
                    return result;
                }
                String tgtId = map.get("tgtId");
                String serviceTicket = map.get("serviceTicketId");
                // The ticket is validated against the same service value it was issued for. A
                // validation failure throws TicketValidationException, which the first catch block
                // turns into a failure map.
                Assertion assertionTemp = this.ticketValidator.validate(serviceTicket,
                        service);
                // The principal attributes are copied into a new HashMap so that tgtId can be
                // added to the rebuilt assertion. logout, getTgtId and changeTenant later read
                // tgtId from the cached token's assertion.
                Map<String, Object> attrMap = new HashMap();
                attrMap.putAll(assertionTemp.getPrincipal().getAttributes());
                final AssertionImpl assertion = new AssertionImpl(
                        assertionTemp.getPrincipal(),
                        assertionTemp.getValidFromDate(),
                        assertionTemp.getValidUntilDate(),
                        assertionTemp.getAuthenticationDate(), attrMap);
                assertion.getAttributes().put("tgtId", tgtId);
                logger.info("用户" + username + "验证assertion返回" + assertion);

                // The cast assumes the configured user details service returns TeamsUserDetails.
                // user and tenant below are taken from it.
                final TeamsUserDetails teamsUserDetails = (TeamsUserDetails) this.userDetailsService.loadUserDetails(assertion);
                try {
                    if (logger.isInfoEnabled()) {
                        logger.info("############## [teamsUserDetails]{}", JSONObject.toJSONString(teamsUserDetails));
                    }
                } catch (Exception e) {
                    logger.error("########## error...", e);
                }
                User user = teamsUserDetails.getUser();
                logger.info("############## [user]{} ", user);
                //使用的是appwechat接口可以忽略是否绑定设备
                Tenant tenant = teamsUserDetails.getTenant();
                logger.info("############## [tenant]{} ", tenant);

                // Appending "" turns a null thirdType into "null", so these equals checks cannot
                // throw. Device binding is skipped entirely for the perCooperation and appwechat
                // types.
                if(!"perCooperation".equals(thirdType+"") && !"appwechat".equals(thirdType+"")){
                    // Binding is checked only when at least one device id is supplied. If imei is
                    // empty but secondImei is not, the first adviceIsbind call still runs with the
                    // empty imei.
                    if(StringUtils.isNotEmpty(secondImei) || StringUtils.isNotEmpty(imei)){
                        Map<String, Object> bindResult = adviceIsbind(imei, user, tenant, clientInfo);
                        // Only the text "success" in "succeed" lets the login through. For
                        // example, if imei fails and secondImei passes, bindflag becomes false and
                        // login continues with the second device's result. If imei fails and no
                        // secondImei is given, the first refusal is returned.
                        if(!"success".toString().equals(bindResult.get("succeed"))){
                            Boolean bindflag = true;
                            if(StringUtils.isNotEmpty(secondImei)){
                                bindResult=adviceIsbind(secondImei, user, tenant, clientInfo);
                                if(!"success".toString().equals(bindResult.get("succeed"))){
                                    return bindResult;
                                }else{
                                    bindflag=false;
                                }
                            }
                            if(bindflag){
                                return bindResult;
                            }
                        }
                        // The binding result becomes the response map, so keys it set (employeeid,
                        // tenantkey, externalType) are kept and decide the branches below.
                        result = bindResult;
                    }
                }
                // The token id is derived from the service ticket, the login type and the employee
                // id. This same value is returned to the client as both jsessionid and the
                // ETEAMSID entry.
                String tokenId = SecurityCasUtils.generateTokenId(serviceTicket,
                        teamsUserDetails.findLoginType(),user.getEmployeeId());
                try {
                    // A cache failure is only logged, and login continues without the
                    // employee-to-token entry.
                    this.eteamsIdCache.set(CacheMethodUtils.getEmployeeTokenId(user.getEmployeeId()), tokenId, 7200);
                } catch (Exception e) {
                    logger.error("########## error...", e);
                }
                result.put("jsessionid",tokenId);
                result.put(SecurityCasUtils.ETEAMSID,tokenId);
                // An AccountStatusException thrown here is caught by the generic catch below.
                // Entries already placed in result, such as jsessionid, are not removed, so the
                // failure map still carries them.
                this.userDetailsChecker.check(teamsUserDetails);
                List<GrantedAuthority> authorities = new ArrayList();
                // With no tenant, the user gets the single authority ROLE_USER, which is also
                // written back onto the details so that "roles" in the result matches it.
                if (tenant == null) {//超管没有租户
                    authorities.add(new SimpleGrantedAuthority("ROLE_USER"));
                    teamsUserDetails.setAuthorities(authorities);
                } else {
                    authorities = (List) teamsUserDetails.getAuthorities();
                }
                // The token carries the loaded details as both principal and user details, plus
                // the rebuilt assertion holding tgtId. Every token built in this class uses the
                // same key string.
                final CasAuthenticationToken cat = new CasAuthenticationToken("eteams432534gfdg", teamsUserDetails, serviceTicket, authorities, teamsUserDetails, assertion);
                // SecurityContextHolder returns the calling thread's context, so the
                // authentication is set for the current request as well. The same context object
                // is then cached under the token id.
                SecurityContext context = SecurityContextHolder.getContext();
                context.setAuthentication(cat);
                this.securityContextCache.put(tokenId, context);
                if (user != null) {
                    result.put("eteamsuid", user.getUserId());
                }
                // externalType is "true" only when adviceIsbind found an external employee with no
                // represented employee. In that case no employeeid is added and the tenant loaded
                // from the details is kept.
                if(result.get("externalType")!=null&&"true".equals(result.get("externalType"))){
                    //外部员工直接跳过不用返回
                }else{
                    // Both branches add the same value, so the isSupport version check does not
                    // change what is returned. An employeeid already set by adviceIsbind is never
                    // overwritten.
                    if (!result.containsKey("employeeid")) {
                        if (this.isSupport(clientInfo)) {
                            if (user != null && user.getEmployeeId() != null) {
                                result.put("employeeid", String.valueOf(user.getEmployeeId()));
                            }
                        } else {
                            if (user != null && user.getEmployeeId() != null) {
                                result.put("employeeid", String.valueOf(user.getEmployeeId()));
                            }
                        }
                    }
                    // Clearing the tenant sends non-external users through the HRM lookup below,
                    // which reloads the tenant from the employee's tenantKey.
                    tenant= null;
                }

                if (teamsUserDetails!=null) {
                    result.put("userid", String.valueOf(teamsUserDetails.getUserId()));
                }
                result.put("username", username);
                result.put("succeed", "true");
                result.put("roles", teamsUserDetails.getAuthorities());
                try{
                    // If the HRM or tenant lookup fails, the error is only logged and tenant stays
                    // null, which skips the tenantkey entry and the login-success report.
                    if(tenant==null&&user != null&&user.getEmployeeId()!=null){
                        Map empMap =hrmRemotingService.getEmployee(user.getEmployeeId());
                        if(!empMap.isEmpty()&& empMap.get("tenantKey")!=null){
                            tenant = weaverCasTenantService.loadTenant(empMap.get("tenantKey").toString());
                        }
                    }
                }catch (Exception e){
                    logger.error("########## error...", e);
                }
                if (tenant != null) {
                    // A tenantkey already set by adviceIsbind for an external employee's
                    // represented tenant takes precedence over the lower-cased key of the loaded
                    // tenant.
                    if (!result.containsKey("tenantkey")) {
                        result.put("tenantkey", tenant.getTenantKey().toLowerCase());
                    }
                    logger.info("app login account is {} ,tenantkey is {}", username, tenant.getTenantKey().toLowerCase());
                    setIpCache(ip, user.getEmployeeId());
                    String currentLoginAccount = loginLogService.getCurrentLoginAccount(user.getUserId());
                    // Login source and terminal are derived from the new token.
                    // LoginTerminal.valueOf needs the returned text to match a constant name
                    // exactly; otherwise IllegalArgumentException reaches the generic catch and
                    // the result is marked failed after the session has been cached.
                    String loginFrom = loginLogService.getLoginFrom(null, cat, null);
                    String loginTerminal = loginLogService.getLoginTerminal(null, cat, null,null);

                    Map<String, String> deviseInfo = Utils.buildDeviseInfoMap("","", "", "", loginFrom, currentLoginAccount);
                    // Reports the successful login to the common service with the employee,
                    // client, current time and device info. The device map carries only loginFrom
                    // and the current login account; its other fields are empty strings.
                    remoteBasicCommonService.postLoginSuccess(tenant,user.getEmployeeId(),clientInfo, new java.util.Date(), deviseInfo, LoginTerminal.valueOf(loginTerminal));
                }
                return result;
            } else {
                // A blank passport response means no session is created at all.
                logger.error("user {} request for authentication failed,passport respond empty string", username);
                result.put("succeed", "false");
                result.put("message", "登录失败,认证服务器未响应");
                return result;
            }
        } catch (TicketValidationException e) {
            logger.error(e.getMessage(), e);
            result.put("succeed", "false");
            result.put("exception", e.getMessage());
            result.put("message", "登录失败");
        } catch (Exception e) {
            logger.error("########### login user {} request for authentication failed,exception occured ", username, e);
            result.put("succeed", "false");
            result.put("exception", e.getMessage());
            result.put("message", "登录失败");
            logger.error("########## error...", e);
        }
        return result;
    }


    /**
     * 移动端判断是否需要绑定和绑定方式
     */
    public Map<String, Object> adviceIsbind(String imei, User user, Tenant tenant, final ClientInfo clientInfo) throws Exception {
        Map<String, Object> result = Maps.newHashMap();
        if(user!=null){
            Long empId = user.getEmployeeId();
            if (empId != null) {
                Map map = hrmRemotingService.getEmployee(empId);
                // HRM marks external employees with type "external". Only those employees go
                // through the represented-employee lookup.
                if (!map.isEmpty()&&map.get("type")!=null&&map.get("type").equals("external")) {
                    //外部员工判断所代表员工是否是彻底删除或者离职
                    Map newEmp = hrmRemotingService.getNotexternalByuserId(user.getUserId());
                    if(newEmp!=null&&!newEmp.isEmpty()){//返回新的员工和租户
                        tenant = weaverCasTenantService.loadTenant(newEmp.get("tenantKey").toString());
                        result.put("employeeid", newEmp.get("id").toString());
                        result.put("tenantkey", newEmp.get("tenantKey").toString());
                    }else if(newEmp==null){
                        result.put("succeed", "success");
                        result.put("externalType","true");
                        return result;
                    }
                }
            }
        }
        // The mac client is always allowed. clientInfo must be non-null here, because getClient()
        // is dereferenced unconditionally.
        if(clientInfo.getClient().equals(Client.mac_client)){
            result.put("succeed", "success");
            return result;
        }
        // Device locking applies only when the tenant has isStartAdvice enabled and a user is
        // present; otherwise the final else allows the login.
        if (tenant != null&&tenant.getIsStartAdvice()&&user!=null) {
            Map adviceMap = remoteBasicCommonService.findAdviceByEmployeeId(user.getEmployeeId());
            if (adviceMap != null) {
                List<String> imeiLists = (List) adviceMap.get("imeiLists");
                // An employee with no bound devices who sends no device id is allowed through.
                if(StringUtils.isEmpty(imei)&&imeiLists.size()==0){
                    result.put("succeed", "success");
                    return result;
                }
                logger.info("AdviceConfig employeeid is:{},adviceMap :{},imeiLists size:{},imei :{}", user.getEmployeeId(), adviceMap, imeiLists.toArray(), imei);
                int adviceMax = 0;
                // Without a maxNum in the advice config, the login is refused with needBind and a
                // message asking for the lock switch to be toggled, before any device comparison.
                if (adviceMap.get("maxNum") == null) {
                    result.put("succeed", "false");
                    result.put("employeeid", user.getEmployeeId().toString());
                    result.put("message", "联系管理员重新关闭开起一下设备锁开关");
                    result.put("needBind", "true");
                    return result;
                }
                // maxNum is cast to Integer, so the remote config must deliver it as an integer
                // value.
                adviceMax = ((Integer) adviceMap.get("maxNum")).intValue();
                // An empty or null device list with a device id present means nothing is bound
                // yet: refused, with bindAdviceFlag so the client can offer binding.
                if (CollectionUtils.isEmpty(imeiLists)) {
                    result.put("succeed", "false");
                    result.put("employeeid", user.getEmployeeId().toString());
                    result.put("message", "您的账号未授权此设备，请先授权此设备");
                    result.put("bindAdviceFlag", "true");
                    result.put("needBind", "true");
                    return result;
                }
                // Devices are bound but none was sent, so the login is refused without offering
                // binding.
                if (StringUtils.isEmpty(imei)) {
                    result.put("succeed", "false");
                    result.put("employeeid", user.getEmployeeId().toString());
                    result.put("message", "您的账号已绑定其他设备，请使用绑定的设备登陆");
                    return result;
                }
                // The sent id is trimmed before comparison. For example, with maxNum 2 and list
                // [A], device B is refused with bindAdviceFlag because 1 < 2. With list [A, C], B
                // is refused as over the limit and no bindAdviceFlag is set.
                if(!imeiLists.contains(imei.trim())){
                    if (imeiLists.size() < adviceMax) {
                        result.put("succeed", "false");
                        result.put("employeeid", user.getEmployeeId().toString());
                        result.put("message", "您的账号未授权此设备，请先授权此设备");
                        result.put("bindAdviceFlag", "true");
                        result.put("needBind", "true");
                        return result;
                    }else{
                        result.put("succeed", "false");
                        result.put("employeeid", user.getEmployeeId().toString());
                        result.put("needBind", "true");
                        result.put("message", "您的账号未授权此设备，并且授权设备数量已达到授权上限，必须取消其中一台设备的授权，才能授权此设备！");
                        return result;
                    }
                }
            }
            // Reached when the config is null or the trimmed device id is already in the list.
            result.put("succeed", "success");
            return result;
        } else {
            result.put("succeed", "success");
            return result;
        }
    }

    public Map<String, Object> appThirdLogin(final SimpleUser userinfo, ClientInfo clientInfo, String service, String imei, String ip, String secondImei, String thirdType) {
        // Passes a null loginType, which appears as "loginType=null" in the passport URL.
        return appThirdLogin(userinfo, clientInfo, service, imei, ip, secondImei, thirdType, null);
    }

    /**
     * Third-party login: the passport authenticates by login account alone, without a password.
     * The rest follows login, with these differences. No app_lang is sent. eteamsuid is set before
     * the token. The employee token cache lasts 3600 seconds and is written only for a non-null
     * user. Every exception, including ticket validation failures, yields the same failure map.
     */
    public Map<String, Object> appThirdLogin(final SimpleUser userinfo, ClientInfo clientInfo, String service, String imei, String ip, String secondImei, String thirdType, String loginType) {
        Map<String, Object> result = Maps.newHashMap();
        Map<String, String> map = null;
        try {

            JSONObject params = new JSONObject();
            params.put("username", userinfo.getLoginAccount());
            params.put("service", service);
            params.put("ip", ip);

            // Sent as a form post of the params object, unlike the JSON body used by login.
            String authResp = OkHttpUtils.formPost(weaverCasProperties.checkSecondUrl(weaverCasProperties.getCasServerPrefix()) + "/papi/passport/rest/appThirdLogin?loginType="+loginType, params);
            // The double negation means a blank or null response fails before any parsing.
            if (!StringUtils.isNotBlank(authResp)) {
                result.put("succeed", "false");
                result.put("message", "登录失败,认证服务器未响应");
                return result;
            }
            ObjectMapper objectMapper = new ObjectMapper();
            map = objectMapper.readValue(authResp, Map.class);
            logger.info("appThirdLogin map is {}", map);
            if (!Boolean.parseBoolean(map.get("success"))) {
                result.put("succeed", "false");
                result.put("message", map.get("message"));
                return result;
            }
            String tgtId = map.get("tgtId");
            String serviceTicket = map.get("serviceTicketId");
            Assertion assertionTemp = this.ticketValidator.validate(serviceTicket,
                    service);
            Map<String, Object> attrMap = new HashMap();
            attrMap.putAll(assertionTemp.getPrincipal().getAttributes());
            final AssertionImpl assertion = new AssertionImpl(
                    assertionTemp.getPrincipal(),
                    assertionTemp.getValidFromDate(),
                    assertionTemp.getValidUntilDate(),
                    assertionTemp.getAuthenticationDate(), attrMap);
            // As in login, tgtId is added to the copied attributes so that logout and tenant
            // switching can find it on the cached token.
            assertion.getAttributes().put("tgtId", tgtId);
            final TeamsUserDetails teamsUserDetails = (TeamsUserDetails) this.userDetailsService.loadUserDetails(assertion);
            User user = teamsUserDetails.getUser();
            Tenant tenant = teamsUserDetails.getTenant();

            // Same two-device binding rule as login: the first id decides unless it fails and a
            // second id passes. perCooperation and appwechat skip binding.
            if(!"perCooperation".equals(thirdType+"") && !"appwechat".equals(thirdType+"")){
                if(StringUtils.isNotEmpty(secondImei) || StringUtils.isNotEmpty(imei)){
                    Map<String, Object> bindResult = adviceIsbind(imei, user, tenant, clientInfo);
                    if(!"success".toString().equals(bindResult.get("succeed"))){
                        Boolean bindflag = true;
                        if(StringUtils.isNotEmpty(secondImei)){
                            bindResult=adviceIsbind(secondImei, user, tenant, clientInfo);
                            if(!"success".toString().equals(bindResult.get("succeed"))){
                                return bindResult;
                            }else{
                                bindflag=false;
                            }
                        }
                        if(bindflag){
                            return bindResult;
                        }
                    }
                    // Replacing result keeps adviceIsbind's employeeid, tenantkey and externalType
                    // for the branches below.
                    result = bindResult;
                }
            }
            if (user != null) {
                result.put("eteamsuid", user.getUserId());
            }
            logger.info("resulte is {},user is {}", result, user);
            // user.getEmployeeId() is dereferenced here even though the null checks around it
            // guard user elsewhere.
            String tokenId = SecurityCasUtils.generateTokenId(serviceTicket,
                    teamsUserDetails.findLoginType(),user.getEmployeeId());
            try {
                if (user != null)
                    this.eteamsIdCache.set(CacheMethodUtils.getEmployeeTokenId(user.getEmployeeId()), tokenId, 3600);
            } catch (Exception e) {
                logger.error("########## error...", e);
            }
            result.put("jsessionid",tokenId);
            result.put(SecurityCasUtils.ETEAMSID,tokenId);
            this.userDetailsChecker.check(teamsUserDetails);
            List<GrantedAuthority> authorities = new ArrayList();
            // A user without a tenant is given only ROLE_USER, mirroring login.
            if (tenant == null) {//超管没有租户
                authorities.add(new SimpleGrantedAuthority("ROLE_USER"));
                teamsUserDetails.setAuthorities(authorities);
            } else {
                authorities = (List) teamsUserDetails.getAuthorities();
            }
            final CasAuthenticationToken cat = new CasAuthenticationToken("eteams432534gfdg", teamsUserDetails, serviceTicket, authorities, teamsUserDetails, assertion);
            SecurityContext context = SecurityContextHolder.getContext();
            context.setAuthentication(cat);
            this.securityContextCache.put(tokenId, context);
            // External users keep the tenant from the details. Everyone else has tenant cleared so
            // that it is reloaded from the HRM record below.
            if(result.get("externalType")!=null&&"true".equals(result.get("externalType"))){
                //外部员工直接跳过不用返回
            }else{
                if (!result.containsKey("employeeid")) {
                    if (this.isSupport(clientInfo)) {
                        if (user != null&&user.getEmployeeId()!=null) {
                            result.put("employeeid", String.valueOf(user.getEmployeeId()));
                        }
                    } else {
                        if (user != null&&user.getEmployeeId()!=null) {
                            result.put("employeeid", String.valueOf(user.getEmployeeId()));
                        }
                    }
                }
                tenant= null;
            }
            if (teamsUserDetails!=null) {
                result.put("userid", String.valueOf(teamsUserDetails.getUserId()));
            }
            result.put("username", userinfo.getLoginAccount());
            result.put("succeed", "true");

            result.put("roles", teamsUserDetails.getAuthorities());
            try{
                // HRM or tenant lookup errors are logged and leave tenant null, which skips
                // tenantkey and the login report.
                if(tenant==null&&user != null&&user.getEmployeeId()!=null){
                    Map empMap =hrmRemotingService.getEmployee(user.getEmployeeId());
                    if(!empMap.isEmpty()&& empMap.get("tenantKey")!=null){
                        tenant = weaverCasTenantService.loadTenant(empMap.get("tenantKey").toString());
                    }
                }
            }catch (Exception e){
                logger.error("########## error...", e);
            }
            if (tenant != null) {
                if (!result.containsKey("tenantkey")) {
                    result.put("tenantkey", tenant.getTenantKey().toLowerCase());
                }
                // Caches the client ip for the employee for 60 seconds before the login is
                // reported.
                setIpCache(ip, user.getEmployeeId());
                String currentLoginAccount = loginLogService.getCurrentLoginAccount(user.getUserId());
                String loginFrom = loginLogService.getLoginFrom(null, cat, null);
                String loginTerminal = loginLogService.getLoginTerminal(null, cat, null,null);

                Map<String, String> deviseInfo = Utils.buildDeviseInfoMap("","", "", "", loginFrom, currentLoginAccount);
                // LoginTerminal.valueOf must match a constant name exactly; a mismatch is caught
                // below and turns the result into a failure.
                remoteBasicCommonService.postLoginSuccess(tenant,user.getEmployeeId(),clientInfo, new Date(), deviseInfo, LoginTerminal.valueOf(loginTerminal));
            }
            return result;
        } catch (Exception e) {
            logger.error("########## appThirdLogin error..", e);
            result.put("succeed", "false");
            result.put("exception", e.getMessage());
            result.put("message", "登录失败");
            return result;
        }
    }


    /**
     * Only mobile or mac clients with a non-blank version can pass. The result is true when
     * compareVersion("3.3.0", version) returns zero or a negative number.
     */
    private boolean isSupport(ClientInfo clientInfo) {
        if (clientInfo != null&&( clientInfo.isMobile()||clientInfo.getClient().equals(Client.mac_client))
                 ) {
            String version = clientInfo.getVersion();

            if (StringUtils.isBlank(version)) {
                return false;
            }

            CommonUtils commonUtils = new CommonUtils();
            int versionResult = commonUtils.compareVersion("3.3.0", version);
            if (versionResult <= 0)
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    /**
     * Asks the passport for a fresh service ticket for the given granting ticket, then builds and
     * caches a session through validate. It returns the token id on success or when
     * post-validation reporting fails, and "frezze" when the tenant is frozen. It returns null
     * when no ticket is issued or validation fails.
     */
    public String reLogin(final String tgtId, final String service, HttpServletRequest request) {
        JSONObject stParam = new JSONObject();
        stParam.put("service", service);
        stParam.put("tgtId", tgtId);
        String stUrl = weaverCasProperties.checkSecondUrl(weaverCasProperties.getCasServerPrefix())  + "/papi/passport/rest/login/service";
        // The passport's response body is used directly as the service ticket string.
        String serviceTicket = OkHttpUtils.formPost(stUrl, stParam);
        if (StringUtils.isEmpty(serviceTicket)) {
            return null;
        }
        try {
            // validate has already cached the context and the employee token before any tenant
            // check below. The token id therefore stays usable even when "frezze" is returned.
            String tokenId = validate(serviceTicket, service);
            try {
                // validate always returns a generated token, so this early return only guards an
                // empty id.
                if (!StringUtils.isNotEmpty(tokenId)) {
                    return tokenId;
                }
                SecurityContext securityContext = securityContextCache.get(tokenId);
                Authentication authentication = securityContext.getAuthentication();
                TeamsUserDetails userDetails = (TeamsUserDetails) authentication.getPrincipal();
                Tenant tenant = userDetails.getTenant();
                // Only a tenant whose status is not frezze gets its login reported. A frozen
                // tenant makes the method return the literal "frezze" instead of a token id.
                if (tenant.getStatus() != TenantStatus.frezze) {
                    User user = userDetails.getUser();
                    ClientInfo client = ClientInfo.obtainClient(request);
                    String userAgentAtring = request.getHeader("User-Agent");
                    // The ip comes from the request through IpUtil instead of being passed in, and
                    // the User-Agent header feeds the terminal detection.
                    setIpCache(IpUtil.getRemoteHost(request), user.getEmployeeId());
                    String currentLoginAccount = loginLogService.getCurrentLoginAccount(user.getUserId());
                    String loginFrom = loginLogService.getLoginFrom(null, authentication, null);
                    String loginTerminal = loginLogService.getLoginTerminal(null, authentication, userAgentAtring,null);
                    Map<String, String> deviseInfo = Utils.buildDeviseInfoMap("", "", "", "", loginFrom, currentLoginAccount);

                    remoteBasicCommonService.postLoginSuccess(tenant, user.getEmployeeId(), client, new Date(), deviseInfo, LoginTerminal.valueOf(loginTerminal));

                    return tokenId;
                }
                return "frezze";
            } catch (Exception e) {
                logger.error("relogin error ：{}", e.getMessage());
                return tokenId;
            }
        } catch (final TicketValidationException e) {
            logger.error(e.getMessage(), e);
            return null;
        }
    }
    /**
     * Same flow as reLogin, but the caller supplies the service ticket directly, so no passport
     * call is made first. An empty ticket returns null.
     */
    public String autoLogin(final String serviceTicket, final String service, HttpServletRequest request) {
        if (StringUtils.isEmpty(serviceTicket)) {
            return null;
        }
        try {
            String tokenId = validate(serviceTicket, service);
            try {
                if (!StringUtils.isNotEmpty(tokenId)) {
                    return tokenId;
                }
                SecurityContext securityContext = securityContextCache.get(tokenId);
                Authentication authentication = securityContext.getAuthentication();
                TeamsUserDetails userDetails = (TeamsUserDetails) authentication.getPrincipal();
                Tenant tenant = userDetails.getTenant();
                // Frozen tenants get the literal "frezze" even though validate has already cached
                // their session.
                if (tenant.getStatus() != TenantStatus.frezze) {
                    User user = userDetails.getUser();
                    ClientInfo client = ClientInfo.obtainClient(request);
                    setIpCache(IpUtil.getRemoteHost(request), user.getEmployeeId());
                    String userAgentAtring = request.getHeader("User-Agent");
                    String currentLoginAccount = loginLogService.getCurrentLoginAccount(user.getUserId());
                    String loginFrom = loginLogService.getLoginFrom(null, authentication, null);
                    String loginTerminal = loginLogService.getLoginTerminal(null, authentication, userAgentAtring,null);

                    Map<String, String> deviseInfo = Utils.buildDeviseInfoMap("","","","",loginFrom,currentLoginAccount);

                    remoteBasicCommonService.postLoginSuccess(tenant, user.getEmployeeId(), client, new Date(), deviseInfo, LoginTerminal.valueOf(loginTerminal));

                    return tokenId;
                }
                return "frezze";
            } catch (Exception e) {
                // Reporting failures are only logged; the token created by validate is still
                // returned.
                logger.error("relogin error ：{}", e.getMessage());
                return tokenId;
            }
        } catch (final TicketValidationException e) {
            logger.error("回调/rest/tickets接口失败", e);
            return null;
        }
    }

    /**
     * Ends the local session first and then asks the passport to destroy the granting ticket. A
     * missing context counts as already logged out, with flag true. Because the local context is
     * invalidated before the remote call, a failed passport call still leaves the token unusable
     * here.
     */
    public Map<String, Object> logout(final String tokenId) {
        Map<String, Object> result = Maps.newHashMap();
        try {
            final SecurityContext sc = this.securityContextCache.get(tokenId);
            if (sc == null) {
                result.put("info", "tokenId已过期");
                result.put("flag", true);
                return result;
            }
            final CasAuthenticationToken cat = (CasAuthenticationToken) sc.getAuthentication();
            // tgtId is present only on tokens whose assertion was rebuilt with it by login,
            // appThirdLogin or changeTenant. Otherwise null is posted.
            String tgtId = (String) cat.getAssertion().getAttributes().get("tgtId");
            this.securityContextCache.invalidate(tokenId);
            //调用接口
            JSONObject params = new JSONObject();
            params.put("tgtId", tgtId);
            String response = OkHttpUtils.formPost(weaverCasProperties.checkSecondUrl(weaverCasProperties.getCasServerPrefix()) + "/papi/passport/rest/logout", params);
            if (response != null) {
                // Only an all-digit body other than "200" is treated as an error code. For
                // example, "500" gives flag false with info "500", while "200" or any non-numeric
                // body gives success.
                boolean isNum = response.matches("[0-9]+");
                if (isNum && (!response.equals("200"))) {
                    result.put("info", response);
                    result.put("flag", false);
                } else {
                    result.put("info", "sucess");
                    result.put("flag", true);
                }
                return result;
            }
            result.put("info", "调用rest接口，返回值为null");
            result.put("flag", false);
            return result;
        } catch (Exception e) {
            result.put("info", e.getMessage());
            result.put("flag", false);
            return result;
        }
    }

    /**
     * Reports whether the token still has a cached context and, if so, puts the employee id in
     * "message". Blank or unknown tokens give succeed "false". A context whose user is null gives
     * an empty map with no succeed key.
     */
    public Map<String, Object> checkActivetyByJessionId(final String tokenId, ClientInfo clientInfo, final String service) {
        Map<String, Object> result = Maps.newHashMap();
        if (StringUtils.isBlank(tokenId)) {
            result.put("succeed", "false");
            result.put("message", "tokenId must not be null");
            return result;
        }
        final SecurityContext sc = this.securityContextCache.get(tokenId);
        if (sc == null) {
            result.put("succeed", "false");
            result.put("message", "tokenId已过期");
            return result;
        }
        final CasAuthenticationToken cat = (CasAuthenticationToken) sc.getAuthentication();
        TeamsUserDetails details = (TeamsUserDetails) cat.getPrincipal();
        User u = details.getUser();
        if (u != null) {
            Long empId = u.getEmployeeId();
            // The success value is the literal "suceess", so callers compare against that exact
            // text.
            result.put("succeed", "suceess");
            result.put("message", empId);
        }
        return result;
    }

    /**
     * Returns the granting ticket id stored on the cached token's assertion, or null for an empty
     * or unknown token id. Sessions created through validate keep the validator's assertion as
     * returned, so tgtId is there only if the CAS attributes already held it.
     */
    public String getTgtId(String eteamsId) {
        if (StringUtils.isEmpty(eteamsId)) {
            return null;
        }
        final SecurityContext sc = this.securityContextCache.get(eteamsId);
        if (sc == null) {
            return null;
        }
        final CasAuthenticationToken cat = (CasAuthenticationToken) sc.getAuthentication();
        String tgtId = (String) cat.getAssertion().getAttributes().get("tgtId");
        return tgtId;
    }

    /**
     * Moves an existing session to another employee, and so to another tenant. It needs a live
     * token id and a positive employee id. The passport issues a new ticket, which gets its own
     * token and cached context, and the old token id is invalidated. Every failure map also
     * carries an ActionMessage with code 100.
     */
    public Map<String, Object> changeTenant(final String tokenId, final Long employeeId, ClientInfo clientInfo, final String service, final String ip,String imei,String secondImei) {
        Map<String, Object> result = Maps.newHashMap();
        try {
            if (StringUtils.isBlank(tokenId) || employeeId == null || employeeId <= 0) {
                result.put("succeed", "false");
                result.put("message", "tokenId and employeeId must not be null");
                actionMsg = new ActionMessage(100);
                actionMsg.setMessage("tokenId and employeeId must not be null");
                result.put("actionMsg", actionMsg);
                return result;
            }
            final SecurityContext sc = this.securityContextCache.get(tokenId);
            if (sc == null) {
                result.put("succeed", "false");
                result.put("message", "tokenId已过期");
                actionMsg = new ActionMessage(100);
                actionMsg.setMessage("tokenId已过期");
                result.put("actionMsg", actionMsg);
                return result;
            }
            final CasAuthenticationToken cat = (CasAuthenticationToken) sc.getAuthentication();
            String tgtId = (String) cat.getAssertion().getAttributes().get("tgtId");
            // A blank tgtId triggers one attempt to obtain a new one from the passport before the
            // switch is refused with a session-expired message.
            if(StringUtils.isBlank(tgtId)){
                logger.warn("########### changeTenant tgtId已过期");
                try {
                    logger.info("########### cas_changeTenant getNewTgtId....[eteamsId]{} [empId]{} [passportHost]{}",tokenId,employeeId,weaverCasProperties.getCasServerPrefix());
                    SymmetricEncryptionAlgorithm encryptionAlgorithm = (SymmetricEncryptionAlgorithm) EncryptionAlgorithmManager.getInstance("symmetric");
                    JSONObject req = new JSONObject();
                    // The plaintext is the employee id, an underscore and the current tgtId. For
                    // employee 42 with a null tgtId it is "42_null"; with an empty tgtId it is
                    // "42_".
                    req.put("encryptData", encryptionAlgorithm.encrypt(employeeId+"_"+tgtId));
                    String res = OkHttpUtils.jsonPost(weaverCasProperties.checkSecondUrl(weaverCasProperties.getCasServerPrefix()) + "/papi/passport/appnew/login/getNewTgtId", req.toJSONString());
                    // The new granting ticket is read from the "data" field. A parse or network
                    // error is logged in the catch, leaving tgtId blank and leading to the refusal
                    // below.
                    tgtId=JSONObject.parseObject(res).getString("data");
                    logger.info("########### cas_changeTenant getNewTgtId....[eteamsId]{} [empId]{} [tgtId blank]{}",tokenId,employeeId,StringUtils.isBlank(tgtId));
                } catch (Exception e){
                    logger.error("######### passportHost getNewTgtId error...[eteamsId]{} [empId]{}",tokenId,employeeId,e);
                }
                if (StringUtils.isEmpty(tgtId)) {
                    result.put("succeed", "false");
                    result.put("message", "会话失效,请重新登录");
                    actionMsg = new ActionMessage(100);
                    actionMsg.setMessage("会话失效,请重新登录");
                    result.put("actionMsg", actionMsg);
                    return result;
                }
            }
            //调用casserver接口
            JSONObject params = new JSONObject();
            params.put("tgtId", tgtId);
            params.put("employeeId", String.valueOf(employeeId));
            // String.valueOf turns a null ip into the text "null" in the request.
            params.put("ip", String.valueOf(ip));
            String authResp = OkHttpUtils.formPost(weaverCasProperties.checkSecondUrl(weaverCasProperties.getCasServerPrefix()) + "/papi/passport/rest/changeTenant", params);
            logger.info("employee {} request for authentication", employeeId);
            Map<String, String> map = null;
            if (StringUtils.isNotBlank(authResp)) {
                ObjectMapper objectMapper = new ObjectMapper();
                map = objectMapper.readValue(authResp, Map.class);
                if (!Boolean.parseBoolean(map.get("success"))) {
                    result.put("succeed", "false");
                    result.put("message", map.get("message"));
                    actionMsg = new ActionMessage(100);
                    actionMsg.setMessage(map.get("message"));
                    result.put("actionMsg", actionMsg);
                    return result;
                }
                String newTgtId = map.get("tgtId");
                String serviceTicket = map.get("serviceTicketId");
                Assertion assertionTemp = this.ticketValidator.validate(serviceTicket,
                        service);
                Map<String, Object> attrMap = new HashMap();
                attrMap.putAll(assertionTemp.getPrincipal().getAttributes());
                final AssertionImpl assertion = new AssertionImpl(
                        assertionTemp.getPrincipal(),
                        assertionTemp.getValidFromDate(),
                        assertionTemp.getValidUntilDate(),
                        assertionTemp.getAuthenticationDate(), attrMap);
                // The new granting ticket is stored on the rebuilt assertion, so a later logout or
                // switch uses it rather than the old one.
                assertion.getAttributes().put("tgtId", newTgtId);
                logger.info("员工" + employeeId + "验证assertion返回" + assertion);

                final TeamsUserDetails teamsUserDetails = (TeamsUserDetails) this.userDetailsService.loadUserDetails(assertion);
                User user = teamsUserDetails.getUser();
                Tenant tenant = teamsUserDetails.getTenant();
                // Unlike login, binding is checked only when imei itself is non-empty. A
                // secondImei alone is never checked, and it is tried only after imei fails.
                if(StringUtils.isNotEmpty(imei)){
                    Map<String, Object> bindResult = adviceIsbind(imei, user, tenant, clientInfo);
                    if(!"success".toString().equals(bindResult.get("succeed"))){
                        Boolean bindflag = true;
                        if(StringUtils.isNotEmpty(secondImei)){
                            bindResult=adviceIsbind(secondImei, user, tenant, clientInfo);
                            if(!"success".toString().equals(bindResult.get("succeed"))){
                                return bindResult;
                            }else{
                                bindflag=false;
                            }
                        }
                        if(bindflag){
                            return bindResult;
                        }
                    }
                    result = bindResult;
                }
                String newTokenId = SecurityCasUtils.generateTokenId(serviceTicket,
                        teamsUserDetails.findLoginType(),user.getEmployeeId());

                result.put("jsessionid", newTokenId);
                result.put(SecurityCasUtils.ETEAMSID,newTokenId);
                // This cache write is not wrapped, so a cache failure fails the whole switch
                // through the generic catch before any context is stored.
                this.eteamsIdCache.set(CacheMethodUtils.getEmployeeTokenId(user.getEmployeeId()), newTokenId, 7200);
                this.userDetailsChecker.check(teamsUserDetails);
                List<GrantedAuthority> authorities = new ArrayList();
                if (tenant == null) {//超管没有租户
                    authorities.add(new SimpleGrantedAuthority("ROLE_USER"));
                    teamsUserDetails.setAuthorities(authorities);
                } else {
                    authorities = (List) teamsUserDetails.getAuthorities();
                }
                final CasAuthenticationToken newCat = new CasAuthenticationToken("eteams432534gfdg", teamsUserDetails, serviceTicket, authorities, teamsUserDetails, assertion);

                SecurityContext context = SecurityContextHolder.getContext();
                context.setAuthentication(newCat);
                this.securityContextCache.put(newTokenId, context);
                // The old token is invalidated only after the new context is stored, so at no
                // point is there a gap with neither token valid.
                this.securityContextCache.invalidate(tokenId);
                // userid is stored here as the raw value from the details, whereas the login
                // methods store it as a String.
                result.put("userid", teamsUserDetails.getUserId());
                result.put("employeeid", String.valueOf(user.getEmployeeId()));
                result.put("succeed", "true");
                result.put("roles", teamsUserDetails.getAuthorities());
                if (tenant != null) {
                    result.put("tenantkey", tenant.getTenantKey().toLowerCase());
                    setIpCache(ip, user.getEmployeeId());
                    String currentLoginAccount = loginLogService.getCurrentLoginAccount(user.getUserId());
                    // Login source and terminal are derived from the previous token cat, not from
                    // newCat. valueOf must match a LoginTerminal name exactly, or the generic
                    // catch marks the switch failed.
                    String loginFrom = loginLogService.getLoginFrom(null, cat, null);
                    String loginTerminal = loginLogService.getLoginTerminal(null, cat, null,null);

                    Map<String, String> deviseInfo = Utils.buildDeviseInfoMap("","", "", "", loginFrom, currentLoginAccount);
                    remoteBasicCommonService.postLoginSuccess(tenant,user.getEmployeeId(),clientInfo, new java.util.Date(), deviseInfo, LoginTerminal.valueOf(loginTerminal));
                }
                return result;
            } else {
                logger.error("employee {} request for authentication failed, passport respond empty string", employeeId);
                result.put("succeed", "false");
                result.put("message", "切换失败,认证服务器未响应");
                actionMsg = new ActionMessage(100);
                actionMsg.setMessage("切换失败,认证服务器未响应");
                result.put("actionMsg", actionMsg);
                return result;
            }

        } catch (final TicketValidationException e) {
            logger.error(e.getMessage(), e);
            result.put("succeed", "false");
            result.put("message", "登录失败");
            actionMsg = new ActionMessage(100);
            actionMsg.setMessage("切换失败");
            result.put("actionMsg", actionMsg);
        } catch (Exception e) {
            logger.error("########## changetenant employee {} request for authentication failed,exception occured ", employeeId, e);
            result.put("succeed", "false");
            result.put("message", "登录失败");
            actionMsg = new ActionMessage(100);
            actionMsg.setMessage("切换失败");
            result.put("actionMsg", actionMsg);
        }
        return result;
    }
    /**
     * 校验认证信息，成功则建立会话
     */
    public Map<String, Object> validateServiceTicket(final String serviceTicket, final String service) {
        Map result = Maps.newHashMap();
        if (StringUtils.isEmpty(serviceTicket)) {
            result.put("success", false);
            result.put("message", "认证已过期");
            return result;
        }
        try {
            final Assertion assertion = this.ticketValidator.validate(serviceTicket, service);
            final UserDetails userDetails = this.userDetailsService.loadUserDetails(assertion);
            this.userDetailsChecker.check(userDetails);
            final CasAuthenticationToken authentication = new CasAuthenticationToken("eteams432534gfdg", userDetails, serviceTicket, userDetails.getAuthorities(), userDetails, assertion);
            TeamsUserDetails teamsUserDetails = (TeamsUserDetails) userDetails;
            teamsUserDetails.getTenant();
            User user = teamsUserDetails.getUser();
            // This overload takes no employee id, so the token is derived from the ticket and
            // login type only.
            final String tokenId = SecurityCasUtils.generateTokenId(serviceTicket, teamsUserDetails.findLoginType());
            this.eteamsIdCache.set(CacheMethodUtils.getEmployeeTokenId(user.getEmployeeId()), tokenId, 7200);
            // The authentication itself, not a SecurityContext, is handed to the cache, and no
            // tgtId is added to its assertion.
            this.securityContextCache.put(tokenId, authentication);
            result.put("tokenId", tokenId);
            result.put("user", teamsUserDetails.getUser());
            result.put("tenant", teamsUserDetails.getTenant());
            result.put("success", true);
            result.put("message", "验证成功");
            return result;
        } catch (final TicketValidationException e) {
            logger.error("回调/rest/tickets接口失败", e);
        }
        return result;

    }
    /**
     * Shared by reLogin and autoLogin: validates the ticket, loads and checks the user details,
     * then caches the authentication under a token built from the ticket and login type. It also
     * maps the employee to that token for 7200 seconds. Validation failures propagate as
     * TicketValidationException, and account-status failures propagate unchecked.
     */
    private String validate(String serviceTicket, String service) throws TicketValidationException {
        final Assertion assertion = this.ticketValidator.validate(serviceTicket,
                service);
        final UserDetails userDetails = this.userDetailsService.loadUserDetails(assertion);
        this.userDetailsChecker.check(userDetails);
        final CasAuthenticationToken authentication = new CasAuthenticationToken("eteams432534gfdg", userDetails,
                serviceTicket, userDetails.getAuthorities(),
                userDetails, assertion);
        TeamsUserDetails teamsUserDetails = (TeamsUserDetails) userDetails;
        User user = teamsUserDetails.getUser();
        final String tokenId = SecurityCasUtils.generateTokenId(serviceTicket,
                teamsUserDetails.findLoginType());
        this.eteamsIdCache.set(CacheMethodUtils.getEmployeeTokenId(user.getEmployeeId()), tokenId, 7200);
        this.securityContextCache.put(tokenId, authentication);
        return tokenId;
    }


    /**
     * Keeps the login ip for an employee under the key "sessionIdLoginCache-" plus the employee id
     * for 60 seconds. A null employee id yields the key suffix "null".
     */
    private void setIpCache(String ip, Long employeeId) {
        Map<String, String> ipMap = new HashMap<>();
        ipMap.put("ip", ip);
        sessionIdLoginCache.set("sessionIdLoginCache-" + employeeId, ipMap, 60);
    }

    /**
     * Exchanges a passport-issued st value for an account name. Success gives succeed "true" and
     * "account". A refused or blank response gives succeed "false" with a message. Any exception
     * is logged and leaves the map empty, with no succeed key.
     */
    public Map<String, Object> authSt( String st) {
        Map<String, Object> result = Maps.newHashMap();
        try {
            JSONObject params = new JSONObject();
            Map<String, String> map = null;
            params.put("st", st);
            String authResp = OkHttpUtils.formPost(weaverCasProperties.checkSecondUrl(weaverCasProperties.getCasServerPrefix()) + "/papi/passport/rest/stOauth", params);

            if (StringUtils.isNotBlank(authResp)) {
                ObjectMapper objectMapper = new ObjectMapper();
                map = objectMapper.readValue(authResp, Map.class);
                //验证是否成功
                if (!Boolean.parseBoolean(map.get("success"))) {
                    result.put("succeed", "false");
                    result.put("message", map.get("message"));
                    return result;
                }
                result.put("succeed", "true");
                result.put("account", map.get("account"));

                return result;
            } else {
                logger.error("st request for authentication failed,passport respond empty string");
                result.put("succeed", "false");
                result.put("message", "登录失败,认证服务器未响应");
                return result;
            }

        } catch (Exception e) {
            logger.error("########## authSt error...", e);
        }

        return result;
    }
}
