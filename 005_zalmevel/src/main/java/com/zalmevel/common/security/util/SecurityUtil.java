package com.zalmevel.common.security.util;

/**
 * Makes user-given text safe inside SQL text.
 */
public class SecurityUtil {

    /**
     * The text to put between single quotes of a SQL literal: a backslash is doubled, then a single
     * quote; null stays null.
     */
    public static String ecodeForSql(String value) {
        if (value == null) {
            return null;
        }
        // For example, a'b\c becomes a''b\\c.
        return value.replace("\\", "\\\\").replace("'", "''");
    }
}
