/*
 * Wires Spring Security for CAS single sign-on plus a set of extra login providers, and is active
 * unless `weaver.cas.client.enable` is set to false. Most filters, providers and the context
 * repository are looked up by bean name from the application context and cast to their concrete
 * types. The HTTP chain keeps its security context in Memcached rather than the HTTP session. The
 * CAS filter authenticates against the manager built from the overridden
 * `configure(AuthenticationManagerBuilder)`, which holds fourteen providers. Paths from
 * `CasFilterStatic` and an optional comma-separated whitelist skip the chain entirely.
 */
package com.zalmevel.common.cas.client;

import com.zalmevel.common.cas.client.cache.MemcachedSecurityContextRepository;
import com.zalmevel.common.cas.client.config.CasFilterStatic;
import com.zalmevel.common.cas.client.filter.WeaverCasAuthenticationFilter;
import com.zalmevel.common.cas.client.logout.WeaverLogoutFilter;
import com.zalmevel.common.cas.client.properties.WeaverCasProperties;
import com.zalmevel.common.cas.client.provider.WeaverCasAuthenticationProvider;
import com.zalmevel.common.cas.client.redirect.WeaverCasAuthenticationEntryPoint;
import com.zalmevel.teams.security.andfx.AndfxAuthenticationProvider;
import com.zalmevel.teams.security.authentication.TeamsAuthenticationFailureHandler;
import com.zalmevel.teams.security.cas.CasAuthenticationDetailsSource;
import com.zalmevel.teams.security.dingding.DingAuthenticationProvider;
import com.zalmevel.teams.security.feishu.FeishuAuthenticationProvider;
import com.zalmevel.teams.security.fetion.FetionAuthenticationProvider;
import com.zalmevel.teams.security.innerLogin.InnerLoginAuthenticationProvider;
import com.zalmevel.teams.security.login.LoginSuccessHandler;
import com.zalmevel.teams.security.monitor.WebStatFilter;
import com.zalmevel.teams.security.openapi.OpenApiAuthenticationProvider;
import com.zalmevel.teams.security.pcfetion.PCFetionAuthenticationProvider;
import com.zalmevel.teams.security.session.TeamsInvalidSessionStrategy;
import com.zalmevel.teams.security.session.TeamsSessionManagementFilter;
import com.zalmevel.teams.security.smsfetion.SmsFetionAuthenticationProvider;
import com.zalmevel.teams.security.teambition.TeambitionAuthenticationProvider;
import com.zalmevel.teams.security.thirdApplication.ThirdAuthenticationProvider;
import com.zalmevel.teams.security.wechat.WechatAuthenticationProvider;
import com.zalmevel.teams.security.wechat.WechatOpenIDAuthenticationProvider;
import com.zalmevel.teams.security.wechat.WechatPCAuthenticationProvider;

import java.util.Optional;

import org.jasig.cas.client.session.SingleSignOutFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.annotation.Order;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.cas.ServiceProperties;
import org.springframework.security.cas.web.CasAuthenticationFilter;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.web.access.intercept.FilterSecurityInterceptor;
import org.springframework.security.web.authentication.logout.LogoutFilter;
import org.springframework.security.web.session.SessionManagementFilter;

@ConditionalOnExpression("${weaver.cas.client.enable:true}")
@Configuration
@EnableWebSecurity
public class WeaverWebSecurityConfig extends WebSecurityConfigurerAdapter {
	private final static Logger logger = LoggerFactory.getLogger(WeaverWebSecurityConfig.class);

	/**
	 * The `#{null}` default leaves this null when the property is absent, so no whitelist patterns
	 * are added.
	 */
	@Value("${weaver.cas.client.url.whitelist:#{null}}")
	private String moduleWhiteList;

	@Override
	protected void configure(HttpSecurity http) throws Exception {
		// With frame options disabled, no X-Frame-Options header is sent. With CSRF disabled,
		// state-changing requests need no token.
		http.headers().frameOptions().disable();
		http.csrf().disable();

		// Only the exact path "/" is open here; every other request needs authentication unless
		// `configure(WebSecurity)` excludes it from the chain.
		http.authorizeRequests().antMatchers("/").permitAll().anyRequest().authenticated();
		
		http.logout().permitAll();

		// Each bean lookup is by name with a cast, so a missing name or a bean of another type
		// makes configuration fail at startup.
		final WeaverCasAuthenticationEntryPoint entryPoint = 
				(WeaverCasAuthenticationEntryPoint) this.getApplicationContext().getBean("cas_WeaverCasAuthenticationEntryPoint");
		CasAuthenticationFilter casAuthenticationFilter = (CasAuthenticationFilter) this.getApplicationContext().getBean("cas_CasAuthenticationFilter");
		// This sets the details source on the shared filter bean itself, so every user of that
		// bean sees it.
		casAuthenticationFilter.setAuthenticationDetailsSource(new CasAuthenticationDetailsSource());
		SessionManagementFilter sessionManagementFilter = (SessionManagementFilter) this.getApplicationContext()
				.getBean("cas_SessionManagementFilter");
		SingleSignOutFilter singleSignOutFilter = (SingleSignOutFilter) this.getApplicationContext()
				.getBean("cas_SingleSignOutFilter");
		WeaverLogoutFilter weaverLogoutFilter = (WeaverLogoutFilter) this.getApplicationContext()
				.getBean("cas_WeaverLogoutFilter");
		
		WebStatFilter webStatFilter = (WebStatFilter) this.getApplicationContext().getBean("casWebStatFilter");
		
		// Registering this repository makes each request load and store its `SecurityContext`
		// through it instead of the default session-based repository.
		MemcachedSecurityContextRepository securityContextRepository = (MemcachedSecurityContextRepository) this.getApplicationContext().getBean("cas_MemcachedSecurityContextRepository");
		http.securityContext().securityContextRepository(securityContextRepository);
		
		// `addFilter` places the CAS and session filters at their standard positions. The custom
		// logout filter runs ahead of Spring's `LogoutFilter`. Single sign-out runs before ticket
		// validation, so logout callbacks are handled first. The stat filter runs after
		// `FilterSecurityInterceptor`, so it only sees requests that passed authorization.
		http.exceptionHandling().authenticationEntryPoint(entryPoint).and()
				.addFilter(casAuthenticationFilter).addFilter(sessionManagementFilter)
				.addFilterBefore(weaverLogoutFilter, LogoutFilter.class)
				.addFilterBefore(singleSignOutFilter, CasAuthenticationFilter.class)
				.addFilterAfter(webStatFilter, FilterSecurityInterceptor.class);
	}

	/**
	 * Called through autowiring with the shared builder; it adds the same "casProvider" bean that
	 * the local builder below also registers.
	 */
	@Autowired
	public void configureGlobal(AuthenticationManagerBuilder auth) throws Exception {
		AuthenticationProvider authenticationProvider = (AuthenticationProvider) this
				.getApplicationContext().getBean("casProvider");

		auth.authenticationProvider(authenticationProvider);
	}

	@Override
	public void configure(WebSecurity web) throws Exception {
		// Ignored patterns bypass the whole security filter chain, not just authorization, so no
		// security context is loaded for them.
		final String[]  filter = CasFilterStatic.getAllFilters();
		web.ignoring().antMatchers(filter);
		
		// Whitelist entries are used exactly as split on commas, without trimming, so a space
		// after a comma becomes part of the next pattern.
		Optional.ofNullable(moduleWhiteList)
				.ifPresent(s -> {
					logger.info("######### add module custom url whiteList:{}", moduleWhiteList);
					web.ignoring().antMatchers(s.split(","));
				});
	}

	/**
	 * The manager built from these providers tries them in registration order. The first provider
	 * that supports the token type and returns a result decides the authentication, so moving a
	 * provider can change which one handles a shared token type.
	 */
	@Override
	protected void configure(AuthenticationManagerBuilder auth) throws Exception {
		WeaverCasAuthenticationProvider weaverCasAuthenticationProvider = (WeaverCasAuthenticationProvider) this
				.getApplicationContext().getBean("casProvider");
		WechatAuthenticationProvider wechatAuthenticationProvider = (WechatAuthenticationProvider) this
				.getApplicationContext().getBean("cas_WechatAuthenticationProvider");
		WechatPCAuthenticationProvider wechatPCAuthenticationProvider = (WechatPCAuthenticationProvider) this
				.getApplicationContext().getBean("cas_WechatPCAuthenticationProvider");
		FeishuAuthenticationProvider feishuAuthenticationProvider = (FeishuAuthenticationProvider) this
				.getApplicationContext().getBean("cas_FeishuAuthenticationProvider");
		FetionAuthenticationProvider fetionAuthenticationProvider = (FetionAuthenticationProvider) this
				.getApplicationContext().getBean("cas_FetionAuthenticationProvider");
		WechatOpenIDAuthenticationProvider wechatOpenIDAuthenticationProvider = (WechatOpenIDAuthenticationProvider) this
				.getApplicationContext().getBean("cas_WechatOpenIDAuthenticationProvider");
		DingAuthenticationProvider dingAuthenticationProvider = (DingAuthenticationProvider) this
				.getApplicationContext().getBean("cas_DingAuthenticationProvider");
		
		ThirdAuthenticationProvider thirdAuthenticationProvider = (ThirdAuthenticationProvider) this
				.getApplicationContext().getBean("cas_ThirdAuthenticationProvider");
		
		TeambitionAuthenticationProvider teambitionAuthenticationProvider = (TeambitionAuthenticationProvider) this
				.getApplicationContext().getBean("cas_TeambitionAuthenticationProvider");
		
		OpenApiAuthenticationProvider openApiAuthenticationProvider = (OpenApiAuthenticationProvider) this
				.getApplicationContext().getBean("cas_OpenApiAuthenticationProvider");
		PCFetionAuthenticationProvider pcFetionAuthenticationProvider = (PCFetionAuthenticationProvider) this
				.getApplicationContext().getBean("cas_PCFetionAuthenticationProvider");
		SmsFetionAuthenticationProvider smsFetionAuthenticationProvider = (SmsFetionAuthenticationProvider) this
				.getApplicationContext().getBean("cas_SmsFetionAuthenticationProvider");
		
		InnerLoginAuthenticationProvider innerLoginAuthenticationProvider = (InnerLoginAuthenticationProvider) this
				.getApplicationContext().getBean("cas_InnerLoginAuthenticationProvider");
		
		AndfxAuthenticationProvider andfxAuthenticationProvider = (AndfxAuthenticationProvider) this
				.getApplicationContext().getBean("cas_AndfxAuthenticationProvider");
		
		auth.authenticationProvider(weaverCasAuthenticationProvider);
		auth.authenticationProvider(wechatAuthenticationProvider);
		auth.authenticationProvider(wechatPCAuthenticationProvider);
		auth.authenticationProvider(feishuAuthenticationProvider);
		auth.authenticationProvider(fetionAuthenticationProvider);
		auth.authenticationProvider(wechatOpenIDAuthenticationProvider);
		auth.authenticationProvider(dingAuthenticationProvider);
		auth.authenticationProvider(thirdAuthenticationProvider);
		auth.authenticationProvider(teambitionAuthenticationProvider);
		auth.authenticationProvider(openApiAuthenticationProvider);
		auth.authenticationProvider(pcFetionAuthenticationProvider);
		auth.authenticationProvider(smsFetionAuthenticationProvider);
		auth.authenticationProvider(innerLoginAuthenticationProvider);
		auth.authenticationProvider(andfxAuthenticationProvider);
		
	}

	@Order(1)
	@Primary
	@Bean("cas_CasAuthenticationFilter")
	public CasAuthenticationFilter casAuthenticationFilter(final ServiceProperties properties,
			WeaverCasProperties casProperties, LoginSuccessHandler loginSuccessHandler,
			TeamsAuthenticationFailureHandler failureHandler) throws Exception {
		final CasAuthenticationFilter casAuthenticationFilter = new WeaverCasAuthenticationFilter();
		casAuthenticationFilter.setServiceProperties(properties);
		// Only requests to the configured client login URL are processed as ticket validations by
		// this filter.
		casAuthenticationFilter.setFilterProcessesUrl(casProperties.getCasClientLoginUrl());

		// `authenticationManager()` builds from the overridden
		// `configure(AuthenticationManagerBuilder)`, so tickets reach the fourteen providers
		// registered there.
		casAuthenticationFilter.setAuthenticationManager(this.authenticationManager());
		casAuthenticationFilter.setAuthenticationSuccessHandler(loginSuccessHandler);
		casAuthenticationFilter.setAuthenticationFailureHandler(failureHandler);

		return casAuthenticationFilter;
	}

	@Order(1)
	@Primary
	@Bean("cas_SessionManagementFilter")
	public SessionManagementFilter sessionManagementFilter(TeamsInvalidSessionStrategy teamsInvalidSessionStrategy,
			MemcachedSecurityContextRepository memcachedSecurityContextRepository) {
		// The session filter is given a Memcached-backed context repository, so its session checks
		// read the same kind of store the HTTP chain uses for the security context.
		SessionManagementFilter sessionManagementFilter = new TeamsSessionManagementFilter(
				memcachedSecurityContextRepository);
		sessionManagementFilter.setInvalidSessionStrategy(teamsInvalidSessionStrategy);
		return sessionManagementFilter;
	}

}
