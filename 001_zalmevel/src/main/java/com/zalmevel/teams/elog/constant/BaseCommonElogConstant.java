/*
 * Holds the marker the logger utility prepends to log content when a write asks for force-replace.
 */
package com.zalmevel.teams.elog.constant;

public class BaseCommonElogConstant {
	// 强制覆盖标识
	public static final String FORCE_REPLACE_SIGN = "$FORCE_REPLACE_SIGN$";
}
