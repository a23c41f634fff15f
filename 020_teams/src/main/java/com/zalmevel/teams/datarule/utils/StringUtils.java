package com.zalmevel.teams.datarule.utils;

/**
 * The data-rule code's string helpers: those of commons-lang3.
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
