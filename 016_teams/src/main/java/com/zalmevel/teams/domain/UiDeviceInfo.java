package com.zalmevel.teams.domain;

import com.zalmevel.teams.constant.OnlineStatus;

/**
 * One device a user is signed in on and its online status (OnlineStatus). Sorting puts the most present
 * device first: online, then the other present states, then hidden or offline; ties by device type.
 */
public class UiDeviceInfo implements Comparable<UiDeviceInfo> {
    /** Device type (1 mobile, 2 PC, 3 web, 4 pad). */
    public int devType;
    public int status;

    public UiDeviceInfo(int devType, int status) {
        this.devType = devType;
        this.status = status;
    }

    /**
     * Online ranks 0, offline or hidden ranks 2, and every other state ranks 1. Lower ranks sort
     * first.
     */
    private static int rank(int status) {
        if (status == OnlineStatus.ON_LINE) {
            return 0;
        }
        return status == OnlineStatus.OFF_LINE || status == OnlineStatus.HIDE ? 2 : 1;
    }

    @Override
    public int compareTo(UiDeviceInfo o) {
        int byStatus = Integer.compare(rank(status), rank(o.status));
        // Ties go to the lower device type, for example mobile (1) before PC (2).
        return byStatus != 0 ? byStatus : Integer.compare(devType, o.devType);
    }
}
