/*
 * Carries one day's attendance for display, adding a day type, an all-day-flow flag and status
 * lists to the fields inherited from AttendBaseEntity; everything is held in plain fields behind
 * getters and setters.
 */
package com.zalmevel.teams.attend.entity.vo;

import com.zalmevel.teams.attend.entity.AttendBaseEntity;
import com.zalmevel.teams.attend.enums.AttendDayType;

import java.util.List;

public class AttendDayVo extends AttendBaseEntity {
    private static final long serialVersionUID = -776992405885352430L;

    private AttendDayType dayType;
    private boolean allDayFlow;

    private List<AttendStatusVo> statusVos;

    /**
     * Has no setter of its own: getStatus overwrites it with statusVos on every call, so
     * setStatusVos is the only way to change what either getter returns.
     */
    private List<AttendStatusVo> status;

    /**
     * 携带考勤所有的状态
     */
    private List<String> statusList;

    public AttendDayType getDayType() {
        return dayType;
    }

    public void setDayType(AttendDayType dayType) {
        this.dayType = dayType;
    }

    public boolean isAllDayFlow() {
        return allDayFlow;
    }

    public void setAllDayFlow(boolean allDayFlow) {
        this.allDayFlow = allDayFlow;
    }

    public List<AttendStatusVo> getStatusVos() {
        return statusVos;
    }

    public void setStatusVos(List<AttendStatusVo> statusVos) {
        this.statusVos = statusVos;
    }

    /**
     * Returns the very list given to setStatusVos, or null if none was set, so changes made
     * through one getter show through the other.
     */
    public List<AttendStatusVo> getStatus() {
        status = statusVos;
        return status;
    }

    public List<String> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<String> statusList) {
        this.statusList = statusList;
    }

}
