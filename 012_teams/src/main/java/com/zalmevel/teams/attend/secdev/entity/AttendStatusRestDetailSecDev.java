/*
 * Carries up to ten rest periods of one attendance day as DateRange values, filled slot by slot by
 * AttendStatusDetailSecDev.getAttendPeriodRest. A slot is null when the shift leaves that pair of
 * times empty or when building an earlier slot failed. Empty pairs can sit anywhere, so one null
 * slot does not mean the later slots are null, and readers should check each slot on its own.
 */
package com.zalmevel.teams.attend.secdev.entity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Holds only DateRange fields, which are Serializable too, so the whole rest detail can be
 * serialized along with the entity that carries it.
 */
public class AttendStatusRestDetailSecDev implements Serializable {
    private static final long serialVersionUID = -2227246219726953753L;
    /**
     * Each slot holds both ends of a rest period as a DateRange, and its number matches the
     * restStartN/restEndN pair it was built from.
     */
    @ApiModelProperty("休息时间-开始1")
    private DateRange restRange1;
    @ApiModelProperty("休息时间-开始2")
    private DateRange restRange2;
    @ApiModelProperty("休息时间-开始3")
    private DateRange restRange3;
    @ApiModelProperty("休息时间-开始4")
    private DateRange restRange4;
    @ApiModelProperty("休息时间-开始5")
    private DateRange restRange5;
    @ApiModelProperty("休息时间-开始6")
    private DateRange restRange6;
    @ApiModelProperty("休息时间-开始7")
    private DateRange restRange7;
    @ApiModelProperty("休息时间-开始8")
    private DateRange restRange8;
    @ApiModelProperty("休息时间-开始9")
    private DateRange restRange9;
    @ApiModelProperty("休息时间-开始10")
    private DateRange restRange10;

    /**
     * Getters and setters give plain field access with no copying, so a returned DateRange is the
     * stored instance and changes to it show up here.
     */
    public DateRange getRestRange1() {
        return restRange1;
    }

    public void setRestRange1(DateRange restRange1) {
        this.restRange1 = restRange1;
    }

    public DateRange getRestRange2() {
        return restRange2;
    }

    public void setRestRange2(DateRange restRange2) {
        this.restRange2 = restRange2;
    }

    public DateRange getRestRange3() {
        return restRange3;
    }

    public void setRestRange3(DateRange restRange3) {
        this.restRange3 = restRange3;
    }

    public DateRange getRestRange4() {
        return restRange4;
    }

    public void setRestRange4(DateRange restRange4) {
        this.restRange4 = restRange4;
    }

    public DateRange getRestRange5() {
        return restRange5;
    }

    public void setRestRange5(DateRange restRange5) {
        this.restRange5 = restRange5;
    }

    public DateRange getRestRange6() {
        return restRange6;
    }

    public void setRestRange6(DateRange restRange6) {
        this.restRange6 = restRange6;
    }

    public DateRange getRestRange7() {
        return restRange7;
    }

    public void setRestRange7(DateRange restRange7) {
        this.restRange7 = restRange7;
    }

    public DateRange getRestRange8() {
        return restRange8;
    }

    public void setRestRange8(DateRange restRange8) {
        this.restRange8 = restRange8;
    }

    public DateRange getRestRange9() {
        return restRange9;
    }

    public void setRestRange9(DateRange restRange9) {
        this.restRange9 = restRange9;
    }

    public DateRange getRestRange10() {
        return restRange10;
    }

    public void setRestRange10(DateRange restRange10) {
        this.restRange10 = restRange10;
    }

}
