/*
 * Holds one process-wide flag, false until setCrm is called, telling whether the current runtime
 * is CRM.
 */
package com.zalmevel.teams.crm.tools;

/**
 * 当前的系统环境状态
 *
 */
public class RunEnvironment {

	/**
	 * 当前运行环境是否为CRM
	 */
	private static boolean isCrm;

	public static boolean isCrm() {
		return isCrm;
	}

	public static void setCrm(boolean crm) {
		RunEnvironment.isCrm = crm;
	}

}
