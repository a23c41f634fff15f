package com.zalmevel.ebuilder.datasource.api.util;

import java.util.Arrays;
import java.util.List;

/**
 * Database type helpers of the data sources.
 */
public class DBUtil {

    private static final List<String> NUMBER_TYPES = Arrays.asList("number", "int", "integer", "bigint", "decimal", "double", "float");

    /**
     * True for a numeric field type (Number, int, decimal, ...), whatever its case.
     */
    public static boolean isNumber(String type) {
        // Trimmed and lowercased first, so " BIGINT " counts. "varchar" and null do not.
        return type != null && NUMBER_TYPES.contains(type.trim().toLowerCase());
    }
}
