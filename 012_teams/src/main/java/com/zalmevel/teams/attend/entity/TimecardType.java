package com.zalmevel.teams.attend.entity;

/**
 * compareTo in Timecard treats REPORT specially when ordering cards with equal times.
 */
public enum TimecardType {
    REPORT,//上报
    OCHECKIN,//外勤签到
    OCHECKOUT,//外勤签退
    CHECKIN,//签到
    CHECKOUT,//签退
    LEAVE,//离岗卡
    RETURN,//返岗卡
    CHECKIN_AND_RETURN,//签到和返岗卡
    CHECKOUT_AND_LEAVE;//签退和离岗卡
}
