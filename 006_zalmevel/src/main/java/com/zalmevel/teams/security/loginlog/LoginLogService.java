/*
 * Maps a sign-in's channel or user agent to the names of a LoginTerminal and a LoginFrom, and
 * reads the account of the current CAS sign-in. Failed sign-ins are written as one warning line
 * each to the logger named loginlog. The explicit loginChannel argument wins; only when it is null
 * does channelOf read the channel from the signed-in user's details. The request-based failure
 * overloads take the client and IP from the request and delegate to the field-based one.
 */
package com.zalmevel.teams.security.loginlog;

import com.zalmevel.common.cas.client.exception.CasLoginException;
import com.zalmevel.common.cas.client.third.ThirdLoginDetail;
import com.zalmevel.common.cas.client.third.ThirdLoginReqParam;
import com.zalmevel.teams.base.loginlog.LoginFrom;
import com.zalmevel.teams.base.loginlog.LoginTerminal;
import com.zalmevel.teams.client.ClientInfo;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.security.cas.IpUtil;
import com.zalmevel.teams.security.cas.TeamsUserDetails;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.cas.authentication.CasAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

/**
 * The sign-in log: where a sign-in came from (LoginFrom) and on which terminal (LoginTerminal),
 * and the failed sign-ins, written to the log "loginlog".
 */
@Service
public class LoginLogService {

    private static final Logger loginLog = LoggerFactory.getLogger("loginlog");

    /**
     * The terminal of a login channel (ebridge_dd: DingDing, ...); without one, that of the
     * user agent (wxwork, dingtalk, lark/feishu, micromessenger); else E10.
     */
    public String getLoginTerminal(String loginChannel, Authentication authentication, String userAgent, Map<String, String> otherParams) {
        // An explicit channel, even one the switch does not know, takes precedence over the user's
        // stored channel.
        String channel = loginChannel != null ? loginChannel : channelOf(authentication);
        // This guard is needed because a switch on a null String throws NullPointerException.
        if (channel != null) {
            switch (channel) {
                case "ebridge_wework": return LoginTerminal.EnterpriseWeChat.name();
                case "ebridge_dd": return LoginTerminal.DingDing.name();
                case "ebridge_fs": return LoginTerminal.FeiShu.name();
                case "ebridge_mp": return LoginTerminal.WeChatServiceAccount.name();
                case "ebridge_dg": return LoginTerminal.DING_TALK.name();
                case "ebridge_yzj": return LoginTerminal.YUNZHIJIA.name();
                case "ebridge_wl": return LoginTerminal.WELINK.name();
                case "ebridge_hfx": return LoginTerminal.HIFEIXIN.name();
                case "ebridge_wxma": return LoginTerminal.WECHAT_MINI_PROGRAM.name();
                // Unknown channels fall through to the user-agent checks below.
                default:
            }
        }
        // Lower-casing makes the checks case-insensitive; a missing user agent matches nothing and
        // gives E10.
        String ua = userAgent == null ? "" : userAgent.toLowerCase();
        // Order matters: a user agent that contains both wxwork and micromessenger is caught here
        // first, e.g. "... MicroMessenger/8.0 wxwork/4.0" gives EnterpriseWeChat, not WE_CHAT.
        if (ua.contains("wxwork")) {
            return LoginTerminal.EnterpriseWeChat.name();
        } else if (ua.contains("dingtalk")) {
            return LoginTerminal.DingDing.name();
        } else if (ua.contains("lark") || ua.contains("feishu")) {
            return LoginTerminal.FeiShu.name();
        } else if (ua.contains("micromessenger")) {
            return LoginTerminal.WE_CHAT.name();
        }
        return LoginTerminal.E10.name();
    }

    /**
     * unifiedAuth / unifiedAuthCenter for the unified authentication channels, cloudBridge for the
     * cloud bridge's (ebridge_*), openApi for the open platform's, else universalLogin.
     */
    public String getLoginFrom(String loginChannel, Authentication authentication, Map<String, String> otherParams) {
        String channel = loginChannel != null ? loginChannel : channelOf(authentication);
        // The unified-auth channels are matched exactly and before the prefix test, and "openapi"
        // alone ignores case. For example, ebridge_dd gives cloudBridge and a null channel gives
        // universalLogin.
        if ("intunifyauth_unifiedauth".equals(channel)) {
            return LoginFrom.unifiedAuth.name();
        } else if ("intunifyauth_unifiedauthcenter".equals(channel)) {
            return LoginFrom.unifiedAuthCenter.name();
        } else if (channel != null && channel.startsWith("ebridge")) {
            return LoginFrom.cloudBridge.name();
        } else if ("openapi".equalsIgnoreCase(channel)) {
            return LoginFrom.openApi.name();
        }
        return LoginFrom.universalLogin.name();
    }

    /**
     * The account the user signed in with on this thread's sign-in (the passport's "account"),
     * or null.
     */
    public String getCurrentLoginAccount(Long userId) {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // Only CAS sign-ins carry passport attributes; channel tokens and an empty context give
        // null.
        if (!(authentication instanceof CasAuthenticationToken)) {
            return null;
        }
        Map<String, Object> attributes = ((CasAuthenticationToken) authentication).getAssertion().getPrincipal().getAttributes();
        Object account = attributes.get("account");
        // The ids are compared as strings, so a Long 42 matches a userId attribute of either 42 or
        // "42". The account is returned only when it belongs to the given user.
        return account != null && String.valueOf(userId).equals(String.valueOf(attributes.get("userId"))) ? account.toString() : null;
    }

    public void createLoginFailLog(ThirdLoginDetail detail, ClientInfo clientInfo, SimpleEmployee otherParams, Long userId,
            String loginFrom, String loginTerminal, String ip, String tenantKey, Long employeeId) {
        // A null clientInfo or otherParams prints as null; detail must not be null.
        loginLog.warn("login failed [tenantKey]{} [employeeId]{} [userId]{} [ip]{} [client]{} [from]{} [terminal]{} [channel]{} [reason]{}",
                tenantKey, employeeId, userId, ip, clientInfo == null ? null : clientInfo.getClient(), loginFrom, loginTerminal,
                otherParams == null ? null : otherParams.getLoginChannel(), detail.getErrorMsg());
    }

    public void createLoginFailLogByException(CasLoginException e, ClientInfo clientInfo, SimpleEmployee otherParams, Long userId,
            String loginFrom, String loginTerminal, String ip, String tenantKey, Long employeeId) {
        // Wraps the exception's message as the failure reason.
        createLoginFailLog(new ThirdLoginDetail(e.getMsg()), clientInfo, otherParams, userId, loginFrom, loginTerminal, ip, tenantKey, employeeId);
    }

    public void createLoginFailLog(ThirdLoginDetail detail, HttpServletRequest request, ThirdLoginReqParam param) {
        // A bare SimpleEmployee only carries the login channel for the log line.
        SimpleEmployee channel = new SimpleEmployee();
        channel.setLoginChannel(param.getLoginChannel());
        // The login source is fixed to cloudBridge here; a missing terminal logs as null.
        createLoginFailLog(detail, ClientInfo.obtainClient(request), channel, param.getUserId(), LoginFrom.cloudBridge.name(),
                param.getLoginTerminal() == null ? null : param.getLoginTerminal().name(), IpUtil.getRemoteHost(request),
                param.getTenantKey(), param.getEmployeeId());
    }

    public void createLoginFailLogByException(CasLoginException e, HttpServletRequest request, ThirdLoginReqParam param) {
        createLoginFailLog(new ThirdLoginDetail(e.getMsg()), request, param);
    }

    private String channelOf(Authentication authentication) {
        // Only TeamsUserDetails principals carry a channel; any other principal, or no
        // authentication, gives null.
        if (authentication != null && authentication.getPrincipal() instanceof TeamsUserDetails) {
            return ((TeamsUserDetails) authentication.getPrincipal()).getUser().getLoginChannel();
        }
        return null;
    }
}
