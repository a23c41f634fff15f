/*
 * Carries one automatic clock-in request: a lower-bound time, the raw incoming text and the parsed
 * Timecard, each stored and returned as given with no checks.
 */
package com.zalmevel.teams.attend.entity.autoSign;

import com.zalmevel.teams.attend.entity.AttendBaseEntity;
import com.zalmevel.teams.attend.entity.Timecard;

import java.util.Date;

public class AttendAutoBean extends AttendBaseEntity{
    private static final long serialVersionUID = 1L;

    /**
     * 获取上一次打卡的时间，结果必须为大于这个时间的数据
     */
    private Date nowDate;

    /**
     * 自动打卡接收的数据
     */
    private String json;

    /**
     * 自动打卡接收的实体
     */
    private Timecard timecard;

    public Date getNowDate() {
        return nowDate;
    }

    public void setNowDate(Date nowDate) {
        this.nowDate = nowDate;
    }

    public String getJson() {
        return json;
    }

    /**
     * Nothing here parses json into timecard or back, so the caller must set both when both are
     * needed.
     */
    public void setJson(String json) {
        this.json = json;
    }

    public Timecard getTimecard() {
        return timecard;
    }

    public void setTimecard(Timecard timecard) {
        this.timecard = timecard;
    }
}
