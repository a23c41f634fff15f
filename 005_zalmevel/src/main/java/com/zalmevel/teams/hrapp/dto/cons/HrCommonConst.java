/*
 * Constants naming the "hr" cache module and the ":" key separator.
 */
package com.zalmevel.teams.hrapp.dto.cons;

public class HrCommonConst {
    public static final String CACHE_MODULE = "hr";
    public static final String CACHE_KEY_SEPARATOR = ":";
}
