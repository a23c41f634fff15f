package com.zalmevel.common.base.inherit;

import java.util.Map;

/**
 * Objects kept for the request or call on this thread; the context filters drop them when it ends.
 */
public class E10ThreadLocalContainer {

    /**
     * Inheritable, so child threads get the same map object as their parent.
     */
    private static final ThreadLocal<Map<String, Object>> OBJECTS = new InheritableThreadLocal<>();

    public static void removeObject() {
        OBJECTS.remove();
    }
}
