/*
 * Defines the client-side CAS beans. The service properties and ticket validator are passed into
 * the CAS authentication provider. An entry point sends unauthenticated users to the CAS login
 * page. Also defined are the single sign-out and logout filters, a security context filter backed
 * by the injected repository, login success and failure handlers, and the strategy used for
 * invalid sessions. URLs are built by plain concatenation of prefixes from the injected
 * properties, so a prefix with a trailing slash produces a doubled slash.
 */
package com.zalmevel.common.cas.client.config;

import com.zalmevel.common.cas.client.cache.MemcachedSecurityContextRepository;
import com.zalmevel.common.cas.client.logout.CasUrlLogoutSuccessHandler;
import com.zalmevel.common.cas.client.logout.MemcachedLogoutHandler;
import com.zalmevel.common.cas.client.logout.WeaverLogoutFilter;
import com.zalmevel.common.cas.client.properties.WeaverCasProperties;
import com.zalmevel.common.cas.client.provider.WeaverCasAuthenticationProvider;
import com.zalmevel.common.cas.client.redirect.WeaverCasAuthenticationEntryPoint;
import com.zalmevel.common.cas.client.validate.WeaverCas20ServiceTicketValidator;
import com.zalmevel.teams.security.StringUtils;
import com.zalmevel.teams.security.authentication.TeamsAuthenticationFailureHandler;
import com.zalmevel.teams.security.login.LoginSuccessHandler;
import com.zalmevel.teams.security.login.LoginSuccessRedirect;
import com.zalmevel.teams.security.session.TeamsInvalidSessionStrategy;

import org.jasig.cas.client.session.SingleSignOutFilter;
import org.jasig.cas.client.validation.Cas20ServiceTicketValidator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.cas.ServiceProperties;
import org.springframework.security.cas.authentication.CasAssertionAuthenticationToken;
import org.springframework.security.core.userdetails.AuthenticationUserDetailsService;
import org.springframework.security.web.context.SecurityContextPersistenceFilter;

@Configuration
public class WeaverCasConfiguration {

	private static final Logger logger = LoggerFactory.getLogger(WeaverCasConfiguration.class);

	@Autowired
	private WeaverCasProperties casProperties; // CAS相关配置

	@Autowired
	private MemcachedSecurityContextRepository securityContextRepository;

	/**
	 * Defaults to the empty string when the property is missing, which selects the first branch of
	 * teamsInvalidSessionStrategy.
	 */
	@Value("${weaver.cas.logout.redirect.url:}")
	private String logoutRedirectUrl;

	/**
	 * 验证服务
	 */

	@Bean
	public ServiceProperties serviceProperties() {
		ServiceProperties serviceProperties = new ServiceProperties();
		// The client prefix is the service URL that tickets are issued for. Setting
		// authenticate-all-artifacts makes Spring Security's CAS support validate a ticket on any
		// request that carries one, not only on the service URL.
		serviceProperties.setService(casProperties.getCasClientPrefix());
		serviceProperties.setAuthenticateAllArtifacts(true);
		return serviceProperties;
	}

	@Bean
	public Cas20ServiceTicketValidator cas20ServiceTicketValidator() {
		// With a passport prefix P, tickets are validated against P/papi/passport.
		String passportValidateUrl = casProperties.getSecondPassportUrl() + "/papi/passport";
		logger.info("########## cas20ServiceTicketValidator init [url]{}", passportValidateUrl);
		Cas20ServiceTicketValidator validator = new WeaverCas20ServiceTicketValidator(passportValidateUrl);
		// 加上编码。
		validator.setEncoding("UTF-8");
		return validator;
	}

	@Bean("cas_SingleSignOutFilter")
	public SingleSignOutFilter singleSignOutFilter() {
		SingleSignOutFilter outFilter = new SingleSignOutFilter();
		// The filter ignores servlet init-parameters and takes its configuration only from what is
		// set on the object.
		outFilter.setIgnoreInitConfiguration(true);
		return outFilter;
	}

	@Bean("cas_WeaverLogoutFilter")
	public WeaverLogoutFilter logoutFilter(CasUrlLogoutSuccessHandler urlLogoutSuccessHandler,
			MemcachedLogoutHandler memcachedLogoutHandler) {
		StringBuilder logoutRedirectPath = new StringBuilder();
		logoutRedirectPath.append(casProperties.getCasServerPrefix()).append(casProperties.getCasServerLogoutUrl()).append("?service=")
				.append(casProperties.getCasClientPrefix());
		// Spring passes in the two handler beans declared just below as method parameters.
		WeaverLogoutFilter logoutFilter = new WeaverLogoutFilter(urlLogoutSuccessHandler, memcachedLogoutHandler);
		return logoutFilter;
	}

	@Bean
	public MemcachedLogoutHandler memcachedLogoutHandler() {
		return new MemcachedLogoutHandler();
	}

	@Bean
	public CasUrlLogoutSuccessHandler casUrlLogoutSuccessHandler() {
		return new CasUrlLogoutSuccessHandler();
	}

	// 配置provider

	@Bean("casProvider")
	public WeaverCasAuthenticationProvider casAuthenticationProvider(AuthenticationUserDetailsService<CasAssertionAuthenticationToken> userDetailsService) {
		WeaverCasAuthenticationProvider provider = new WeaverCasAuthenticationProvider();
		provider.setKey("casProvider");
		// In a @Configuration class these direct calls go through Spring's proxy and return the
		// singleton beans declared above, not new objects.
		provider.setServiceProperties(serviceProperties());
		provider.setTicketValidator(cas20ServiceTicketValidator());
		provider.setAuthenticationUserDetailsService(userDetailsService);
		return provider;
	}

	@Bean
	public SecurityContextPersistenceFilter securityContextPersistenceFilter() {
		// Loads the security context from the injected repository at the start of each request and
		// saves it back at the end, so authentication is kept in that repository between requests.
		SecurityContextPersistenceFilter securityContextFilter = new SecurityContextPersistenceFilter(
				securityContextRepository);
		return securityContextFilter;
	}

	@Bean("cas_WeaverCasAuthenticationEntryPoint")
	public WeaverCasAuthenticationEntryPoint casAuthenticationEntryPoint() {
		WeaverCasAuthenticationEntryPoint entryPoint = new WeaverCasAuthenticationEntryPoint();
		// Example: server prefix P with login path /login gives P/login.
		entryPoint.setLoginUrl(casProperties.getCasServerPrefix() + casProperties.getCasServerLoginUrl());
		return entryPoint;
	}

	@Bean
	public LoginSuccessHandler loginSuccessHandler(LoginSuccessRedirect loginSuccessRedirect) {
		LoginSuccessHandler loginSuccessHandler = new LoginSuccessHandler();
		loginSuccessHandler.setRedirectStrategy(loginSuccessRedirect);
		// The handler goes to its default target URL through the injected redirect strategy
		// instead of returning to a saved request.
		loginSuccessHandler.setAlwaysUseDefaultTargetUrl(true);
		return loginSuccessHandler;
	}

	@Bean
	public LoginSuccessRedirect loginSuccessRedirect() {
		return new LoginSuccessRedirect();
	}

	@Bean
	public TeamsAuthenticationFailureHandler teamsWechatOpenIDAuthenticationFailureHandler() {
		TeamsAuthenticationFailureHandler teamsAuthenticationFailureHandler = new TeamsAuthenticationFailureHandler();
		// The redirect URL ends in an empty `openId=` parameter, left open for a value to follow.
		// Failures otherwise go to the CAS server's /login page.
		teamsAuthenticationFailureHandler.setDefaultRederictUrl(
				casProperties.getCasServerPrefix() + "/bindService?openId=");
		teamsAuthenticationFailureHandler.setDefaultFailureUrl(casProperties.getCasServerPrefix() + "/login");
		return teamsAuthenticationFailureHandler;
	}

	@Bean
	public TeamsInvalidSessionStrategy teamsInvalidSessionStrategy() {
		logger.error("########### teamsInvalidSessionStrategy init [logoutRedirectUrl]{}", logoutRedirectUrl);
		// With the property unset and server prefix P, the target is P/login. With the property
		// set to Q, the target is Q/login and the server prefix is not used.
		if (StringUtils.isEmpty(logoutRedirectUrl)) {
			return new TeamsInvalidSessionStrategy(casProperties.getCasServerPrefix() + "/login");
		} else {
			// 跳转到统一登录页
			return new TeamsInvalidSessionStrategy(logoutRedirectUrl + "/login");
		}
	}

}
