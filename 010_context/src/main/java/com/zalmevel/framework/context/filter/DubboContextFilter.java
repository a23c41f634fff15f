/*
 * Copies request context across Dubbo calls on both the consumer and the provider side. On the
 * consumer side it decides from thread markers whether the inherited tenant key is kept, and it
 * writes the workflow keys and the SQL cache flag into the outgoing attachments. On the provider
 * side it does the reverse: it marks the thread as main and fills the tenant key, employee id,
 * eteamsId, workflow keys and SQL cache flag from the incoming attachments. After the call, only
 * the provider side clears these thread locals, the related RpcContext entries and several
 * per-thread caches, even when the invocation throws.
 */
package com.zalmevel.framework.context.filter;

import com.zalmevel.common.base.inherit.E10ThreadLocalContainer;
import com.zalmevel.common.base.inherit.InheritThreadLocalContainer;
import com.zalmevel.common.base.inherit.MonitorSqlCache;
import com.zalmevel.common.cas.context.WeaverCasThreadLocal;
import com.zalmevel.common.util.cache.E10CacheThreadLocal;
import com.zalmevel.common.util.threadlocal.WeaThreadLocalUtil;
import com.zalmevel.framework.client.RpcUtils;
import com.zalmevel.framework.context.WeaverCommonContext;
import com.zalmevel.framework.log4j2.container.MainThreadTagContainer;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.dubbo.common.extension.Activate;
import org.apache.dubbo.rpc.Filter;
import org.apache.dubbo.rpc.Invocation;
import org.apache.dubbo.rpc.Invoker;
import org.apache.dubbo.rpc.Result;
import org.apache.dubbo.rpc.RpcContext;
import org.apache.dubbo.rpc.RpcException;
import org.apache.dubbo.rpc.RpcInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: 用于传递上下文
 */
@Activate(
    group = {"provider", "consumer"},
    order = -8001
)
public class DubboContextFilter implements Filter {
    private static final Logger logger = LoggerFactory.getLogger(DubboContextFilter.class);
    private static ConcurrentHashMap<String, Boolean>  jvmReferMap = new ConcurrentHashMap<>();

    // The consumer branch copies thread context out into attachments before the call. The provider
    // branch copies attachments into thread context and undoes that in finally.
    @Override
    public Result invoke(Invoker<?> invoker, Invocation inv) throws RpcException {
        //jvmRefer的服务直接调用，不处理上下文
        if(RpcUtils.isInJvmRefer(invoker)) {
            // In-JVM references return here, before any attachment or thread local is read,
            // written or cleared.
            return invoker.invoke(inv);
        }
        RpcInvocation rpcInvocation = (RpcInvocation)inv;
        // The side is read once and reused in finally, so cleanup follows the side seen on entry.
        boolean isConsumer = RpcContext.getContext().isConsumerSide();
        if (isConsumer) {
            // Request threads and MQ threads store the current tenant key. Threads named
            // TTL_THREAD_ and threads that hold a job key keep whatever the container already has.
            // Any other thread has the inherited value removed.
            if(MainThreadTagContainer.isMainThread.get() != null){
                InheritThreadLocalContainer.set(TenantRpcContext.getTenantKey());
            }else if(MainThreadTagContainer.isMQThread.get() != null){
                InheritThreadLocalContainer.set(TenantRpcContext.getTenantKey());
            }else if(Thread.currentThread().getName().startsWith("TTL_THREAD_")){
            }else if(StringUtils.isNotEmpty(MainThreadTagContainer.jobKeyThreadContext.get())){
            }else{
                InheritThreadLocalContainer.remove();
            }
            // These keys are the same ones the provider branch reads back into
            // WeaverCommonContext.
            RpcContext.getContext().setAttachment("key_wfc_request_id", WeaverCommonContext.getCommonContext().getKeyWfcRequestId());
            RpcContext.getContext().setAttachment("key_wfc_create_time", WeaverCommonContext.getCommonContext().getKeyWfcCreateTime());
            RpcContext.getContext().setAttachment("key_wfc_spare_type", WeaverCommonContext.getCommonContext().getKeyWfcSpareType());
            // Concatenation turns an unset flag into the text "null". The provider only acts on
            // "true", so null gives "null" and is ignored, and false gives "false" and is also
            // ignored.
            RpcContext.getContext().setAttachment("MonitorSqlCacheFlag", MonitorSqlCache.sqlCacheFlag.get() + "");
        } else {
            // With this marker set, any consumer call made while this request is served takes the
            // main-thread branch above and forwards the tenant key.
            MainThreadTagContainer.isMainThread.set(true);
            //获取
            String tenantKey = RpcContext.getContext().getAttachment("tenantKey");
            // If the attachment is absent, null goes into both the container and TenantRpcContext
            // unchanged.
            InheritThreadLocalContainer.set(tenantKey);
            TenantRpcContext.setTargetTenantKey(tenantKey);
            WeaverCommonContext.setEmployeeId(RpcContext.getContext().getAttachment("employeeId"));
            WeaverCommonContext.setKeyWfcRequestId(RpcContext.getContext().getAttachment("key_wfc_request_id"));
            WeaverCommonContext.setKeyWfcCreateTime(RpcContext.getContext().getAttachment("key_wfc_create_time"));
            WeaverCommonContext.setKeyWfcSpareType(RpcContext.getContext().getAttachment("key_wfc_spare_type"));
            WeaverCommonContext.setEteamsId(RpcContext.getContext().getAttachment("eteamsId"));
            String sqlCacheFlag = RpcContext.getContext().getAttachment("MonitorSqlCacheFlag");
            // Only the exact text "true" turns the flag on. Any other value leaves the flag as the
            // thread already had it until the finally block removes it.
            if(StringUtils.isNotEmpty(sqlCacheFlag)){
                if("true".equals(sqlCacheFlag)){
                    MonitorSqlCache.sqlCacheFlag.set(true);
                }
            }
        }
        Result result = null;
        try {
            result = invoker.invoke(inv);
        }catch (Throwable e){throw e;}finally {
            // Consumer-side context stays with the calling thread after the call returns. The
            // provider side clears everything it set, plus other per-thread caches, so a reused
            // server thread starts its next call without them.
            if(!isConsumer){
                E10CacheThreadLocal.cacheThread.remove();
                MainThreadTagContainer.isMainThread.remove();
                MainThreadTagContainer.jobKeyThreadContext.remove();
                // Each incoming key is removed from both the RpcContext value map and its
                // attachment map.
                RpcContext.getContext().remove("employeeId");
                RpcContext.getContext().removeAttachment("employeeId");
                RpcContext.getContext().remove("tenantKey");
                RpcContext.getContext().removeAttachment("tenantKey");
                RpcContext.getContext().remove("eteamsId");
                RpcContext.getContext().removeAttachment("eteamsId");
                InheritThreadLocalContainer.remove();
                E10ThreadLocalContainer.removeObject();
                WeaverCommonContext.getCommonContext().clearValues();
                WeaThreadLocalUtil.clear();
                MonitorSqlCache.sqlThreadLocalCache.remove();
                MonitorSqlCache.tableMd5ThreadLocalCache.remove();
                MonitorSqlCache.sqlCacheFlag.remove();
                WeaverCasThreadLocal.remove();
            }
        }
        return result;
    }
}
