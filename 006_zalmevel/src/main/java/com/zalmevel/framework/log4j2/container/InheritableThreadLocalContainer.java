package com.zalmevel.framework.log4j2.container;

/**
 * Values of a request that the threads it starts inherit.
 */
public class InheritableThreadLocalContainer {

    /** The tenant key of the request's user. */
    public static final InheritableThreadLocal<String> INHERITABLE_TENANT_KEY = new InheritableThreadLocal<>();
}
