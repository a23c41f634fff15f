/*
 * Builds per-request thread-local state from request headers, passes the request on, and always
 * clears that state afterwards. Header values go into a fresh BasicCommonInfo. The current tenant
 * key is copied into an inheritable thread local so threads started during the request can read
 * it. The finally block removes both, together with the CAS thread local and the Spring Security
 * context, because servlet containers reuse threads and leftover values would otherwise reach the
 * next request on the same thread.
 */
package com.zalmevel.common.cas.client.filter;

import com.zalmevel.common.cas.context.BasicCommonContext;
import com.zalmevel.common.cas.context.WeaverCasThreadLocal;
import com.zalmevel.framework.log4j2.container.InheritableThreadLocalContainer;
import com.zalmevel.teams.security.context.TenantContext;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.util.StringUtils;

/**
 * 基础filter
 */
public class BasicCommonFilter implements Filter {

    private static final Logger logger = LoggerFactory.getLogger(BasicCommonFilter.class);

    private static final String TIMEZONE_KEY = "timezoneoffset";

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        HttpServletResponse response = (HttpServletResponse) servletResponse;

        // 从request header中获取时区(timezoneoffset)等基础信息
        try {
            /**
             * 重新覆盖BasicCommonInfo信息
             */
            BasicCommonContext.removeBasicCommonInfo();
            // Any info left on this thread by an earlier request was removed just above, so the
            // info is rebuilt from this request's headers alone; a missing timezoneoffset header
            // is stored as null.
            BasicCommonContext.BasicCommonInfo commonInfo = new BasicCommonContext.BasicCommonInfo();
            commonInfo.setTimezone(request.getHeader(TIMEZONE_KEY));
            String enableTrans = request.getHeader("enableTrans");
            String routePath = request.getHeader("routePath");
            // Absent or empty headers get defaults: enableTrans becomes "0" and routePath the
            // empty string, so these two fields are not null once this step completes.
            commonInfo.setEnableTrans(StringUtils.isEmpty(enableTrans) ? "0" : enableTrans);
            commonInfo.setRoutePath(StringUtils.isEmpty(routePath) ? "" : routePath);
            BasicCommonContext.setBasicCommonInfo(commonInfo);
        } catch (Exception e) {
            // Setup failures are only logged; the request still goes down the chain, without the
            // info.
            logger.error("############### BasicCommonFilter set timezone error...", e);
        }
        try {
            /**
             * 使用InheritableThreadLocalContainer底层InheritableThreadLocal保证子线程中能获取到tenantkey
             */
            if (!StringUtils.isEmpty(TenantContext.getCurrentTenantKey())) {
                // Set only when a tenant key is present; otherwise nothing is stored for this
                // request.
                InheritableThreadLocalContainer.INHERITABLE_TENANT_KEY.set(TenantContext.getCurrentTenantKey());
            }
        } catch (Exception e) {
            logger.error("########### InheritableThreadLocalContainer error...", e);
        }

        try {
            // Cleanup sits in finally, so it also runs when a later filter or the handler throws.
            filterChain.doFilter(request, response);
        } finally {
            // 清空ThreadLocal变量回收
            BasicCommonContext.removeBasicCommonInfo();
            InheritableThreadLocalContainer.INHERITABLE_TENANT_KEY.remove();
            WeaverCasThreadLocal.remove();
            SecurityContextHolder.clearContext();
        }
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

    }

    @Override
    public void destroy() {

    }
}
