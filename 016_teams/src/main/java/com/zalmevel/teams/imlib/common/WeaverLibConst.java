/*
 * Holds one public string constant naming the shared statistics preferences store.
 */
package com.zalmevel.teams.imlib.common;

public class WeaverLibConst {
	/****************************Application Common SharedPreferences Edit*******************************************************/
	/** 应用程序程序统计数据SP名称 ***/
	public static final String SP_STATISTICS = "Statistics";

}
