/*
 * Long filter on read state: 0 applies no restriction, 1 read, 2 unread. Here 2 is the "not yet"
 * state, whereas in SysMsgHandleType 1 is.
 */
package com.zalmevel.teams.constant;

import android.support.annotation.LongDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@LongDef({
		SysMsgReadType.REGARDLESS,
		SysMsgReadType.READ,
		SysMsgReadType.UNREAD
})
@Retention(RetentionPolicy.SOURCE)
public @interface SysMsgReadType {
	// 不限制
	long REGARDLESS = 0;
	// 已读
	long READ = 1;
	// 未读
	long UNREAD = 2;
}
