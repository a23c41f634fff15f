/*
 * Integer log kinds, 1 for runtime logs and 2 for crash logs, checked by lint through @IntDef.
 */
package com.zalmevel.teams.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类型描述 1：运行日志 2：crash日志
 */
@IntDef({LogType.TYPE_RUN_TIME,LogType.TYPE_CRASH})
@Retention(RetentionPolicy.SOURCE)
public @interface LogType {
	int TYPE_RUN_TIME = 1;
	int TYPE_CRASH = 2;
}
