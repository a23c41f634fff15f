package com.zalmevel.common.cas.client.filter;

import com.zalmevel.common.cas.client.cache.MemcachedSecurityContextRepository;
import com.zalmevel.common.cas.client.common.SecurityCasUtils;
import com.zalmevel.teams.security.Utils;
import com.zalmevel.teams.security.andfx.AndfxAuthenticationToken;
import com.zalmevel.teams.security.cas.TeamsUserDetails;
import com.zalmevel.teams.security.dingding.DingAuthenticationToken;
import com.zalmevel.teams.security.feishu.FeishuAuthenticationToken;
import com.zalmevel.teams.security.fetion.FetionAuthenticationToken;
import com.zalmevel.teams.security.innerLogin.InnerLoginAuthenticationToken;
import com.zalmevel.teams.security.openapi.OpenApiAuthenticationToken;
import com.zalmevel.teams.security.pcfetion.PCFetionAuthenticationToken;
import com.zalmevel.teams.security.smsfetion.SmsFetionAuthenticationToken;
import com.zalmevel.teams.security.teambition.TeambitionAuthenticationToken;
import com.zalmevel.teams.security.thirdApplication.ThirdAuthenticationToken;
import com.zalmevel.teams.security.wechat.WechatAuthenticationToken;
import com.zalmevel.teams.security.wechat.WechatOpenIDAuthenticationToken;
import com.zalmevel.teams.security.wechat.WechatPCAuthenticationToken;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.cas.web.CasAuthenticationFilter;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.util.StringUtils;

/**
 * The sign-in of the security chain. At the CAS callback address (weaver.cas.client.login.url) a
 * request with a loginType signs in through that channel: wechat, wechatOpenId (openId), wechatPC
 * (auth_code), dingding, feishu, fetion (appId, enterId, contactId, token), pcfetion, smsfetion
 * (phone), innerLogin (userid, tenantKey), third, teambition, openapi (etLoginToken) and andfx take
 * the channel's code (code or etLoginToken); any other request there, or a request with a service
 * ticket anywhere, signs in with the ticket (CAS). The credentials of a channel's token carry the
 * channel's mark, by which SecurityContextCache rebuilds the token. A sign-in gets a new ETEAMSID:
 * written as the cookie and kept as the request's attribute, under which the security context
 * repository stores the session.
 */
public class WeaverCasAuthenticationFilter extends CasAuthenticationFilter {

	/**
	 * The base of the Feishu user lookup. When unset it is empty, so the lookup address then
	 * starts with "/feishu/user".
	 */
	@Value("${weaver.cas.third.url:}")
	private String thirdUrl;

	/**
	 * Makes the parent filter save the signed-in context through the memcached repository.
	 */
	@Autowired
	public void setMemcachedSecurityContextRepository(MemcachedSecurityContextRepository repository) {
		setSecurityContextRepository(repository);
	}

	@Override
	public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response)
			throws AuthenticationException, IOException {
		AbstractAuthenticationToken channelToken = channelToken(request);
		Authentication result;
		// With no channel token, the parent's CAS path validates the service ticket.
		if (channelToken == null) {
			result = super.attemptAuthentication(request, response);
		} else {
			// Details are set before authenticating, so the providers see the request's details.
			channelToken.setDetails(authenticationDetailsSource.buildDetails(request));
			result = getAuthenticationManager().authenticate(channelToken);
		}
		// Only a TeamsUserDetails principal gets an ETEAMSID. A failed sign-in throws before this
		// point, and a null result from the parent sets nothing.
		if (result != null && result.getPrincipal() instanceof TeamsUserDetails) {
			TeamsUserDetails userDetails = (TeamsUserDetails) result.getPrincipal();
			// The id is built from the token's credentials, which for a channel carry its mark.
			String tokenId = SecurityCasUtils.generateTokenId(String.valueOf(result.getCredentials()), userDetails.findLoginType(),
					userDetails.getUser().getEmployeeId());
			// This must be set before the filter returns, because the repository reads it when it
			// saves the context after this sign-in.
			request.setAttribute(SecurityCasUtils.ETEAMSID, tokenId);
			SecurityCasUtils.writeEteamsId(response, tokenId);
		}
		return result;
	}

	private AbstractAuthenticationToken channelToken(HttpServletRequest request) {
		String loginType = request.getParameter("loginType");
		// etLoginToken wins over code when it has text; either may be null.
		String code = StringUtils.hasText(request.getParameter("etLoginToken")) ? request.getParameter("etLoginToken")
				: request.getParameter("code");
		// Without loginType the request goes the CAS way, and so does an unknown loginType
		// (default).
		if (loginType == null) {
			return null;
		}
		switch (loginType) {
			case "wechat":
				// wechat, wechatOpenId and innerLogin use the bare value as credentials, with no
				// mark.
				return new WechatAuthenticationToken(code, code);
			case "wechatOpenId":
				return new WechatOpenIDAuthenticationToken(request.getParameter("openId"), request.getParameter("openId"));
			case "wechatPC":
				String authCode = request.getParameter("auth_code");
				// wechatPC takes auth_code, not code or etLoginToken.
				return new WechatPCAuthenticationToken(authCode, marked(authCode, "_auth_code"));
			case "dingding":
				return new DingAuthenticationToken(code, marked(code, "_dingType"));
			case "feishu":
				// The Feishu user is looked up only when there is a code, and the code is
				// URL-encoded into the query.
				return new FeishuAuthenticationToken(code, marked(code, "_isFeishu"), null, code, !StringUtils.hasText(code) ? null
						: Utils.thirdLoginResult(thirdUrl + "/feishu/user?code=" + URLEncoder.encode(code, StandardCharsets.UTF_8), "feishu"));
			case "fetion":
				String token = request.getParameter("token");
				// fetion takes its own token parameter, not the shared code.
				return new FetionAuthenticationToken(token, marked(token, "_isFetion"), request.getParameter("appId"),
						request.getParameter("enterId"), request.getParameter("contactId"), token);
			case "pcfetion":
				return new PCFetionAuthenticationToken(code, marked(code, "_isPCFetion"));
			case "smsfetion":
				return new SmsFetionAuthenticationToken(code, marked(code, "_isSmsFetion"));
			case "innerLogin":
				return new InnerLoginAuthenticationToken(code, code);
			case "third":
				return new ThirdAuthenticationToken(code, marked(code, "_isThirdType"));
			case "teambition":
				return new TeambitionAuthenticationToken(code, marked(code, "_isTeambition"));
			case "openapi":
				return new OpenApiAuthenticationToken(code, marked(code, "_isOpenApi"));
			case "andfx":
				return new AndfxAuthenticationToken(code, marked(code, "_isandfx"));
			default:
				return null;
		}
	}

	/**
	 * The credentials of a channel's code: the code and the channel's mark; none without a code.
	 */
	private static String marked(String code, String mark) {
		// For example, "abc" with "_isFeishu" gives "abc_isFeishu". A null or blank code gives
		// null credentials.
		return StringUtils.hasText(code) ? code + mark : null;
	}
}
