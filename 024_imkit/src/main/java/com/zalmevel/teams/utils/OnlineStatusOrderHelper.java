package com.zalmevel.teams.utils;

import android.support.annotation.DrawableRes;

import com.zalmevel.teams.constant.OnlineStatus;
import com.zalmevel.teams.domain.UiDeviceInfo;
import com.zalmevel.teams.imkit.R;

/**
 * The icon of a member's online status (the most present of their devices).
 */
public final class OnlineStatusOrderHelper {
    private OnlineStatusOrderHelper() {
    }

    /** Online, another present state (away, busy...), or offline for no device, offline or hidden. */
    @DrawableRes
    public static int getOnlineInfoIcon(UiDeviceInfo onlineInfo) {
        // A hidden member shows the same icon as an offline one.
        if (onlineInfo == null || onlineInfo.status == OnlineStatus.OFF_LINE || onlineInfo.status == OnlineStatus.HIDE) {
            return R.drawable.et_online_status_offline;
        }
        // Any status other than online, offline or hidden takes the away icon.
        return onlineInfo.status == OnlineStatus.ON_LINE ? R.drawable.et_online_status_online
                : R.drawable.et_online_status_away;
    }
}
