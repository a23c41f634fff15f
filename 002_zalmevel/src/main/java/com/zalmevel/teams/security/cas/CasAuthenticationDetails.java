/*
 * Captures, once per request, the values a login needs beyond the base web details. These are the
 * service URL from SecurityCasUtils, the full request URL, the tenant, corp and suite identifiers,
 * a login code and state, display flags, phone, user id, login type, client IP, and a client type
 * derived from the request. Most fields are copied directly from request parameters and are final.
 * Only service and agentId can change: service during construction and agentId through its setter.
 * getIpMap hands the IP and client type on as strings.
 */
package com.zalmevel.teams.security.cas;

import com.google.common.base.MoreObjects;
import com.zalmevel.common.cas.client.common.SecurityCasUtils;
import com.zalmevel.teams.client.Client;
import com.zalmevel.teams.security.UserAgentUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.web.authentication.WebAuthenticationDetails;
import org.springframework.util.StringUtils;

public class CasAuthenticationDetails extends WebAuthenticationDetails {

	private static final long serialVersionUID = -4825445807966118858L;
	
	private String service;
	private final String originalUrl;
	private int agentId;
	private final String tenantKey;
	private final String corpId;
	private final String suiteId;
	private final String code;
	private final String state;
	
	private final String encryptparameter;
	private final String ip;
	
	private final String hideHead;
	private final String hideIM;
	private final String phone;
	private final Client client;
	private final String userid;
	private final String loginType;

	public CasAuthenticationDetails(final HttpServletRequest request) {
		super(request);
		
		this.service = SecurityCasUtils.determineServerUrl(request);
		// Only a header named intleteams with that same value triggers this. String.replace
		// changes every "www" in the service URL to "intl", so a host part www becomes intl.
		if ("intleteams".equals(request.getHeader("intleteams"))) {
			this.service = this.service.replace("www", "intl");
		}
		this.originalUrl = request.getRequestURL().toString();
		String agentIdParam = request.getParameter("agentId");
		// agentId stays 0 when the parameter is absent or blank; a non-numeric value makes
		// parseInt throw NumberFormatException out of the constructor.
		if (StringUtils.hasText(agentIdParam)) {
			this.agentId = Integer.parseInt(agentIdParam);
		}
		
		this.tenantKey = request.getParameter("tenantKey");
		
		
		this.corpId = request.getParameter("corpId");
		this.suiteId = request.getParameter("suiteId");
		String etLoginToken = request.getParameter("etLoginToken");
		// etLoginToken takes precedence: the code parameter is read only when the token is null or
		// empty; otherwise the token is stored as the code.
		if (StringUtils.isEmpty(etLoginToken)) {
			this.code = request.getParameter("code");
		} else {
			this.code = etLoginToken;
		}
		this.state = request.getParameter("state");
		
		this.encryptparameter = request.getParameter("encryptparameter");
		this.ip = IpUtil.getRemoteHost(request);
		this.client = this.obtainRequestClient(request);
		this.hideHead = request.getParameter("hideHead");
		this.hideIM = request.getParameter("hideIM");
		this.phone = request.getParameter("phone");
		this.userid = request.getParameter("userid");
		this.loginType = request.getParameter("loginType");
	}

	public String getService() {
		return this.service;
	}

	public String getOriginalUrl() {
		return this.originalUrl;
	}

	public int getAgentId(){
		return this.agentId;
	}
	
	public String getTenantKey() {
		return tenantKey;
	}

	public String getCorpId() {
		return corpId;
	}
	 
	public String getSuiteId() {
		return suiteId;
	}

	public String getCode() {
		return code;
	}

	public String getState() {
		return state;
	}

	public void setAgentId(int agentId) {
		this.agentId = agentId;
	}

	public String getEncryptparameter() {
		return encryptparameter;
	}

	public String getIp() {
		return ip;
	}

	public String getHideHead() {
		return hideHead;
	}

	public String getHideIM() {
		return hideIM;
	}

	public String getPhone() {
		return phone;
	}

	public String getUserid() {
		return userid;
	}

	public String getLoginType() {
		return loginType;
	}

	/**
	 * Lists every field except ip and client.
	 */
	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("service", service)
				.add("originalUrl", originalUrl)
				.add("agentId", agentId)
				.add("tenantKey", tenantKey)
				.add("corpId", corpId)
				.add("suiteId", suiteId)
				.add("code", code)
				.add("state", state)
				.add("hideHead", hideHead)
				.add("hideIM", hideIM)
				.add("phone", phone)
				.add("userid", userid)
				.add("loginType", loginType)
				.add("encryptparameter", encryptparameter)
				.toString();
	}

	/**
	 * Checks in a fixed order and returns the first match: a computer per UserAgentUtils, then
	 * client=android, then client=iphone, then a User-Agent containing both micromessenger and
	 * wxwork, then micromessenger alone, and last a request URL containing /mobile or /app. With
	 * no User-Agent header, or with no match, it returns null. The wxwork check has to come before
	 * the micromessenger-only check, because any agent it matches also contains micromessenger.
	 */
	private Client obtainRequestClient(HttpServletRequest request) {
		String header = request.getHeader("User-Agent");
		String ua = null;
		if (org.apache.commons.lang3.StringUtils.isNotEmpty(header)) {
			// Lower-casing makes the substring checks below case-insensitive.
			ua = request.getHeader("User-Agent").toLowerCase();
		}
		
		if (org.apache.commons.lang3.StringUtils.isNotEmpty(ua)) {
			if (UserAgentUtils.isComputer(request)) {
				return Client.pc;
			} else if (org.apache.commons.lang3.StringUtils.equals(request.getParameter("client"),
					Client.android.toString())) {
				return Client.android;
			} else if (org.apache.commons.lang3.StringUtils.equals(request.getParameter("client"),
					Client.iphone.toString())) {
				return Client.iphone;
			} else if (ua.indexOf("micromessenger") > -1
					&& ua.indexOf("wxwork") > -1) {
				return Client.wechat;
			} else if (ua.indexOf("micromessenger") > -1) {
				return Client.micro_msg;
			} else if (request.getRequestURL().indexOf("/mobile") > -1
					|| request.getRequestURL().indexOf("/app") > -1) {
				return Client.H5;
			}
		}
		
		return null;
	}
	
	/**
	 * Both keys are always present; client maps to null when obtainRequestClient found no match.
	 */
	public Map getIpMap() {
		Map<String, String> ipMap = new HashMap<String, String>();
		ipMap.put("ip", ip);
		ipMap.put("client", client == null ? null : client.toString());
		return ipMap;
	}
}
