/*
 * Holds one automatic clock-in task's settings as int flags and codes, plus a report URL, a task
 * id and nested time and location detail objects. Every field is read and written through plain
 * accessors with no validation. The int fields start with defaults: 1 for most switches and the
 * location type, 0 for enableShake, 2 for the task and time types, and 300 seconds for the cycle.
 */
package com.zalmevel.teams.attend.entity.autoSign;

import com.zalmevel.teams.attend.entity.AttendBaseEntity;

/**
 * 自动打卡具体打卡设置实体
 *
 */
public class EMTaskEntry extends AttendBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * taskId is declared further down; its accessors sit here, and it starts null and is read and
     * written as given.
     */
    public String getTaskId() {
        return taskId;
    }
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 打卡类型
     */
    private int taskType = 2;

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * 定时，主要用来记录打卡时间
     */
    private int enableTimimg = 1;

    public int getEnableTimimg() {
        return enableTimimg;
    }

    public void setEnableTimimg(int enableTimimg) {
        this.enableTimimg = enableTimimg;
    }

    /**
     * 时间设置详情
     */
    private EMTaskTimeSettingEntry timeSetting;

    /**
     * timeSetting and locationInfo have no initializer and start null, so callers must null-check
     * before reading nested settings.
     */
    public EMTaskTimeSettingEntry getTimeSetting() {
        return timeSetting;
    }

    public void setTimeSetting(EMTaskTimeSettingEntry timeSetting) {
        this.timeSetting = timeSetting;
    }

    /**
     * 开机自启动，默认开启
     */
    private int enableLogin = 1;

    public int getEnableLogin() {
        return enableLogin;
    }

    public void setEnableLogin(int enableLogin) {
        this.enableLogin = enableLogin;
    }

    /**
     * 是否继续打卡，如果不继续，打卡到天的任务后就停止
     */
    private int enableRelogin = 1;

    public int getEnableRelogin() {
        return enableRelogin;
    }

    public void setEnableRelogin(int enableRelogin) {
        this.enableRelogin = enableRelogin;
    }

    /**
     * Like the other enable flags it defaults to 1; setters accept any int, so values other than 0
     * and 1 pass through unchanged.
     */
    private int enableSendmsg = 1;

    public int getEnableSendmsg() {
        return enableSendmsg;
    }

    public void setEnableSendmsg(int enableSendmsg) {
        this.enableSendmsg = enableSendmsg;
    }


    /**
     * 填写的url是什么，客户端打卡后调用
     */
    private String reportUrl;

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }


    /**
     * 自动按钮与状态
     */
    private int enableOpenlink = 1;

    public int getEnableOpenlink() {
        return enableOpenlink;
    }

    public void setEnableOpenlink(int enableOpenlink) {
        this.enableOpenlink = enableOpenlink;
    }

    /**
     * 按次打卡：循环间隔时间，秒
     */
    private int timeCycle = 300;

    /**
     * timeCycle and timeType repeat fields of the same name and defaults in
     * EMTaskTimeSettingEntry; nothing in either class keeps the two copies in step, so a change to
     * one must be carried to the other by the caller.
     */
    public int getTimeCycle() {
        return timeCycle;
    }

    public void setTimeCycle(int timeCycle) {
        this.timeCycle = timeCycle;
    }

    /**
     * 打卡方式，客户端是：不管理、按次打卡、按日打卡
     */
    private int timeType = 2;

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    /**
     * 定位类型
     */
    private int locationMapType = 1;

    public int getLocationMapType() {
        return locationMapType;
    }

    public void setLocationMapType(int locationMapType) {
        this.locationMapType = locationMapType;
    }


    /**
     * 震动与声音是否开启，默认0
     */
    private int enableShake = 0;

    public int getEnableShake() {
        return enableShake;
    }

    public void setEnableShake(int enableShake) {
        this.enableShake = enableShake;
    }

    private String taskId;

    /**
     * 定位详情信息
     */
    private EMTaskLocationInfoEntry locationInfo;

    public EMTaskLocationInfoEntry getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(EMTaskLocationInfoEntry locationInfo) {
        this.locationInfo = locationInfo;
    }
}
