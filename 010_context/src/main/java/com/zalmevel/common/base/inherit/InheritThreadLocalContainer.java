package com.zalmevel.common.base.inherit;

/**
 * The tenant key of the request or call on this thread, handed on to the threads it starts; the
 * context filters set it when a request or call comes in and remove it when it ends.
 */
public class InheritThreadLocalContainer {

    /**
     * A child thread copies the value when it is created. A later set or remove here does not
     * reach it.
     */
    private static final ThreadLocal<String> TENANT_KEY = new InheritableThreadLocal<>();

    public static void set(String tenantKey) {
        TENANT_KEY.set(tenantKey);
    }

    public static String get() {
        return TENANT_KEY.get();
    }

    public static void remove() {
        TENANT_KEY.remove();
    }
}
