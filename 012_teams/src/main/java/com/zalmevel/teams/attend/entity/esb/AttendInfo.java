/*
 * Holds one day's attendance result as plain strings and dates: the day and its type, a period
 * range, an overall status with its description, and a matching status, description, time and
 * address for sign-in and sign-out. No field is checked or derived from another, so each status
 * code and its description must be set together by the caller.
 */
package com.zalmevel.teams.attend.entity.esb;

import java.io.Serializable;
import java.util.Date;

public class AttendInfo implements Serializable {

    /**
     * Fixed serial id; changing it stops previously serialized instances from deserializing.
     */
    private static final long serialVersionUID = -7872497903547728162L;
    private Date attendDate;
    private String dateType;
    private String periodRange;
    private String attendStatus;
    private String attendStatusDes;
    /**
     * Field names such as singInStatus and singOutAddrss also form the accessor names, so renaming
     * a field means renaming its getter and setter and any code that uses those bean property
     * names.
     */
    private String singInStatus;
    private String singInStatusDes;
    private Date singInDate;
    private String singInAddress;
    private String singOutStatus;
    private String singOutStatusDes;
    private Date singOutDate;
    private String singOutAddrss;

    public Date getAttendDate() {
        return attendDate;
    }

    public void setAttendDate(Date attendDate) {
        this.attendDate = attendDate;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    /**
     * periodRange is an opaque string; nothing here parses it into a start and an end.
     */
    public String getPeriodRange() {
        return periodRange;
    }

    public void setPeriodRange(String periodRange) {
        this.periodRange = periodRange;
    }

    public String getAttendStatus() {
        return attendStatus;
    }

    public void setAttendStatus(String attendStatus) {
        this.attendStatus = attendStatus;
    }

    public String getAttendStatusDes() {
        return attendStatusDes;
    }

    public void setAttendStatusDes(String attendStatusDes) {
        this.attendStatusDes = attendStatusDes;
    }

    public String getSingInStatus() {
        return singInStatus;
    }

    public void setSingInStatus(String singInStatus) {
        this.singInStatus = singInStatus;
    }

    public String getSingInStatusDes() {
        return singInStatusDes;
    }

    public void setSingInStatusDes(String singInStatusDes) {
        this.singInStatusDes = singInStatusDes;
    }

    /**
     * Date getters return the stored Date object itself, so a caller that mutates it changes this
     * bean.
     */
    public Date getSingInDate() {
        return singInDate;
    }

    public void setSingInDate(Date singInDate) {
        this.singInDate = singInDate;
    }

    public String getSingInAddress() {
        return singInAddress;
    }

    public void setSingInAddress(String singInAddress) {
        this.singInAddress = singInAddress;
    }

    public String getSingOutStatus() {
        return singOutStatus;
    }

    public void setSingOutStatus(String singOutStatus) {
        this.singOutStatus = singOutStatus;
    }

    public String getSingOutStatusDes() {
        return singOutStatusDes;
    }

    public void setSingOutStatusDes(String singOutStatusDes) {
        this.singOutStatusDes = singOutStatusDes;
    }

    public Date getSingOutDate() {
        return singOutDate;
    }

    public void setSingOutDate(Date singOutDate) {
        this.singOutDate = singOutDate;
    }

    public String getSingOutAddrss() {
        return singOutAddrss;
    }

    public void setSingOutAddrss(String singOutAddrss) {
        this.singOutAddrss = singOutAddrss;
    }
}
