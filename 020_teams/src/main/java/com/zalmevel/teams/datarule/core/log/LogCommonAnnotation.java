package com.zalmevel.teams.datarule.core.log;

/**
 * 通用日志存储
 */
public @interface LogCommonAnnotation {

	
}
