/*
 * Presence states from 0 offline to 8 as plain ints. The annotation lets lint reject other ints
 * where @OnlineStatus is required.
 */
package com.zalmevel.teams.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * All nine constants are listed, and with SOURCE retention the check exists only at build time.
 */
@IntDef({
		OnlineStatus.OFF_LINE,
		OnlineStatus.ON_LINE,
		OnlineStatus.LEAVE,
		OnlineStatus.BUSY,
		OnlineStatus.RIGHT_BACK,
		OnlineStatus.HIDE,
		OnlineStatus.DONT_DISTURB,
		OnlineStatus.Q_ME,
		OnlineStatus.PUSH
})
@Retention(RetentionPolicy.SOURCE)
public @interface OnlineStatus {

	int OFF_LINE = 0;        // 离线

	int ON_LINE = 1;        // 在线

	int LEAVE = 2;        // 离开

	int BUSY = 3;        // 忙碌

	int RIGHT_BACK = 4;        // 马上回来

	int HIDE = 5;        // 隐身

	int DONT_DISTURB = 6;        // 请勿打扰

	int Q_ME = 7;        // Q我吧

    int PUSH = 8;
}
