package com.zalmevel.utils;

import org.apache.dubbo.rpc.RpcException;

/**
 * Tells a remote call that found no provider from other remote failures.
 */
public class WeaverDubboSentinelUtil {

    private WeaverDubboSentinelUtil() {
    }

    /**
     * True for a Dubbo "no provider" failure, and for the IllegalStateException that this
     * program's @RpcReference proxies throw when no provider of the service is in the program.
     */
    public static boolean isRpcNoProviderException(Throwable e) {
        // Walks the whole cause chain, so a no-provider failure wrapped in other exceptions still
        // counts.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof RpcException && (((RpcException) t).isForbidden() || ((RpcException) t).isNoInvokerAvailableAfterFilter())) {
                return true;
            }
            // String.valueOf turns a null message into "null", so startsWith is never called on
            // null.
            if (t instanceof IllegalStateException && String.valueOf(t.getMessage()).startsWith("No provider of ")) {
                return true;
            }
        }
        return false;
    }
}
