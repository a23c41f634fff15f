/*
 * Issues login sessions for users who are already identified by an outside channel, so no password
 * is checked here. The public entry points check their inputs and the running application
 * (appNameCheck), then build terminal, source and device data through LoginLogService. They all
 * funnel into commonLogin, which calls passportLogin to POST to the passport service and receive a
 * ticket or an existing eteamsId. When no eteamsId comes back, generateEteamsId validates the
 * ticket with the CAS TicketValidator, loads the user, and caches a SecurityContext under a new
 * token id that callers write as a cookie. Failures are written to the failure log, and success is
 * reported remotely along with a short-lived IP cache entry.
 */
package com.zalmevel.common.cas.client.third;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.basic.common.common.BasicEnvironmentUtil;
import com.zalmevel.common.cas.client.WeaverCasUserDetailService;
import com.zalmevel.common.cas.client.cache.SecurityContextCache;
import com.zalmevel.common.cas.client.common.EteamsIdLoginTypeEnum;
import com.zalmevel.common.cas.client.common.SecurityCasUtils;
import com.zalmevel.common.cas.client.exception.CasLoginException;
import com.zalmevel.common.cas.client.exception.CasLoginMsgEnum;
import com.zalmevel.common.cas.client.properties.WeaverCasProperties;
import com.zalmevel.framework.remote.client.rest.RestClient;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.api.remote.RemotePassportService;
import com.zalmevel.teams.base.loginlog.LoginFrom;
import com.zalmevel.teams.base.loginlog.LoginTerminal;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.client.Client;
import com.zalmevel.teams.client.ClientInfo;
import com.zalmevel.teams.core.BaseContext;
import com.zalmevel.teams.core.RunMode;
import com.zalmevel.teams.core.entity.LongIdGenerator;
import com.zalmevel.teams.domain.common.RemoteBasicCommonService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.StringUtils;
import com.zalmevel.teams.security.Utils;
import com.zalmevel.teams.security.cas.IpUtil;
import com.zalmevel.teams.security.cas.TeamsUserDetails;
import com.zalmevel.teams.security.loginlog.LoginLogService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jasig.cas.client.validation.Assertion;
import org.jasig.cas.client.validation.AssertionImpl;
import org.jasig.cas.client.validation.TicketValidator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.cas.authentication.CasAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextImpl;
import org.springframework.stereotype.Component;

/**
 * 第三方登录工具类
 */
@Component
public class WeaverThirdLoginService {

	private static final Logger logger = LoggerFactory.getLogger(WeaverThirdLoginService.class);

	/**
	 * Prefix of the per-user marker key that passportLogin sets in loginCache, for example
	 * "weaverThirdLoginCache_t1_5_9" for tenant t1, user 5 and employee 9. The marker is held for
	 * 300 seconds.
	 */
	private static final String LOGIN_KEY = "weaverThirdLoginCache_";
	// 二维码登录etoken缓存key前缀
	private static final String QRLOGIN_ETOKEN_CACHE_KEY = "qrlogin_etoken_cache_key";

	/**
	 * Maps eteamsId tokens to SecurityContext objects. generateEteamsId writes entries;
	 * commonLogin, checkEteamsIdEnable and tenantKeyBelongEteamsId read them.
	 */
	@Autowired
	private SecurityContextCache securityContextCache;

	@Autowired
	private MemcacheClient<String> loginCache;
	
	/**
	 * Holds the per-employee map of IP and optional channel that setIpCache writes, each entry
	 * kept for 60 seconds.
	 */
	@Autowired
	private MemcacheClient<Map> sessionIdLoginCache;

	@Autowired
	private WeaverCasProperties casProperties;


	/**
	 * Used only in generateEteamsId, to turn the ticket returned by passport into a CAS Assertion.
	 */
	@Autowired
	private TicketValidator ticketValidator;

	@Autowired
	private WeaverCasUserDetailService userDetailsService;

	@RpcReference(retries=0)
	private RemoteBasicCommonService remoteBasicCommonService;

	/**
	 * The injected request is read for the User-Agent header, client info and the remote IP.
	 * Methods that also take a request parameter still rely on this field inside passportLogin and
	 * commonLogin.
	 */
	@Autowired
	private HttpServletRequest request;

	@Autowired
	private BasicEnvironmentUtil basicEnvironmentUtil;

	/**
	 * Holds QR-login records keyed by the QR prefix plus the etoken. ebrigeLogin reads each record
	 * and rewrites it in place.
	 */
	@Autowired
	private MemcacheClient<String> etokenCache;

	@RpcReference
	private RemotePassportService remotePassportService;

	/**
	 * Defaults to empty when spring.application.name is unset. In that case no whitelist entry
	 * matches, and appNameCheck passes only in private, develop or test environments.
	 */
	@Value("${spring.application.name:}")
	private String appName;

	@Autowired
	private LoginLogService loginLogService;

	/**
	 * Sends the passport request. Only a relative path is given at the call site.
	 */
	@Autowired
	private RestClient restClient;

	/**
	 * Applications allowed to run third-party login outside private, develop and test
	 * environments. Each maps to the Client that login falls back to when the user agent yields
	 * none. For example, "weaver-my-service" maps to pc and "openapi-server" maps to openAPI.
	 */
	private static HashMap<String, Client> whiteAppList = new HashMap<>();
	/**
	 * Channel codes that setIpCache records as "client"; any other channel stores only the IP. The
	 * values are display names and are never read in this class.
	 */
	private static HashMap<String,String> clientLink = new HashMap<>();

	static {
		// eb项目
		whiteAppList.put("weaver-eb-main-service", Client.wechat);
		whiteAppList.put("weaver-eb-callback-service", Client.wechat);
		whiteAppList.put("weaver-eb-crm-service", Client.wechat);
		whiteAppList.put("weaver-eb-hrm-service", Client.wechat);
		whiteAppList.put("weaver-eb-msgaudit-service", Client.wechat);
		whiteAppList.put("weaver-eb-msgpush-service", Client.wechat);
		whiteAppList.put("weaver-eb-service", Client.wechat);
		whiteAppList.put("weaver-eb-oauth-service", Client.wechat);
		whiteAppList.put("weaver-eb-thirdapi-service", Client.wechat);
		whiteAppList.put("weaver-eb-thirdcfg-service", Client.wechat);
		whiteAppList.put("weaver-openwechat-service", Client.wechat);

		whiteAppList.put("weaver-my-service", Client.pc);
		whiteAppList.put("weaver-baseserver-service", Client.pc);
        whiteAppList.put("weaver-intunifyauth-client-service", Client.pc);
        //open调用
		whiteAppList.put("openapi-auth-service", Client.openAPI);
		whiteAppList.put("weaver-open-api", Client.openAPI);
		whiteAppList.put("openapi-server", Client.openAPI);

		// aec
		whiteAppList.put("weaver-inc-data-service", Client.pc);

		// e10-ea
		whiteAppList.put("e10-allinone", Client.pc);
		whiteAppList.put("e10-base", Client.pc);
		whiteAppList.put("e10-common", Client.pc);

		whiteAppList.put("weaver-passport-service", Client.pc);
		whiteAppList.put("weaver-ebuilder-app-service", Client.pc);
		whiteAppList.put("weaver-secondev-service", Client.pc);
		
		//三方通道列表
		clientLink.put("ebridge_wework", "企业微信");
		clientLink.put("ebridge_dd", "钉钉");
		clientLink.put("ebridge_fs", "飞书");
		clientLink.put("ebridge_mp", "微信服务号");
		clientLink.put("ebridge_dg", "政务钉钉");
		clientLink.put("ebridge_yzj", "云之家");
		clientLink.put("ebridge_wl", "welink");
		clientLink.put("ebridge_hfx", "和飞信");
		clientLink.put("ebridge_wxma", "微信小程序");
		
	}

	private LongIdGenerator idGenerator =new  LongIdGenerator();

	/**
	 * 生成新的ticket
	 *
	 * @param request
	 * @param loginType
	 * @param targetUrl 地址
	 * @return ThirdLoginDetail
	 */
	public ThirdLoginDetail generateNewStTicket(HttpServletRequest request, String loginType, String targetUrl, String langType) {
		// A null request returns null instead of throwing, and loginType is used only in this log
		// line.
		if (null == request) {
			logger.error("#########  WeaverThirdLoginService generateNewStTicket params is null..[request]{} [loginType]{}",
					request, loginType);
			return null;
		}
		try {
			// Reads the caller's session token, then takes employeeId, userId and tenantKey from
			// its cached map. A missing key or a non-numeric id throws, and the catch below turns
			// that into a null result.
			String eteamsId = SecurityCasUtils.resolveTokenId(request);
			Map<String, Object> map = securityContextCache.getEteamsIdCacheMap(eteamsId);
			Long empId = Long.parseLong(map.get("employeeId").toString());
			Long userId = Long.parseLong(map.get("userId").toString());
			String tenantKey = map.get("tenantKey").toString();
			// Passes targetUrl as the service and "generateStByEtId" as the app name. The detail
			// is not passed through generateEteamsId, so it carries only the ticket data that
			// passport returned.
			ThirdLoginDetail thirdLoginDetail = passportLogin(tenantKey, empId, userId, targetUrl,
					"generateStByEtId", null, null, null, null, langType, null);
			return thirdLoginDetail;
		} catch (Exception e) {
			logger.error("#########  WeaverThirdLoginService generateNewStTicket error...[targetUrl]{}", targetUrl, e);
		}
		return null;
	}
	/**
	 * Same as the four-argument form, with no language type.
	 */
	public ThirdLoginDetail generateNewStTicket(HttpServletRequest request, String loginType, String targetUrl) {
		return generateNewStTicket(request, loginType, targetUrl, null);
	}

	/**
	 * 基于eteamsId生成新的ticket
	 *
	 * @param eteamsId
	 * @param loginType
	 * @param targetUrl 地址
	 * @return ThirdLoginDetail
	 */
	public ThirdLoginDetail generateNewStTicket(String eteamsId, String loginType, String targetUrl) {
		// The token id is given directly instead of being read from a request. Every failure,
		// including an unknown token, is logged and returns null.
		try {
			logger.info("########### generateNewStTicket [eteamsId]{} [targetUrl]{}", eteamsId, targetUrl);
			Map<String, Object> map = securityContextCache.getEteamsIdCacheMap(eteamsId);
			Long empId = Long.parseLong(map.get("employeeId").toString());
			Long userId = Long.parseLong(map.get("userId").toString());
			String tenantKey = map.get("tenantKey").toString();
			ThirdLoginDetail thirdLoginDetail = passportLogin(tenantKey, empId, userId, targetUrl,
					"generateStByEtId", null, null, null, null,null, null);
			return thirdLoginDetail;
		} catch (Exception e) {
			logger.error("#########  WeaverThirdLoginService generateNewStTicket error...[targetUrl]{}", targetUrl, e);
		}
		return null;
	}

	/**
	 * Delegates with no ip, user agent or login type, so the request's User-Agent header is used.
	 */
	public ThirdLoginDetail login4Integrated(String tenantKey, Long employeeId, Long userId,
											 SimpleEmployee otherParams, HttpServletResponse response) {
		return login4Integrated(tenantKey, employeeId, userId, otherParams, null,  response, null, null);
	}

	public ThirdLoginDetail login4Integrated(String tenantKey, Long employeeId, Long userId,
			SimpleEmployee otherParams, HttpServletResponse response,String userAgent,String intLoginType) {
		return login4Integrated(tenantKey, employeeId, userId, otherParams, null, response,userAgent,intLoginType);
	}

	public ThirdLoginDetail login4Integrated(String tenantKey, Long employeeId, Long userId,
			SimpleEmployee otherParams, String ip, HttpServletResponse response) {
		return login4Integrated(tenantKey, employeeId, userId, otherParams, ip, response, null, null);
	}

    /**
     *
     * @param tenantKey 租户key
     * @param employeeId 员工id
     * @param userId 用户id
     * @param otherParams 登陆参数
     * @param ip IP
     * @param response 返回对象
     * @param ua 用户代理
     * @param intLoginType 登录方式类型
     * @param currentAccount 当前账号
     * @return
     */
	public ThirdLoginDetail login4Integrated(String tenantKey, Long employeeId, Long userId,
			SimpleEmployee otherParams, String ip, HttpServletResponse response,String ua,String intLoginType,String currentAccount) {

        return login4Integrated(tenantKey, employeeId, userId, otherParams, ip, response,ua, intLoginType,currentAccount,null);

	}

	public ThirdLoginDetail login4Integrated(String tenantKey, Long employeeId, Long userId,
											 SimpleEmployee otherParams, String ip, HttpServletResponse response,String ua,String intLoginType) {

		return login4Integrated(tenantKey, employeeId, userId, otherParams, ip, response,ua, intLoginType,null);

	}

	public ThirdLoginDetail login4Integrated(String tenantKey, Long employeeId, Long userId,
											 SimpleEmployee otherParams, String ip, HttpServletResponse response,String ua,String intLoginType,String currentAccount, String langType) {

		// Unlike login, a missing ip is accepted here. Only the tenant and both ids are required,
		// and null is returned when any of them is missing.
		if (StringUtils.isEmpty(tenantKey) || employeeId == null || userId == null  ) {
			logger.error("#########  WeaverThirdLoginService login4IIntegrated params is null..[tenantKey]{} [employeeId]{} [userId]{} [langType]{}",
					tenantKey, employeeId, userId,langType);
			return null;
		}

		// When the application is not allowed, this method throws a RuntimeException (see the end
		// of the method) rather than returning an error detail.
		if (appNameCheck()) {
			if (otherParams == null) {
				otherParams = new SimpleEmployee();
			}
			// An intLoginType of "2" selects the unified-auth-center channel. "1", null, or any
			// other value keeps the default channel.
			String loginChannel = "intunifyauth_unifiedauth";

			if (intLoginType != null) {
				if ("1".equals(intLoginType)) {
					loginChannel = "intunifyauth_unifiedauth";
				}else if ("2".equals(intLoginType)) {
					loginChannel ="intunifyauth_unifiedauthcenter";
				}
			}

			// Writes the channel into the caller's SimpleEmployee, so the caller sees the change
			// after this method returns.
			otherParams.setLoginChannel(loginChannel);
			// An explicit ua argument overrides the request header.
			String userAgent = request.getHeader("User-Agent");
			if (ua != null) {
				userAgent =ua;
			}
			Map<String, String> otherparams = new HashMap<>();
			otherparams.put("intLoginType",intLoginType);
			// The terminal string must match a LoginTerminal constant. If it does not,
			// LoginTerminal.valueOf throws IllegalArgumentException, and that exception is not
			// caught by the CasLoginException handler.
			String loginTerminal = loginLogService.getLoginTerminal(loginChannel, null, userAgent, otherparams);
			ClientInfo clientInfo = ClientInfo.obtainClientByUa(request, userAgent);
			
			String loginFrom = loginLogService.getLoginFrom(loginChannel, null, otherparams);
			// Device info is four empty fields plus the login source and the current account.
			Map<String, String> deviseInfo = Utils.buildDeviseInfoMap("", "", "", "", loginFrom,currentAccount);
			ThirdLoginDetail detail;
			try {
				// Two failure paths exist. A detail carrying an error message is logged and still
				// returned to the caller. A CasLoginException is logged and then rethrown.
				detail= commonLogin(tenantKey, employeeId, userId, null, otherParams, clientInfo.getClient(), null, null, deviseInfo, LoginTerminal.valueOf(loginTerminal),langType,userAgent);
				
				//登陆失败记录登录日志
				if (!StringUtils.isEmpty(detail.getErrorMsg())) {
					loginLogService.createLoginFailLog(detail, clientInfo, otherParams, userId, loginFrom, loginTerminal,ip, tenantKey, employeeId);
				}
			}catch (CasLoginException e) {
				//登陆失败记录登录日志
				loginLogService.createLoginFailLogByException(e, clientInfo, otherParams, userId, loginFrom, loginTerminal, ip, tenantKey, employeeId);
				throw e;
			}
			
			// A cookie is written only when a response object was supplied.
			Optional.ofNullable(response).ifPresent(resp -> writeCookie(response, detail.getEteamsId()));
			return detail;
		}

		throw new RuntimeException("######### current application is illegal!" + appName);

	}

	public ThirdLoginDetail login(String tenantKey, Long employeeId, Long userId,
								  String ip, String service, String loginChannel, SimpleEmployee otherParams){
		// Delegates with no user agent, login type, account or language.
		return login(tenantKey, employeeId, userId, ip, service, loginChannel, otherParams, null, null, null, null);
	}
	public ThirdLoginDetail login(String tenantKey, Long employeeId, Long userId,
			String ip, String service, String loginChannel, SimpleEmployee otherParams,String userAgent,String intLoginType) {
		return login(tenantKey, employeeId, userId, ip, service, loginChannel, otherParams, userAgent, intLoginType, null, null);
	}

	/** 重载方法
	 *
	 * @param tenantKey
     * @param employeeId
     * @param userId
     * @param ip
     * @param service
     * @param loginChannel
     * @param otherParams
     * @param userAgent
     * @param intLoginType 1 统一身份认证 2用户中心
     * @param currentAccount
	 * @return
	 */
	public ThirdLoginDetail login(String tenantKey, Long employeeId, Long userId, String ip, String service,
			String loginChannel, SimpleEmployee otherParams, String userAgent, String intLoginType,String currentAccount) {
		return login(tenantKey, employeeId, userId, ip, service, loginChannel, otherParams, userAgent, intLoginType, currentAccount, null);
	}

	/** 重载方法
	 *
	 * @param tenantKey
     * @param employeeId
     * @param userId
     * @param ip
     * @param service
     * @param loginChannel
     * @param otherParams
	 * @param langType
     * @param userAgent
     * @param intLoginType 1 统一身份认证 2用户中心
     * @param currentAccount
	 * @return
	 */
	public ThirdLoginDetail login(String tenantKey, Long employeeId, Long userId, String ip, String service,
			String loginChannel, SimpleEmployee otherParams, String userAgent, String intLoginType,String currentAccount, String langType) {

		// Here ip and loginChannel are both required as well. If any required value is empty, the
		// method returns null.
		if (StringUtils.isEmpty(tenantKey) || employeeId == null || userId == null || StringUtils.isEmpty(ip)
				|| StringUtils.isEmpty(loginChannel)) {
			logger.error("#########  WeaverThirdLoginService login params is null..[tenantKey]{} [employeeId]{} [userId]{} [service]{}",
					tenantKey, employeeId, userId,service);
			return null;
		}

		Map<String, String> otherparam = new HashMap<>();
		otherparam.put("intLoginType",intLoginType);
		String loginFrom = loginLogService.getLoginFrom(loginChannel, null, otherparam);
		Map<String, String> deviseInfo = Utils.buildDeviseInfoMap("", "", "", "", loginFrom,currentAccount);
		// Client info is derived from the userAgent argument as given, before the header fallback
		// below replaces an empty value.
		ClientInfo clientInfo = ClientInfo.obtainClientByUa(request, userAgent);
		if (StringUtils.isEmpty(userAgent)) {
			userAgent = request.getHeader("User-Agent");
		}
		// If the user agent yields no client, the client comes from the whitelist. For example, a
		// run as "weaver-eb-service" gets wechat. An unlisted application gets null, which
		// commonLogin later records as pc.
		Client c = clientInfo.getClient();
		if(c == null) {
			c = whiteAppList.get(appName);
		}

		String loginTerminal = loginLogService.getLoginTerminal(loginChannel, null, userAgent, otherparam);
		logger.info("######### WeaverThirdLoginService login [tenantKey]{} [employeeId]{} [userId]{} [ip]{} [loginChannel]{} [service]{} [loginTerminal]{} [deviseInfo]{}"
				, tenantKey, employeeId, userId, ip, loginChannel, service, loginTerminal, JSONObject.toJSONString(deviseInfo));

		// A non-whitelisted application throws (see the end of the method). A CasLoginException is
		// logged and converted into an error detail instead of being rethrown.
		if (appNameCheck()) {
			try {
				if (otherParams == null) {
					otherParams = new SimpleEmployee();
				}
				otherParams.setLoginChannel(loginChannel);
				ThirdLoginDetail thirdLoginDetail = commonLogin(tenantKey, employeeId, userId, service, otherParams, c, ip, null, deviseInfo, LoginTerminal.valueOf(loginTerminal),langType,userAgent);
				if (!StringUtils.isEmpty(thirdLoginDetail.getErrorMsg())) {
					loginLogService.createLoginFailLog(thirdLoginDetail, clientInfo, otherParams, userId, loginFrom, loginTerminal,ip, tenantKey, employeeId);
				}
				return thirdLoginDetail;
			} catch (CasLoginException e) {
				loginLogService.createLoginFailLogByException(e, clientInfo, otherParams, userId, loginFrom, loginTerminal, ip, tenantKey, employeeId);
				return new ThirdLoginDetail(e.getMsg());
			}
		}

		throw new RuntimeException("######### current application is illegal!" + appName);

	}

	/**
	 * True only while the cache still holds a context for this token.
	 */
	public boolean checkEteamsIdEnable(String eteamsId) {
		SecurityContext context = this.securityContextCache.get(eteamsId);
		return context != null;
	}

	public void writeCookie(HttpServletResponse response, String eteamsId) {
		SecurityCasUtils.writeEteamsId(response, eteamsId);
	}

	/**
	 * 写入cookie，另外写入微信通道的eteamsid
	 * @param response
	 * @param eteamsId
	 */
	public void writeWechatCookie(HttpServletResponse response, String eteamsId) {
		// Writes the standard token cookie first, then a second, channel-specific cookie at the
		// root path on the shared sub-domain. A failure while setting the domain or adding that
		// second cookie is ignored, so the first cookie stays in place.
		SecurityCasUtils.writeEteamsId(response, eteamsId);

		// 额外写入微信通道的eteamsid cookie
		Cookie cookie = new Cookie(SecurityCasUtils.cookieAddPrefix(SecurityCasUtils.WECHAT_ETEAMSID), eteamsId);
		cookie.setPath("/");
		String domain = SecurityCasUtils.subDomain();
		try {
			cookie.setDomain(domain);
			response.addCookie(cookie);
		}catch (Exception e){

		}
	}

	/**
	 * 微信通道登录
	 *
	 * @return
	 */
	public ThirdLoginDetail ebLogin(String tenantKey, Long employeeId, Long userId, String service,
									String ip, SimpleEmployee otherParams) {
		// Delegates with no teams info.
		return ebLogin(tenantKey, employeeId, userId, service, ip, otherParams, null);
	}

	/**
	 * 微信通道登录
	 *
	 * @return
	 */
	public ThirdLoginDetail ebLogin(String tenantKey, Long employeeId, Long userId, String service,
									String ip, SimpleEmployee otherParams, Map<String,String> teamsInfo) {
		// otherParams must be non-null, because its login channel is read here.
		return ebLogin(ThirdLoginReqParam.builder().tenantKey(tenantKey).employeeId(employeeId).userId(userId)
				.service(service).ip(ip).loginChannel(otherParams.getLoginChannel()).teamsInfo(teamsInfo).build());

	}

	/**
	 * 微信通道登录
	 *
	 * @return
	 */
	public ThirdLoginDetail ebLogin(ThirdLoginReqParam loginReqParam) {

		// Bad parameters give an error detail, not null.
		if (!loginReqParam.checkParam()) {
			logger.error("#########  WeaverThirdLoginService login params is null..[loginReqParam]{}",loginReqParam);
			return new ThirdLoginDetail("request parameter cannot be empty ");
		}
		if (appNameCheck()) {
			try {
				// The client is always forced to wechat and the login source to cloudBridge. The
				// user agent always comes from the request header.
				loginReqParam.setClient(Client.wechat);
				String userAgent = request.getHeader("User-Agent");
				String loginTerminal = loginLogService.getLoginTerminal(loginReqParam.getLoginChannel(), null, userAgent, new HashMap<>());
				Map<String, String> deviseInfo = Utils.buildDeviseInfoMap("", "", "", "", LoginFrom.cloudBridge.name(),"");
				loginReqParam.setDeviceInfo(deviseInfo);
				loginReqParam.setLoginTerminal(LoginTerminal.valueOf(loginTerminal));
				loginReqParam.setUserAgent(userAgent);
				ThirdLoginDetail thirdLoginDetail = commonLogin(loginReqParam);
				//登陆失败记录登录日志
				if (!StringUtils.isEmpty(thirdLoginDetail.getErrorMsg())) {
					// This path uses the log overload that takes the request and the parameter
					// object, instead of separate fields.
					loginLogService.createLoginFailLog(thirdLoginDetail, request, loginReqParam);
				}
				return thirdLoginDetail;
			}catch(CasLoginException e) {
				//登陆失败记录登录日志
				loginLogService.createLoginFailLogByException(e, request, loginReqParam);
				return new ThirdLoginDetail(e.getMsg());
			}
		}
		// Unlike login and login4Integrated, a non-whitelisted application gets an error detail
		// instead of an exception.
		return new ThirdLoginDetail("current application is illegal" + appName);
	}

	/**
	 * ebrige扫码登录，将jsessionid写入二维码缓存
	 *
	 * @return
	 */
	public JSONObject ebrigeLogin(String etoken, String jsessionId) {
		// Result codes: 500 when either argument is empty, -1 when no QR record exists for the
		// etoken, and 200 after the session id is stored.
		if (org.springframework.util.StringUtils.isEmpty(etoken) || org.springframework.util.StringUtils.isEmpty(jsessionId)) {
			logger.warn("######ebrige ebrigeLogin param is null,etoken:{},jsessionId:{}", etoken, jsessionId);
			JSONObject result = new JSONObject();
			result.put("code", 500);
			result.put("msg", "request parameter cannot be empty");
			return result;
		}
		// 根据二维码id的key查询对应的登录对象数据
		String value = etokenCache.get(QRLOGIN_ETOKEN_CACHE_KEY + etoken);

		if (org.springframework.util.StringUtils.isEmpty(value)) {
			JSONObject res = new JSONObject();
			res.put("code", -1);
			res.put("msg", "二维码失效");
			logger.info("######ebrige ebrigeLogin res is {}", res);
			return res;
		}
		// Keeps the stored record's fields, adds jsessionid and type, and writes the record back
		// under the same key.
		JSONObject valueObj = JSONObject.parseObject(value);
		valueObj.put("jsessionid", jsessionId);
		valueObj.put("type", "ebrige");
		// 将JSESSIONID写回二维码缓存
		etokenCache.set(QRLOGIN_ETOKEN_CACHE_KEY + etoken, valueObj.toJSONString());
		JSONObject res = new JSONObject();
		res.put("code", 200);
		res.put("msg", "登录成功");
		logger.info("######ebrige ebrigeLogin res is {}", res);
		return res;

	}

	/**
	 * 通用登录调用
	 *
	 * @param tenantKey
	 * @param employeeId
	 * @param userId
	 * @param service
	 * @param otherParams
	 * @param ip
	 * @return
	 */
	private ThirdLoginDetail commonLogin(String tenantKey, Long employeeId, Long userId, String service,
			SimpleEmployee otherParams, Client client, String ip, Map<String, String> teamsInfo,
			Map<String, String> deviseInfo, LoginTerminal loginTerminal, String langType,String  userAgent) {

		// qysRedirectUrl and clientType are never set on this path, so passport receives them as
		// null.
		ThirdLoginReqParam reqParam = ThirdLoginReqParam.builder().tenantKey(tenantKey).employeeId(employeeId)
				.userId(userId).service(service).loginChannel(otherParams.getLoginChannel()).ip(ip).teamsInfo(teamsInfo)
				.client(client).deviceInfo(deviseInfo).loginTerminal(loginTerminal).langType(langType).build();
		reqParam.setUserAgent(userAgent);
		reqParam.setLangType(langType);
		return commonLogin(reqParam);

	}

	/**
	 * 通用登录调用
	 *
	 * @param loginReqParam
	 * @return
	 *
	 */
	private ThirdLoginDetail commonLogin(ThirdLoginReqParam loginReqParam) {
		ThirdLoginDetail detail = null;
		try {
			// The value in appName is sent as the app name. Passport either returns ticket data,
			// or an eteamsId for a session it already holds.
			detail = passportLogin(loginReqParam.getTenantKey(), loginReqParam.getEmployeeId(),
					loginReqParam.getUserId(), loginReqParam.getService(), appName,
					loginReqParam.getTeamsInfo(), loginReqParam.getLoginChannel(),
					loginReqParam.getQysRedirectUrl(), loginReqParam.getClientType(), loginReqParam.getLangType(),loginReqParam.getUserAgent());
			// An error detail is returned early. This skips both session creation and the success
			// record.
			if (!StringUtils.isEmpty(detail.getErrorMsg())){
				return detail;
			}
		}catch (CasLoginException e){
			throw e;
		} catch (Exception e) {
			logger.error("######## WeaverThirdLoginService passportLogin error...", e);
			throw new CasLoginException(CasLoginMsgEnum.PASSPORT_LOGIN_ERROR);
		}

		TeamsUserDetails teamsUserDetails;
		// With no eteamsId, a new session is built from the ticket. Otherwise the user details are
		// taken from the context already cached under that id.
		if (StringUtils.isEmpty(detail.getEteamsId())) {
			teamsUserDetails = generateEteamsId(detail, loginReqParam);
		} else {
			CasAuthenticationToken ct = (CasAuthenticationToken) securityContextCache.get(detail.getEteamsId())
					.getAuthentication();
			teamsUserDetails = (TeamsUserDetails) ct.getUserDetails();
		}

		// 记录登录成功信息，失败不影响登录结果
		try{
		ClientInfo clientInfo = new ClientInfo();
		if(request != null){
			clientInfo = ClientInfo.obtainClient(request);
		}
		// A request with no client recorded is reported as pc.
		clientInfo.setClient(loginReqParam.getClient() == null ? Client.pc : loginReqParam.getClient());

		// Caches the caller-supplied ip under the employee id. On the login4Integrated path that
		// ip is null, so setIpCache stores nothing.
		setIpCache(loginReqParam.getIp(),loginReqParam.getEmployeeId(),loginReqParam.getLoginChannel());
		remoteBasicCommonService.postLoginSuccess(teamsUserDetails.getTenant(), teamsUserDetails.getUser().getEmployeeId(), clientInfo, new Date(), loginReqParam.getDeviceInfo(), loginReqParam.getLoginTerminal());
		}catch(Exception e){
			logger.error("############ 调用web远程接口，记录登陆日志错误... error: {}, employeeId: {}, tenantKey: {}", e, teamsUserDetails.getUser().getEmployeeId(), teamsUserDetails.getTenant().getTenantKey());
		}

		return detail;
	}

	private TeamsUserDetails generateEteamsId(ThirdLoginDetail detail, ThirdLoginReqParam loginReqParam) {
		AssertionImpl assertion;
		try {
			// Validates the ticket against the service URL returned with it. The principal's
			// attributes are copied into a new mutable map so that tgtId and loginchannel can be
			// added to the rebuilt assertion.
			Assertion assertionTemp = ticketValidator.validate(detail.getTicket(), detail.getService());
			Map<String,Object> attrMap= new HashMap<>();
			attrMap.putAll(assertionTemp.getPrincipal().getAttributes());
			assertion = new AssertionImpl(assertionTemp.getPrincipal(), assertionTemp.getValidFromDate(), assertionTemp.getValidUntilDate(), assertionTemp.getAuthenticationDate(), attrMap);
			assertion.getAttributes().put("tgtId", detail.getTgtId());
			Optional.ofNullable(loginReqParam.getLoginChannel()).ifPresent(lc -> assertion.getAttributes().put("loginchannel", lc));
		} catch (Exception e) {
			logger.error("######## WeaverThirdLoginService ticketValidator validate error...[ticket]{} [service]{}", detail.getTicket(), detail.getService(), e);
			throw new CasLoginException(CasLoginMsgEnum.PASSPORT_TICKET_CHECK_ERROR);
		}

		// 基于本地验证的结果，获取用户信息
		TeamsUserDetails teamsUserDetails = (TeamsUserDetails)userDetailsService.thirdLoadUserDetails(assertion, false);
		List<GrantedAuthority> authorities = new ArrayList<>();
		// A user with no tenant gets the single authority ROLE_USER. Otherwise the loaded
		// authorities are reused as they are.
		if (teamsUserDetails.getTenant() == null) {
			authorities.add(new SimpleGrantedAuthority("ROLE_USER"));
			teamsUserDetails.setAuthorities(authorities);
		} else {
			authorities = (List<GrantedAuthority>) teamsUserDetails.getAuthorities();
		}

		// The token prefix defaults to THIRD_SSO. A login channel that maps to an
		// EteamsIdLoginTypeEnum constant replaces it, and an unknown channel keeps the default.
		String loginTypePre = EteamsIdLoginTypeEnum.THIRD_SSO.getName();
		if (!StringUtils.isEmpty(loginReqParam.getLoginChannel())) {
			EteamsIdLoginTypeEnum typeEnum = EteamsIdLoginTypeEnum.getLoginType(loginReqParam.getLoginChannel());
			if (null != typeEnum) {
				loginTypePre = typeEnum.getName();
			}
		}

		// The token id is built from the ticket and the prefix. The same id is used as the cache
		// key and set on the detail, which callers then write as a cookie.
		String tokenId = SecurityCasUtils.generateTokenId(detail.getTicket(), loginTypePre);
		CasAuthenticationToken cat = new CasAuthenticationToken("CAS_TOKEN_KEY_PLACEHOLDER", teamsUserDetails, detail.getTicket(), authorities, teamsUserDetails, assertion);
		SecurityContext context = new SecurityContextImpl();
		context.setAuthentication(cat);
		// The context must be cached before the detail is returned, so that requests carrying the
		// new eteamsId resolve to this authentication.
		securityContextCache.put(tokenId, context);
		detail.setEteamsId(tokenId);
		detail.setUser(teamsUserDetails.getUser());
		detail.setTenant(teamsUserDetails.getTenant());
		logger.info("########## login success...[eteamsId]{} [detail]{}", tokenId, JSONObject.toJSONString(detail));
		return teamsUserDetails;

	}

	/**
	 * 调用passport获取新的ticket
	 *
	 * @param tenantKey
	 * @param employeeId
	 * @param userId
	 * @param service
	 * @param appName
	 * @param teamsInfo
	 * @param loginChannel
	 * @param qysRedirectUrl
	 * @param clientType
	 * @return ThirdLoginDetail
	 */
	private ThirdLoginDetail passportLogin(String tenantKey, Long employeeId, Long userId, String service, String appName,
			Map<String, String> teamsInfo, String loginChannel, String qysRedirectUrl, String clientType, String langType,String userAgent) {
		// 用户登录标记缓存
		final String key = LOGIN_KEY + tenantKey + "_" + userId + "_" + employeeId;
		// Set before the remote call, whatever the call's outcome.
		loginCache.set(key, "1", 300);

		// 发送调用passport
		JSONObject req = new JSONObject();
		req.put("tenantKey", tenantKey);
		req.put("employeeId", employeeId);
		req.put("userId", userId);
		req.put("appName", appName);
		req.put("loginChannel", loginChannel);
		req.put("qysRedirectUrl", qysRedirectUrl);
		req.put("clientType", clientType);
		req.put("langType", langType);
		// An explicit userAgent is sent as given. The request header is used only when none was
		// passed and a request is present.
		if(!StringUtils.isEmpty(userAgent)){
			req.put("userAgent",userAgent);
		}

		if (teamsInfo != null && !teamsInfo.isEmpty()) {
			req.put("teamsInfo", JSONObject.toJSONString(teamsInfo));
		}

		if (request != null) {
			// The ip sent to passport always comes from the injected request, not from the ip
			// argument of login.
			req.put("ip", IpUtil.getRemoteHost(request));
			if(StringUtils.isEmpty(userAgent)){
				req.put("userAgent", request.getHeader("User-Agent"));
			}
		}

		// An empty service is left out of the request.
		if (!StringUtils.isEmpty(service)) {
			req.put("service", service);
		}

		logger.info("############ passportLogin ....[req]{} [url]{}", req.toJSONString(), casProperties.getCasServerPrefix());
		String res = restClient.postForObject("/sapi/passport/thirdlogin/casLoginByCache", req, String.class);
		logger.info("############ passportLogin ....resp received, empty: {}", StringUtils.isEmpty(res));
		JSONObject resJson = JSONObject.parseObject(res);
		// A data object in the response means success. The three ticket fields are read from it,
		// and the other fields are copied only when present.
		JSONObject data = resJson.getJSONObject("data");
		if (null != data) {
			ThirdLoginDetail detail = new ThirdLoginDetail();
			Optional.of(data.getString("tgtId")).ifPresent(detail::setTgtId);
			Optional.of(data.getString("ticket")).ifPresent(detail::setTicket);
			Optional.of(data.getString("service")).ifPresent(detail::setService);
			Optional.ofNullable(data.getString("qysAuthId")).ifPresent(detail::setQysAuthId);
			Optional.ofNullable(data.getString("qysAuthUrl")).ifPresent(detail::setQysAuthUrl);
			Optional.ofNullable(data.getBoolean("needQysCheck")).ifPresent(detail::setNeedQysCheck);
			Optional.ofNullable(data.getString("eteamsId")).ifPresent(detail::setEteamsId);
			Optional.ofNullable(data.getString("personalLoginPath")).ifPresent(detail::setPersonalLoginPath);
			return detail;
		}

		// Without data, a code known to CasLoginMsgEnum is thrown as that exception. Any other
		// code becomes an error detail holding the response's msg.
		CasLoginMsgEnum resMsg = CasLoginMsgEnum.getCasLoginMsgEnum(resJson.getInteger("code"));
		if (resMsg != null) {
			throw new CasLoginException(resMsg);
		}

		logger.error("############## passportLogin error...[data]{}", res);

		return new ThirdLoginDetail(resJson.getString("msg"));
	}

	/**
	 * 设置ip缓存
	 *
	 * @param ip 登录ip
	 * @param employeeId 员工id
	 * @param client 登录通道
	 */
	private void setIpCache(String ip, Long employeeId, String client) {
		// An empty ip writes nothing. Otherwise an entry under "sessionIdLoginCache-" plus the
		// employee id lives for 60 seconds.
		if (!StringUtils.isEmpty(ip)) {
			Map<String,String> ipMap = new HashMap<>();
			ipMap.put("ip", ip);
			// The channel is recorded only when it is listed in clientLink. For example,
			// "ebridge_dd" is stored, while a channel such as "intunifyauth_unifiedauth" is
			// dropped and only the ip is kept.
			if (!StringUtils.isEmpty(client) && clientLink.keySet().contains(client)) {
				ipMap.put("client", client);
			}
			sessionIdLoginCache.set("sessionIdLoginCache-" + employeeId, ipMap, 60);
		}
	}

	/**
	 * 判断eteamsId是否属于tenantKey对应的租户
	 *
	 * @param tenantKey
	 * @param eteamsId
	 * @return
	 */
	public boolean tenantKeyBelongEteamsId(String tenantKey, String eteamsId) {
		// Empty input returns false. Otherwise the result is true only when the token's cached
		// tenant key equals tenantKey.
		if (StringUtils.isEmpty(tenantKey) || StringUtils.isEmpty(eteamsId)) {
			return false;
		}

		return tenantKey.equals(this.securityContextCache.getTenantKey(eteamsId));
	}

	/**
	 * 第三方登陆appName限定
	 *
	 *
	 */
	private boolean appNameCheck(){


		// Passes in a private deployment, in develop or test run mode, or when appName is in
		// whiteAppList. Every other case fails.
		if(basicEnvironmentUtil.isPrivateEvn() || RunMode.develop.equals(BaseContext.getRunMode()) || RunMode.test.equals(BaseContext.getRunMode())
				|| whiteAppList.keySet().contains(appName)){
			return true;
		}

		return false;
	}

}
