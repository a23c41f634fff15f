/*
 * Sets up tenant, employee and workflow context for each HTTP request, chosen by URI prefix, and
 * tears it all down after the chain returns. Paths under /sapi/ and /papi/ take the tenant key,
 * employee id and eteamsId straight from request headers. Other paths fill the context from
 * TenantRpcContext. Paths outside /api/ first copy the tenant and employee headers into
 * TenantRpcContext as targets. Every request also gets the workflow headers and the main-thread
 * and sharding markers, which Dubbo consumer calls made from this thread rely on to forward the
 * tenant key.
 */
package com.zalmevel.framework.context.filter;

import com.zalmevel.common.base.inherit.E10ThreadLocalContainer;
import com.zalmevel.common.base.inherit.InheritThreadLocalContainer;
import com.zalmevel.common.base.inherit.MonitorSqlCache;
import com.zalmevel.common.cas.context.WeaverCasThreadLocal;
import com.zalmevel.common.util.threadlocal.WeaThreadLocalUtil;
import com.zalmevel.framework.context.WeaverCommonContext;
import com.zalmevel.framework.log4j2.container.MainThreadTagContainer;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.rpc.RpcContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Near the lowest precedence, so filters with a smaller order value run before this one.
 */
@Order(Integer.MAX_VALUE - 120)
@Configuration
public class HttpContextFilter extends OncePerRequestFilter {
    private static final Logger LOGGER_SHARDING = LoggerFactory.getLogger("sys.sharding.log");
    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
        try {
            // Stays true unless the /sapi/ or /papi/ branch fills the context from headers. While
            // true, the TenantRpcContext fallback below runs.
            boolean flag = true;
            String requestURI = request.getRequestURI();
            if (StringUtils.isNotEmpty(requestURI)) {
                // A missing header reaches the container, WeaverCommonContext and MDC as null.
                // Only the two TenantRpcContext targets are normalized to "".
                if(requestURI.startsWith("/sapi/") || requestURI.startsWith("/papi/")){
                    String tenantKey = request.getHeader("tenantKey");
                    String employeeId = request.getHeader("employeeId");
                    String eteamsId = request.getHeader("eteamsId");
                    InheritThreadLocalContainer.set(tenantKey);
                    WeaverCommonContext.setEmployeeId(employeeId);
                    WeaverCommonContext.getCommonContext().setCommonValues("eteamsId",eteamsId);
                    // For example, a request without a tenantKey header sets the target tenant key
                    // to "" rather than null.
                    TenantRpcContext.setTargetTenantKey(StringUtils.isEmpty(tenantKey) ? "" : tenantKey);
                    TenantRpcContext.setTargetEmployeeId(StringUtils.isEmpty(employeeId) ? "" : employeeId);
                    MDC.put("tenantKey", tenantKey);
                    MDC.put("employeeId", employeeId);
                    // Header-driven requests start with the CAS thread local removed.
                    WeaverCasThreadLocal.remove();
                    flag = false;
                }else if(!requestURI.startsWith("/api/")){
                    String tenantKey = request.getHeader("tenantKey");
                    String employeeId = request.getHeader("employeeId");
                    TenantRpcContext.setTargetTenantKey(StringUtils.isEmpty(tenantKey) ? "" : tenantKey);
                    TenantRpcContext.setTargetEmployeeId(StringUtils.isEmpty(employeeId) ? "" : employeeId);
                }
            }
            if(flag){
                // Any exception while reading TenantRpcContext is dropped, and the request
                // continues with whatever context was already set.
                try {
                    String tenantKey = TenantRpcContext.getTenantKey();
                    InheritThreadLocalContainer.set(tenantKey);
                    TenantRpcContext.setTargetTenantKey(StringUtils.isEmpty(tenantKey) ? "" : tenantKey);
                    WeaverCommonContext.setEmployeeId(TenantRpcContext.getEmployeeId());
                    WeaverCommonContext.getCommonContext().setCommonValues("eteamsId",TenantRpcContext.getEteamsId());
                }catch (Exception e){}

            }
            // The workflow headers are copied for every path. An absent header stores null.
            String requestId = request.getHeader("flowrequestid");
            String createTime = request.getHeader("flowcreatetime");
            String flowSpareType = request.getHeader("flowsparetype");
            WeaverCommonContext.setKeyWfcRequestId(requestId);
            WeaverCommonContext.setKeyWfcCreateTime(createTime);
            WeaverCommonContext.setKeyWfcSpareType(flowSpareType);
            // Set just before the chain, so that work done inside the request, including the Dubbo
            // consumer filter, sees this thread as a request thread.
            MainThreadTagContainer.isMainThread.set(true);
            MainThreadTagContainer.shardingHttpLog.set(true);
            filterChain.doFilter(request,response);
        }finally {
            // The finally block runs even when the chain throws, so a reused servlet thread never
            // keeps tenant, employee or workflow values from an earlier request.
            MainThreadTagContainer.isMainThread.remove();
            MainThreadTagContainer.shardingHttpLog.remove();
            InheritThreadLocalContainer.remove();
            E10ThreadLocalContainer.removeObject();
            RpcContext.getContext().remove("tenantKey");
            RpcContext.getContext().removeAttachment("tenantKey");
            RpcContext.getContext().remove("employeeId");
            RpcContext.getContext().removeAttachment("employeeId");
            RpcContext.getContext().remove("eteamsId");
            RpcContext.getContext().removeAttachment("eteamsId");
            // The workflow keys are removed only from the attachment map, not from the value map.
            RpcContext.getContext().removeAttachment("key_wfc_request_id");
            RpcContext.getContext().removeAttachment("key_wfc_create_time");
            RpcContext.getContext().removeAttachment("key_wfc_spare_type");
            WeaverCommonContext.getCommonContext().clearValues();
            MainThreadTagContainer.jobKeyThreadContext.remove();
            WeaThreadLocalUtil.clear();
            MonitorSqlCache.sqlThreadLocalCache.remove();
            MonitorSqlCache.tableMd5ThreadLocalCache.remove();
            MonitorSqlCache.sqlCacheFlag.remove();
        }
    }
}
