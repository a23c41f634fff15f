/*
 * Describes one employee's attend status detail on a given date together with an appeal against
 * it. This covers the day type, appeal type, appeal date range and time length, a vacation type,
 * and the shift id, added to the fields inherited from AttendBaseEntity. It only stores values and
 * does no validation.
 */
package com.zalmevel.teams.attend.secdev.entity;

import com.zalmevel.teams.attend.entity.AttendBaseEntity;
import com.zalmevel.teams.attend.entity.AttendVacationType;
import com.zalmevel.teams.attend.entity.TimeLength;
import com.zalmevel.teams.attend.enums.AttendAppealType;
import com.zalmevel.teams.attend.enums.AttendDayType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

public class AttendStatusDetailLinkSecDev extends AttendBaseEntity {

	private static final long serialVersionUID = -742920222275939708L;
	
	private SimpleEmployee employee;
    /**
     * The setter stores the caller's Date reference and the getter returns it without copying, so
     * changes made to the returned object show up in this bean.
     */
    private Date attendDate;
    private AttendDayType dayType;
    private AttendAppealType appealType;
    /**
     * The range and the length are set separately, and nothing here keeps them consistent with
     * each other.
     */
    private DateRange appealRange;
    private TimeLength appealLength;
    private AttendVacationType vacationType;
    /**
     * The shift id is a primitive long, so it reads 0 when unset, while the object fields above
     * stay null until they are assigned.
     */
    private long shiftId;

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

    public AttendAppealType getAppealType() {
        return appealType;
    }

    public void setAppealType(AttendAppealType appealType) {
        this.appealType = appealType;
    }

    public DateRange getAppealRange() {
        return appealRange;
    }

    public void setAppealRange(DateRange appealRange) {
        this.appealRange = appealRange;
    }

    public TimeLength getAppealLength() {
        return appealLength;
    }

    public void setAppealLength(TimeLength appealLength) {
        this.appealLength = appealLength;
    }

    public AttendVacationType getVacationType() {
        return vacationType;
    }

    public void setVacationType(AttendVacationType vacationType) {
        this.vacationType = vacationType;
    }

    public long getShiftId() {
        return shiftId;
    }

    public void setShiftId(long shiftId) {
        this.shiftId = shiftId;
    }
}
