package com.zalmevel.common.hrm.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small read-only maps written inline; unlike Guava's ImmutableMap a value may be null.
 */
public class ImmutableMapUtil {

    /**
     * A read-only map of the keys and values given in turn (key1, value1, key2, value2, ...), in
     * that order.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> of(Object... keysAndValues) {
        // An odd count means a key without a value, as in of("a", 1, "b"), which throws.
        if (keysAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("keys and values must come in pairs");
        }
        Map<K, V> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // The casts are unchecked, so a wrong type fails only where the value is used. A
            // repeated key keeps its first place but takes the later value.
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return Collections.unmodifiableMap(map);
    }
}
