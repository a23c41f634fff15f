package com.zalmevel.component.utils.base;

import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;

/**
 * Small helpers of the common components.
 */
public class Utils {

	/** The text of a value; "" for null. */
	public static String null2String(Object value) {
		// Unlike String.valueOf, which gives "null" for null, this gives an empty string.
		return value == null ? "" : String.valueOf(value);
	}

	/** The tenant of the current call. */
	public static String getTenantKey() {
		return TenantRpcContext.getCurrentTenantKey();
	}
}
