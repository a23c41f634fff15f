package com.zalmevel.teams.datarule.core.log;

/**
 * 创建日志
 */
public @interface LogCreateAnnotation {
}
