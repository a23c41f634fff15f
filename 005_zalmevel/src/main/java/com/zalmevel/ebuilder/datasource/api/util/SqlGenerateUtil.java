package com.zalmevel.ebuilder.datasource.api.util;

import com.google.common.collect.Lists;
import com.zalmevel.ebuilder.datasource.api.enums.FieldType;

import java.util.List;
import java.util.stream.Collectors;

/**
 * SQL pieces of the data sources.
 */
public class SqlGenerateUtil {

    /**
     * The column in (or not in) the values, as lists of at most 999 values each (the most Oracle
     * takes in one list) joined with or (and for not in); values are quoted unless the type is
     * NUMBER.
     */
    public static String generateInCondition(String column, List<Object> values, FieldType type, Boolean in) {
        // A null in counts as false and gives not in.
        boolean isIn = Boolean.TRUE.equals(in);
        String part = isIn ? " in (" : " not in (";
        // For example, 2000 values give lists of 999, 999 and 2: "(c in (...) or c in (...) or c
        // in (...))". An empty list gives "()".
        return Lists.partition(values, 999).stream()
                .map(group -> column + part + group.stream()
                        .map(value -> type == FieldType.NUMBER ? String.valueOf(value) : "'" + value + "'")
                        .collect(Collectors.joining(",")) + ")")
                .collect(Collectors.joining(isIn ? " or " : " and ", "(", ")"));
    }
}
