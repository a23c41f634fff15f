package com.zalmevel.framework.rpc.context.impl;

import com.zalmevel.common.cas.context.WeaverCasBasicInfo;
import com.zalmevel.common.cas.context.WeaverCasThreadLocal;

import org.apache.dubbo.rpc.RpcContext;

/**
 * The tenant and employee a call on this thread runs for. The signed-in user of the request
 * (WeaverCasThreadLocal, set by the security chain) comes first; otherwise the target: the
 * attachments tenantKey, employeeId and eteamsId of the thread's RPC context, which the filters
 * set from the headers of a server-to-server request (or from the attachments of an incoming
 * call), which travel with the calls this thread makes, and which the filters clear when the
 * request ends.
 */
public class TenantRpcContext {

    public static void setTargetTenantKey(String tenantKey) {
        // Read back only when no user is signed in on this thread, since the signed-in values come
        // first.
        RpcContext.getContext().setAttachment("tenantKey", tenantKey);
    }

    public static void setTargetEmployeeId(String employeeId) {
        RpcContext.getContext().setAttachment("employeeId", employeeId);
    }

    public static String getTenantKey() {
        WeaverCasBasicInfo info = WeaverCasThreadLocal.get();
        // An empty signed-in tenant falls through to the RPC attachment, as a missing one does.
        if (info != null && info.getTenantKey() != null && !info.getTenantKey().isEmpty()) {
            return info.getTenantKey();
        }
        return RpcContext.getContext().getAttachment("tenantKey");
    }

    public static String getEmployeeId() {
        WeaverCasBasicInfo info = WeaverCasThreadLocal.get();
        // Unlike the tenant, only a null employee id falls through; the number becomes its decimal
        // text.
        if (info != null && info.getEmployeeId() != null) {
            return String.valueOf(info.getEmployeeId());
        }
        return RpcContext.getContext().getAttachment("employeeId");
    }

    /**
     * The employee id as a number; null when there is none.
     */
    public static Long getEmployeeIdLong() {
        String employeeId = getEmployeeId();
        // Text that is not a number throws NumberFormatException.
        return employeeId == null || employeeId.isEmpty() ? null : Long.valueOf(employeeId);
    }

    public static String getEteamsId() {
        WeaverCasBasicInfo info = WeaverCasThreadLocal.get();
        // Here only a null eteamsId falls through; an empty one is returned as it is.
        return info != null && info.getEteamsId() != null ? info.getEteamsId() : RpcContext.getContext().getAttachment("eteamsId");
    }

    public static String getCurrentTenantKey() {
        return getTenantKey();
    }

    public static Long getCurrentEmployeeId() {
        return getEmployeeIdLong();
    }
}
