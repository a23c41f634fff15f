package com.zalmevel.teams.datarule.core.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 配置日志缓存
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface LogAnnotation {

}
