/*
 * Holds the time rules of one automatic clock-in task: a cycle in seconds, a mode code and a list
 * of EMTaskTimeEntry periods, all stored as given.
 */
package com.zalmevel.teams.attend.entity.autoSign;

import com.zalmevel.teams.attend.entity.AttendBaseEntity;

import java.util.List;

/**
 * 自动打卡时间设置实体
 *
 */
public class EMTaskTimeSettingEntry extends AttendBaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * 循环间隔时间，当timeType=按次打卡时 该字段配置才有效，默认是300s
     */
    private int timeCycle = 300;

    public int getTimeCycle() {
        return timeCycle;
    }

    /**
     * Accepts any int, including zero or negative values; no range is enforced here.
     */
    public void setTimeCycle(int timeCycle) {
        this.timeCycle = timeCycle;
    }

    /**
     * 打卡方式 2为 按次打卡，1为按天打卡(无论打多少次，只记录下班卡或1次打卡)
     */
    private int timeType = 2;

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * 例子如下（后台开启三个时间段）：
     * <p>
     * 打卡方式为：按次打卡，循环间隔为600秒
     * <p>
     * 8:10-8:20（上班卡）
     * <p>
     * 12：10-12：20（录不录都行）
     * <p>
     * 18:30-18:50（下班卡）
     * <p>
     * 有效期2018-03-01-2018-03-10
     */
    private List<EMTaskTimeEntry> timeList;


    /**
     * timeList has no initializer, so it is null until set; readers must check for null before
     * iterating.
     */
    public List<EMTaskTimeEntry> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<EMTaskTimeEntry> timeList) {
        this.timeList = timeList;
    }

}
