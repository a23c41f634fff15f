package com.zalmevel.framework.rpc.context.impl;

import com.zalmevel.common.cas.context.WeaverCasBasicInfo;
import com.zalmevel.common.cas.context.WeaverCasThreadLocal;

/**
 * The tenant and employee a call on this thread runs for. The signed-in user of the request
 * (WeaverCasThreadLocal, set by the security chain) comes first; otherwise the target the filters
 * took from the tenantKey and employeeId headers of a server-to-server request.
 */
public class TenantRpcContext {

    private static final ThreadLocal<String> TARGET_TENANT_KEY = new ThreadLocal<>();

    private static final ThreadLocal<String> TARGET_EMPLOYEE_ID = new ThreadLocal<>();

    public static void setTargetTenantKey(String tenantKey) {
        TARGET_TENANT_KEY.set(tenantKey);
    }

    public static void setTargetEmployeeId(String employeeId) {
        TARGET_EMPLOYEE_ID.set(employeeId);
    }

    public static String getTenantKey() {
        WeaverCasBasicInfo info = WeaverCasThreadLocal.get();
        if (info != null && info.getTenantKey() != null && !info.getTenantKey().isEmpty()) {
            return info.getTenantKey();
        }
        return TARGET_TENANT_KEY.get();
    }

    public static String getEmployeeId() {
        WeaverCasBasicInfo info = WeaverCasThreadLocal.get();
        if (info != null && info.getEmployeeId() != null) {
            return String.valueOf(info.getEmployeeId());
        }
        return TARGET_EMPLOYEE_ID.get();
    }

    /**
     * The employee id as a number; null when there is none.
     */
    public static Long getEmployeeIdLong() {
        String employeeId = getEmployeeId();
        return employeeId == null || employeeId.isEmpty() ? null : Long.valueOf(employeeId);
    }

    public static String getEteamsId() {
        WeaverCasBasicInfo info = WeaverCasThreadLocal.get();
        return info == null ? null : info.getEteamsId();
    }

    public static String getCurrentTenantKey() {
        return getTenantKey();
    }

    public static Long getCurrentEmployeeId() {
        return getEmployeeIdLong();
    }
}
