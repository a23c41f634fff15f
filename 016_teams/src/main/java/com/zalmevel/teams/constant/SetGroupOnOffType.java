/*
 * Group switch state where 0 means on and 1 means off, so a zero int reads as on.
 */
package com.zalmevel.teams.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({SetGroupOnOffType.OPEN, SetGroupOnOffType.OFF})
@Retention(RetentionPolicy.SOURCE)
public @interface SetGroupOnOffType {
	int OPEN = 0;    // 开
	int OFF = 1;     // 关
}
