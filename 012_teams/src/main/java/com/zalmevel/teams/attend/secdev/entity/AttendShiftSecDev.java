/*
 * Carries the settings a shift uses for attend-day conversion and half-day splitting. These are a
 * converted attend length, a half-day rule string, a HalfDayType, a half-day time point with a
 * next-day flag, and a flag saying whether the period range end crosses into the next day. Every
 * accessor passes its field straight through except getConvertAttendDay.
 */
package com.zalmevel.teams.attend.secdev.entity;

import com.zalmevel.teams.attend.enums.HalfDayType;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class AttendShiftSecDev implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    @ApiModelProperty(value = "折算应出勤时长")
    private float convertAttendDay;
    @ApiModelProperty(value = "半天计算方式", example = "shift/module")
    private String halfDayRule;
    @ApiModelProperty(value = "半天类型")
    private HalfDayType halfDayType;
    @ApiModelProperty(value = "半天时间点")
    private String timePoint;
    /**
     * This is a nullable Boolean, so "not set" (null) is distinct from false. The primitive
     * periodRangeEndCross below has no such third state and defaults to false.
     */
    @ApiModelProperty(value = "是否是次日")
    private Boolean halfNextDay;
    private boolean periodRangeEndCross;



    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * A negative stored value reads back as 1: both -1 and -0.5 return 1, while 0 and positive
     * values such as 0.5 pass through unchanged. The field itself still holds the negative number.
     */
    public float getConvertAttendDay() {
        return this.convertAttendDay<0?1:this.convertAttendDay;
    }

    public void setConvertAttendDay(float convertAttendDay) {
        this.convertAttendDay = convertAttendDay;
    }

    public HalfDayType getHalfDayType() {
        return halfDayType;
    }

    public void setHalfDayType(HalfDayType halfDayType) {
        this.halfDayType = halfDayType;
    }

    public String getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public Boolean getHalfNextDay() {
        return halfNextDay;
    }

    public void setHalfNextDay(Boolean halfNextDay) {
        this.halfNextDay = halfNextDay;
    }

    public boolean isPeriodRangeEndCross(){
        return periodRangeEndCross;
    }

    public void setPeriodRangeEndCross(boolean val){
        this.periodRangeEndCross = val;
    }

    public String getHalfDayRule() {
        return halfDayRule;
    }

    public void setHalfDayRule(String halfDayRule) {
        this.halfDayRule = halfDayRule;
    }
}
