package com.zalmevel.common.hrm.util;

import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;

/**
 * The HRM view of the thread's caller.
 */
public class HrmContextUtil {

    /**
     * The employee the call on this thread runs for (the signed-in user, else the RPC target); null
     * when there is none.
     */
    public static Long getCurrentEmployeeId() {
        // Delegates to TenantRpcContext; no HRM rule is added here.
        return TenantRpcContext.getCurrentEmployeeId();
    }
}
