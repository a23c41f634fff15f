package com.zalmevel.ebuilder.datasource.api.consts;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants of the data-source conditions.
 */
public class DataSourceConstant {

    /**
     * The SQL that follows a column for each compare type, a format with the value (or the column,
     * for containedWith and the null checks); the *oracle null checks test null alone.
     */
    public static final Map<String, Object> CONDITIONTYPE_MAP = new HashMap<>();

    static {
        CONDITIONTYPE_MAP.put("eq", " = '%s'");
        CONDITIONTYPE_MAP.put("neq", " <> '%s'");
        CONDITIONTYPE_MAP.put("like", " like '%s'");
        CONDITIONTYPE_MAP.put("notLike", " not like '%s'");
        // "%%" is String.format's literal percent sign, so the value col gives " like concat('%',
        // col, '%')".
        CONDITIONTYPE_MAP.put("containedWith", " like concat('%%', %s, '%%')");
        CONDITIONTYPE_MAP.put("notContainedWith", " not like concat('%%', %s, '%%')");
        CONDITIONTYPE_MAP.put("startWith", " like %s");
        CONDITIONTYPE_MAP.put("unStartWith", " not like '%s'");
        CONDITIONTYPE_MAP.put("endWith", " like %s");
        CONDITIONTYPE_MAP.put("in", " in (%s)");
        CONDITIONTYPE_MAP.put("notIn", " not in (%s)");
        CONDITIONTYPE_MAP.put("lt", " < %s");
        CONDITIONTYPE_MAP.put("gt", " > %s");
        CONDITIONTYPE_MAP.put("ltAndEq", " <= %s");
        CONDITIONTYPE_MAP.put("gtAndEq", " >= %s");
        // empty and nempty take no format argument.
        CONDITIONTYPE_MAP.put("empty", " is null");
        CONDITIONTYPE_MAP.put("nempty", " is not null");
        // The column goes in twice: String.format(fmt, c, c) gives "c is null or c = ''".
        CONDITIONTYPE_MAP.put("isNull", "%s is null or %s = ''");
        CONDITIONTYPE_MAP.put("isNotNull", "%s is not null and %s <> ''");
        // Oracle stores '' as null, so testing null alone also covers empty text.
        CONDITIONTYPE_MAP.put("isNulloracle", "%s is null");
        CONDITIONTYPE_MAP.put("isNotNulloracle", "%s is not null");
    }
}
