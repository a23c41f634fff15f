/*
 * Holds two shared String prefix constants, thirdrule_ and datarule_.
 */
package com.zalmevel.teams.datarule.core.config.api;

public class DataRuleDubboType {

	public static final String THIRLDRULE_FRONT_NAME = "thirdrule_";

	public static final String DATARULE_FRONT_NAME = "datarule_";
}
