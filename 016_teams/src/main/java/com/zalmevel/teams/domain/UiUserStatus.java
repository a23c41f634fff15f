package com.zalmevel.teams.domain;

import com.zalmevel.teams.imlib.module.User;

import java.util.List;

/**
 * A user's online status as the screens show it: one entry per signed-in device.
 */
public class UiUserStatus {
    private final User user;
    private final List<UiDeviceInfo> deviceInfoList;

    public UiUserStatus(User user, List<UiDeviceInfo> deviceInfoList) {
        this.user = user;
        // The list is kept as passed, without a copy, so changes the caller makes show through.
        // null is kept as null.
        this.deviceInfoList = deviceInfoList;
    }

    public User getUser() {
        return user;
    }

    public List<UiDeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
    }
}
