package com.zalmevel.common.util.threadlocal;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept for the request or call on this thread, by key; the context filters clear them when
 * it ends.
 */
public class WeaThreadLocalUtil {

    /**
     * After clear(), the next access on this thread starts with a new empty map.
     */
    private static final ThreadLocal<Map<String, Object>> VALUES = ThreadLocal.withInitial(HashMap::new);

    public static void clear() {
        VALUES.remove();
    }
}
