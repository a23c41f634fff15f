package com.zalmevel.framework.client;

import org.apache.dubbo.rpc.Invoker;

/**
 * RPC helpers of the framework client.
 */
public class RpcUtils {

    /** Whether the invoker calls a service of this JVM through Dubbo's injvm protocol. */
    public static boolean isInJvmRefer(Invoker<?> invoker) {
        // A null invoker or URL gives false. The protocol name is compared case-sensitively.
        return invoker != null && invoker.getUrl() != null && "injvm".equals(invoker.getUrl().getProtocol());
    }
}
