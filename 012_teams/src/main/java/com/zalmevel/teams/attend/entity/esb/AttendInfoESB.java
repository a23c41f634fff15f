/*
 * Bundles attendance data for one employee: a time window, an attendDay string, lists of
 * AttendInfo, AttendFlow and AttendAppeal records, and work-condition DTOs held both as a list and
 * as a single object. Every field is stored and returned as given.
 */
package com.zalmevel.teams.attend.entity.esb;

import com.zalmevel.common.hrm.dto.condition.HrmWorkConditionESBDto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class AttendInfoESB implements Serializable{

    private static final long serialVersionUID = -4646591487968660955L;

    /**
     * beginTime and endTime are separate fields; nothing checks that beginTime precedes endTime or
     * that attendDay falls between them.
     */
    private Date beginTime;
    private Date endTime;
    private Long employeeId;

    /**
     * None of the lists has an initializer, so each getter returns null until its setter runs;
     * callers must check before iterating.
     */
    private List<AttendInfo> attendInfos;
    private List<AttendFlow> attendFlows;
    private List<AttendAppeal> attendAppeals; //补充诉求

    private List<HrmWorkConditionESBDto> hrmWorkConditionESBDtos;
    /**
     * The single hrmWorkConditionESBDto is independent of the list above; setting one does not add
     * to or update the other.
     */
    private HrmWorkConditionESBDto hrmWorkConditionESBDto;

    //请求参数
    private String attendDay;

    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * employeeId is a boxed Long, so it can be null, and unboxing it unchecked throws
     * NullPointerException.
     */
    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public List<AttendInfo> getAttendInfos() {
        return attendInfos;
    }

    public void setAttendInfos(List<AttendInfo> attendInfos) {
        this.attendInfos = attendInfos;
    }

    public List<AttendFlow> getAttendFlows() {
        return attendFlows;
    }

    public void setAttendFlows(List<AttendFlow> attendFlows) {
        this.attendFlows = attendFlows;
    }

    public List<AttendAppeal> getAttendAppeals() {
        return attendAppeals;
    }

    public void setAttendAppeals(List<AttendAppeal> attendAppeals) {
        this.attendAppeals = attendAppeals;
    }

    public List<HrmWorkConditionESBDto> getHrmWorkConditionESBDtos() {
        return hrmWorkConditionESBDtos;
    }

    public void setHrmWorkConditionESBDtos(List<HrmWorkConditionESBDto> hrmWorkConditionESBDtos) {
        this.hrmWorkConditionESBDtos = hrmWorkConditionESBDtos;
    }

    public String getAttendDay() {
        return attendDay;
    }

    public void setAttendDay(String attendDay) {
        this.attendDay = attendDay;
    }

    public HrmWorkConditionESBDto getHrmWorkConditionESBDto() {
        return hrmWorkConditionESBDto;
    }

    public void setHrmWorkConditionESBDto(HrmWorkConditionESBDto hrmWorkConditionESBDto) {
        this.hrmWorkConditionESBDto = hrmWorkConditionESBDto;
    }
}
