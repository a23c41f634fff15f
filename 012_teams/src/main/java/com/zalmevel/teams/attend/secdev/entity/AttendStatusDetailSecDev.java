/*
 * Holds one employee's attendance record for a single day. It turns a shift's up to ten rest
 * slots, stored as clock-time strings with day-crossing flags, into concrete DateRange values
 * anchored on that day. getAttendStatusRestDetail is the entry point: when both the rest-slot
 * shift and attendDate are set, it rebuilds the ranges on every call through getAttendPeriodRest,
 * which hands each start/end pair to buildRestRange. Otherwise it falls back to whatever was
 * stored with the setter. Setting attendDate or attendPeriodRest therefore changes the computed
 * rest detail without any further call.
 */
package com.zalmevel.teams.attend.secdev.entity;

import com.zalmevel.teams.attend.entity.AttendBaseEntity;
import com.zalmevel.teams.attend.enums.AttendDayType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import io.swagger.annotations.ApiModelProperty;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * Apart from the rest-slot handling, the fields are plain holders: periodRange, restRange and
 * attendPeriod are only set and read, never computed in this class.
 */
public class AttendStatusDetailSecDev extends AttendBaseEntity {
    private static final long serialVersionUID = 2173002127289224055L;
    private SimpleEmployee employee;
    private Date attendDate;
    private AttendDayType dayType;

    private DateRange periodRange;

    private DateRange restRange;

    private AttendPeriodSecDev attendPeriod;

    /**
     * Source of the ten rest slots; when it and attendDate are both non-null, it takes precedence
     * over attendStatusRestDetail in the getter.
     */
    @ApiModelProperty("多休息时段班次,对应数据库数据")
    private AttendPeriodRestSecDev attendPeriodRest;

    /**
     * Returned only when attendPeriodRest or attendDate is null; otherwise the getter ignores this
     * value and builds a fresh object.
     */
    @ApiModelProperty("多休息时段")
    private AttendStatusRestDetailSecDev attendStatusRestDetail;

    public SimpleEmployee getEmployee() {
        return employee;
    }

    public void setEmployee(SimpleEmployee employee) {
        this.employee = employee;
    }

    public Date getAttendDate() {
        return attendDate;
    }

    public void setAttendDate(Date attendDate) {
        this.attendDate = attendDate;
    }

    public AttendDayType getDayType() {
        return dayType;
    }

    public void setDayType(AttendDayType dayType) {
        this.dayType = dayType;
    }

    public DateRange getPeriodRange() {
        return periodRange;
    }

    public void setPeriodRange(DateRange periodRange) {
        this.periodRange = periodRange;
    }

    public DateRange getRestRange() {
        return restRange;
    }

    public void setRestRange(DateRange restRange) {
        this.restRange = restRange;
    }

    public AttendStatusRestDetailSecDev getAttendStatusRestDetail() {
        // With both inputs present, a new AttendStatusRestDetailSecDev is built on every call, so
        // edits made to a previously returned object are not seen by later calls.
        if (this.attendPeriodRest != null && this.attendDate != null) {
            AttendStatusRestDetailSecDev attendStatusRestDetail = getAttendPeriodRest(attendPeriodRest, attendDate);
            return attendStatusRestDetail;
        }
        return attendStatusRestDetail;
    }

    public void setAttendStatusRestDetail(AttendStatusRestDetailSecDev attendStatusRestDetail) {
        this.attendStatusRestDetail = attendStatusRestDetail;
    }

    public AttendPeriodRestSecDev getAttendPeriodRest() {
        return attendPeriodRest;
    }

    public void setAttendPeriodRest(AttendPeriodRestSecDev attendPeriodRest) {
        this.attendPeriodRest = attendPeriodRest;
    }

    /**
     * Reads none of the entity's fields and uses only its arguments. Returns null when date is
     * null; otherwise it returns an object whose slot N holds buildRestRange's result for
     * restStartN/restEndN, or null where either time is empty.
     */
    public AttendStatusRestDetailSecDev getAttendPeriodRest(AttendPeriodRestSecDev attendPeriodRest, Date date) {
        AttendStatusRestDetailSecDev statusRestDetail = new AttendStatusRestDetailSecDev();
        // 考勤日期
        if (date == null) {
            return null;
        }
        String restStart1 = attendPeriodRest.getRestStart1();
        String restEnd1 = attendPeriodRest.getRestEnd1();

        String restStart2 = attendPeriodRest.getRestStart2();
        String restEnd2 = attendPeriodRest.getRestEnd2();

        String restStart3 = attendPeriodRest.getRestStart3();
        String restEnd3 = attendPeriodRest.getRestEnd3();

        String restStart4 = attendPeriodRest.getRestStart4();
        String restEnd4 = attendPeriodRest.getRestEnd4();

        String restStart5 = attendPeriodRest.getRestStart5();
        String restEnd5 = attendPeriodRest.getRestEnd5();

        String restStart6 = attendPeriodRest.getRestStart6();
        String restEnd6 = attendPeriodRest.getRestEnd6();

        String restStart7 = attendPeriodRest.getRestStart7();
        String restEnd7 = attendPeriodRest.getRestEnd7();

        String restStart8 = attendPeriodRest.getRestStart8();
        String restEnd8 = attendPeriodRest.getRestEnd8();

        String restStart9 = attendPeriodRest.getRestStart9();
        String restEnd9 = attendPeriodRest.getRestEnd9();

        String restStart10 = attendPeriodRest.getRestStart10();
        String restEnd10 = attendPeriodRest.getRestEnd10();

        // Cross flags are read as int: a value of 1 moves that endpoint to the next day, and any
        // other value leaves it on the attendance day.
        int startCross1 = attendPeriodRest.getStartCross1();
        int endCross1 = attendPeriodRest.getEndCross1();

        int startCross2 = attendPeriodRest.getStartCross2();
        int endCross2 = attendPeriodRest.getEndCross2();

        int startCross3 = attendPeriodRest.getStartCross3();
        int endCross3 = attendPeriodRest.getEndCross3();

        int startCross4 = attendPeriodRest.getStartCross4();
        int endCross4 = attendPeriodRest.getEndCross4();

        int startCross5 = attendPeriodRest.getStartCross5();
        int endCross5 = attendPeriodRest.getEndCross5();

        int startCross6 = attendPeriodRest.getStartCross6();
        int endCross6 = attendPeriodRest.getEndCross6();

        int startCross7 = attendPeriodRest.getStartCross7();
        int endCross7 = attendPeriodRest.getEndCross7();

        int startCross8 = attendPeriodRest.getStartCross8();
        int endCross8 = attendPeriodRest.getEndCross8();

        int startCross9 = attendPeriodRest.getStartCross9();
        int endCross9 = attendPeriodRest.getEndCross9();

        int startCross10 = attendPeriodRest.getStartCross10();
        int endCross10 = attendPeriodRest.getEndCross10();
        // Slots are built in order 1 to 10 inside one try block. If parsing throws for slot N,
        // slots N to 10 stay null and the partly filled object is still returned.
        try {
            statusRestDetail.setRestRange1(buildRestRange(date, restStart1, restEnd1, startCross1, endCross1));
            statusRestDetail.setRestRange2(buildRestRange(date, restStart2, restEnd2, startCross2, endCross2));
            statusRestDetail.setRestRange3(buildRestRange(date, restStart3, restEnd3, startCross3, endCross3));
            statusRestDetail.setRestRange4(buildRestRange(date, restStart4, restEnd4, startCross4, endCross4));
            statusRestDetail.setRestRange5(buildRestRange(date, restStart5, restEnd5, startCross5, endCross5));
            statusRestDetail.setRestRange6(buildRestRange(date, restStart6, restEnd6, startCross6, endCross6));
            statusRestDetail.setRestRange7(buildRestRange(date, restStart7, restEnd7, startCross7, endCross7));
            statusRestDetail.setRestRange8(buildRestRange(date, restStart8, restEnd8, startCross8, endCross8));
            statusRestDetail.setRestRange9(buildRestRange(date, restStart9, restEnd9, startCross9, endCross9));
            statusRestDetail.setRestRange10(buildRestRange(date, restStart10, restEnd10, startCross10, endCross10));
        } catch (Exception e) {

        }

        return statusRestDetail;
    }

    /**
     * Anchors HH:mm clock strings on the attendance day. Example: for attendance day D, restStart
     * "23:30" with startCross 0 and restEnd "00:30" with endCross 1 gives D 23:30 to D+1 00:30.
     * Returns null unless both strings are non-empty, and does not check that start comes before
     * end.
     */
    private DateRange buildRestRange(Date date, String restStart, String restEnd, int startCross, int endCross)
            throws ParseException {
        if (StringUtils.isNotEmpty(restStart) && StringUtils.isNotEmpty(restEnd)) {
            // Only the calendar day of date is kept, so any time of day on it is dropped before
            // the slot time is appended; formatting and parsing both use the JVM default time
            // zone.
            String attendDayStr = DateFormatUtils.format(date, "yyyy-MM-dd");
            String startDate = attendDayStr + " " + restStart;
            String endDate = attendDayStr + " " + restEnd;
            // The whole string must match yyyy-MM-dd HH:mm, so a slot time with seconds or another
            // layout throws ParseException.
            Date start = DateUtils.parseDate(startDate, new String[] { "yyyy-MM-dd HH:mm" });
            Date end = DateUtils.parseDate(endDate, new String[] { "yyyy-MM-dd HH:mm" });
            // 跨天
            if (1 == startCross) {
                start = DateUtils.addDays(start, 1);
            }
            // 跨天
            if (1 == endCross) {
                end = DateUtils.addDays(end, 1);
            }
            return new DateRange(start, end);
        }
        return null;
    }

    public AttendPeriodSecDev getAttendPeriod() {
        return attendPeriod;
    }

    public void setAttendPeriod(AttendPeriodSecDev attendPeriod) {
        this.attendPeriod = attendPeriod;
    }
}
