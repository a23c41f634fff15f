/*
 * Captures, for each tagged request, the values held by several thread-bound contexts at two
 * points, filling two maps that tests read once the request returns. One instance does both jobs.
 * As a filter ordered first, it wraps the whole chain and records after the chain returns. As an
 * interceptor it registers itself last and records in preHandle. Both points call the same
 * snapshot method, so a test can compare what the contexts held during handling with what remains
 * on the thread afterwards.
 */
package com.zalmevel.app.context;

import com.zalmevel.common.base.inherit.InheritThreadLocalContainer;
import com.zalmevel.common.util.context.EntranceContext;
import com.zalmevel.framework.context.WeaverCommonContext;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.DispatcherType;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.MDC;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Test probe for 010's request context: what the per-thread contexts hold while a request is handled
 * (an interceptor that runs after the program's) and once it has left every filter (the outermost
 * filter). It records only requests with the header {@value #HEADER}, under that header's value.
 */
@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
public class ContextProbe extends OncePerRequestFilter implements WebMvcConfigurer, HandlerInterceptor {

    public static final String HEADER = "context-probe";

    /**
     * Keyed by the header value, and concurrent because requests are handled on several server
     * threads at once. A repeated header value overwrites the earlier snapshot.
     */
    public final Map<String, Map<String, String>> during = new ConcurrentHashMap<>();

    public final Map<String, Map<String, String>> after = new ConcurrentHashMap<>();

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain) throws ServletException, IOException {
        try {
            chain.doFilter(request, response);
        } finally {
            // Recording in finally takes the snapshot even when the chain throws, and only after
            // every inner filter has returned.
            if (request.getHeader(HEADER) != null) {
                after.put(request.getHeader(HEADER), snapshot());
            }
        }
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // The instance registers itself as its own interceptor at the lowest precedence, so it
        // runs after the application's interceptors.
        registry.addInterceptor(this).order(Ordered.LOWEST_PRECEDENCE);
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Only the original dispatch is recorded, so an error or forward dispatch of the same
        // request cannot overwrite its snapshot.
        if (request.getHeader(HEADER) != null && request.getDispatcherType() == DispatcherType.REQUEST) {
            during.put(request.getHeader(HEADER), snapshot());
        }
        // Returns true in every case, so the probe never stops a request.
        return true;
    }

    /**
     * Reads each context's current value on the calling thread. Absent values are stored as null,
     * which HashMap allows.
     */
    static Map<String, String> snapshot() {
        Map<String, String> values = new HashMap<>();
        values.put("tenant", TenantRpcContext.getTenantKey());
        values.put("employee", TenantRpcContext.getEmployeeId());
        values.put("inheritedTenant", InheritThreadLocalContainer.get());
        values.put("mdcTenant", MDC.get("tenantKey"));
        values.put("mdcEmployee", MDC.get("employeeId"));
        values.put("flowRequestId", WeaverCommonContext.getCommonContext().getKeyWfcRequestId());
        values.put("entrance", EntranceContext.get());
        return values;
    }
}
