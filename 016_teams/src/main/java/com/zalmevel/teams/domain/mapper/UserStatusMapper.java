/*
 * Turns the engine's status list into screen statuses, one per UserStatus and in the same order,
 * each with one UiDeviceInfo per device. A status without a device list gets an empty list, not
 * null. Devices keep the engine's order; nothing here sorts them.
 */
package com.zalmevel.teams.domain.mapper;

import com.zalmevel.teams.domain.UiDeviceInfo;
import com.zalmevel.teams.domain.UiUserStatus;
import com.zalmevel.teams.imlib.module.DevInfo;
import com.zalmevel.teams.imlib.module.UserStatus;

import java.util.ArrayList;
import java.util.List;

public class UserStatusMapper {

    public List<UiUserStatus> transformUserStatus(List<UserStatus> statusList) {
        List<UiUserStatus> result = new ArrayList<>();
        for (UserStatus status : statusList) {
            List<UiDeviceInfo> devices = new ArrayList<>();
            if (status.getDevs() != null) {
                for (DevInfo dev : status.getDevs()) {
                    devices.add(new UiDeviceInfo(dev.getDev(), dev.getStatus()));
                }
            }
            result.add(new UiUserStatus(status.getUser(), devices));
        }
        return result;
    }
}
