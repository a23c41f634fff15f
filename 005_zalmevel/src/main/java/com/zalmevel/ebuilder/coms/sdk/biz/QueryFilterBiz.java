package com.zalmevel.ebuilder.coms.sdk.biz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Filters as a page configures them, read into filter trees.
 */
public class QueryFilterBiz {

    /** Compare types that need no value. */
    private static final List<String> VALUELESS = Arrays.asList("isNull", "isNotNull", "empty", "nempty");

    /**
     * The filter tree of a configured filter. A group ({@code conditionList}, {@code relationship})
     * becomes a node with isParent true and its children read in turn; a leaf ({@code conditionId},
     * {@code compareType}, {@code conditionValue}, {@code conditionType}) gets isParent false, a
     * list value becomes its items joined with commas, and a missing type is the field's type in
     * fieldTypes (may be null). A leaf with no value (and a compare type that needs one) is left
     * out unless keepBlank; so is a group left with no children.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> analysisConfigFilter(Map<String, Object> config, Map<String, String> fieldTypes, boolean keepBlank) {
        if (config == null) {
            return null;
        }
        // A shallow copy, so the puts below never change config, but nested lists and maps are
        // still shared.
        Map<String, Object> node = new LinkedHashMap<>(config);
        Object children = config.get("conditionList");
        if (children instanceof Collection) {
            List<Map<String, Object>> tree = new ArrayList<>();
            for (Object child : (Collection<?>) children) {
                // Each child must be a map; anything else fails with ClassCastException.
                Map<String, Object> childNode = analysisConfigFilter((Map<String, Object>) child, fieldTypes, keepBlank);
                if (childNode != null) {
                    tree.add(childNode);
                }
            }
            // With keepBlank an empty group is kept, with an empty conditionList.
            if (tree.isEmpty() && !keepBlank) {
                return null;
            }
            node.put("isParent", true);
            node.put("conditionList", tree);
            return node;
        }
        Object value = config.get("conditionValue");
        if (value instanceof Collection) {
            // For example, [1, 2, "a"] becomes "1,2,a".
            value = ((Collection<?>) value).stream().map(String::valueOf).collect(Collectors.joining(","));
        }
        String text = value == null ? null : String.valueOf(value);
        // A null compareType is tested as the text "null", so that leaf needs a value. With
        // keepBlank, blank text is kept as it is.
        if (!keepBlank && (text == null || text.trim().isEmpty()) && !VALUELESS.contains(String.valueOf(config.get("compareType")))) {
            return null;
        }
        node.put("isParent", false);
        node.put("conditionValue", text);
        // An explicit conditionType wins. The lookup key is the conditionId as text.
        if (node.get("conditionType") == null && fieldTypes != null) {
            node.put("conditionType", fieldTypes.get(String.valueOf(config.get("conditionId"))));
        }
        return node;
    }
}
