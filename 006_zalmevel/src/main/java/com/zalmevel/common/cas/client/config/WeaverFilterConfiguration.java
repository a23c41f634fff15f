/*
 * Registers this project's own servlet filters at fixed positions in the container's filter chain,
 * and switches off container registration for several other filter beans. Spring Boot adds every
 * Filter bean to the servlet chain by itself. Wrapping a filter in a FilterRegistrationBean
 * replaces that default, so the order values here decide where the two custom filters run. The
 * setEnabled(false) beans keep the listed filters out of the container chain while they stay
 * ordinary beans. Each registration method receives its filter by type, so a matching bean must
 * exist in the context.
 */
package com.zalmevel.common.cas.client.config;

import com.zalmevel.common.cas.client.filter.BasicCommonFilter;
import com.zalmevel.common.cas.client.filter.WeaverEteamsidCookieFilter;
import com.zalmevel.common.cas.client.logout.WeaverLogoutFilter;
import com.zalmevel.teams.security.monitor.WebStatFilter;

import org.jasig.cas.client.session.SingleSignOutFilter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.cas.web.CasAuthenticationFilter;
import org.springframework.security.web.context.SecurityContextPersistenceFilter;
import org.springframework.security.web.session.SessionManagementFilter;

/**
 * 修改FilterConfiguration默认的order，
 * 在spring提供的基础上增加自己的filter，规范order
 */
@Configuration
public class WeaverFilterConfiguration {
    /* ####################    以下做序号修正    ############################ */

    @Bean(name = "casWebStatFilter")
    public WebStatFilter webStatFilter() {
        // Declared as a bean named casWebStatFilter only; disableFilter8 below receives a
        // WebStatFilter and turns off its container registration.
        return new WebStatFilter();
    }

    @Bean(name = "basicCommonFilter")
    public BasicCommonFilter BasicCommonFilter() {
        return new BasicCommonFilter();
    }

    @Bean
    public FilterRegistrationBean filterOrder1(BasicCommonFilter filter) {
        FilterRegistrationBean registrationBean = new FilterRegistrationBean(filter);
        // Lower order values run earlier. At 90000 this filter runs after the cookie filter at
        // -109, so its finally-block cleanup happens only after the filters and handler behind it
        // return.
        registrationBean.setOrder(90000);
        return registrationBean;
    }

    @Bean(name = "weaverEteamsidCookieFilter")
    public WeaverEteamsidCookieFilter WeaverEteamsidCookieFilter() {
        return new WeaverEteamsidCookieFilter();
    }

    @Bean
    public FilterRegistrationBean filterOrder2(WeaverEteamsidCookieFilter filter) {
        FilterRegistrationBean registrationBean = new FilterRegistrationBean(filter);
        // -109 puts the cookie filter near the front of the chain, so its cookie renaming and
        // response wrapping are in place before filters with larger order values run.
        registrationBean.setOrder(-109);
        return registrationBean;
    }

    /* #############   禁用spring security提供的filter   #################### */


    @Bean
    public FilterRegistrationBean disableFilter4(SingleSignOutFilter filter) {
        FilterRegistrationBean registrationBean = new FilterRegistrationBean(filter);
        registrationBean.setFilter(filter);
        // A disabled registration keeps the filter as a bean that other code can still use, but
        // the container does not call it for requests.
        registrationBean.setEnabled(false);
        return registrationBean;
    }

    @Bean
    public FilterRegistrationBean disableFilter5(WeaverLogoutFilter filter) {
        FilterRegistrationBean registrationBean = new FilterRegistrationBean(filter);
        registrationBean.setFilter(filter);
        registrationBean.setEnabled(false);
        return registrationBean;
    }

    @Bean
    public FilterRegistrationBean disableFilter6(SecurityContextPersistenceFilter filter) {
        FilterRegistrationBean registrationBean = new FilterRegistrationBean(filter);
        registrationBean.setFilter(filter);
        registrationBean.setEnabled(false);
        return registrationBean;
    }

    @Bean
    public FilterRegistrationBean disableFilter8(WebStatFilter filter) {
        FilterRegistrationBean registrationBean = new FilterRegistrationBean(filter);
        registrationBean.setFilter(filter);
        registrationBean.setEnabled(false);
        return registrationBean;
    }

    /**
     * Created only when weaver.cas.client.enable is true or unset; the :true default makes a
     * missing property count as enabled.
     */
    @ConditionalOnExpression("${weaver.cas.client.enable:true}")
    @Bean
    public FilterRegistrationBean disableFilter9(CasAuthenticationFilter filter) {
        FilterRegistrationBean registrationBean = new FilterRegistrationBean(filter);
        registrationBean.setFilter(filter);
        registrationBean.setEnabled(false);
        return registrationBean;
    }

    @ConditionalOnExpression("${weaver.cas.client.enable:true}")
    @Bean
    public FilterRegistrationBean disableFilter10(SessionManagementFilter filter) {
        FilterRegistrationBean registrationBean = new FilterRegistrationBean(filter);
        registrationBean.setFilter(filter);
        registrationBean.setEnabled(false);
        return registrationBean;
    }
}
