package com.zalmevel.teams.datarule.core.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 配置归档日志
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface LogArchiveAnnotation {

}
