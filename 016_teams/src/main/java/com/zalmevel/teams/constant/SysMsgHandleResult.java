/*
 * Outcome of handling a system message: 1 agreed, 2 declined, 3 cancelled. No value is 0, so an
 * unset int matches none of them.
 */
package com.zalmevel.teams.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
		SysMsgHandleResult.AGREED,
		SysMsgHandleResult.DISAGREED,
		SysMsgHandleResult.CANCELLED
})
@Retention(RetentionPolicy.SOURCE)
public @interface SysMsgHandleResult {
    // 已同意
	int AGREED = 1;
	// 已拒绝
	int DISAGREED = 2;
	// 已取消
	int CANCELLED = 3;
}
