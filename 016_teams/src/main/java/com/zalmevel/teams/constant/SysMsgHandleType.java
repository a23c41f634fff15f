/*
 * Long filter on handling state: 0 places no restriction, 1 unhandled, 2 handled. It is checked at
 * source level by @LongDef.
 */
package com.zalmevel.teams.constant;

import android.support.annotation.LongDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@LongDef({
		SysMsgHandleType.REGARDLESS,
		SysMsgHandleType.UNHANDLED,
		SysMsgHandleType.HANDLED
})
@Retention(RetentionPolicy.SOURCE)
public @interface SysMsgHandleType {
	// 不限制
	long REGARDLESS = 0;
	// 未处理
	long UNHANDLED = 1;
    // 已处理
	long HANDLED = 2;
}
