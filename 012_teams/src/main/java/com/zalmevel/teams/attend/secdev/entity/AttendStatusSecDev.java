/*
 * Lists the sign-in and sign-out outcomes with their display text, and converts stored constant
 * names back to constants or to that text.
 */
package com.zalmevel.teams.attend.secdev.entity;

import org.apache.commons.lang.StringUtils;

public enum AttendStatusSecDev {

    /**
     * Several constants share one text (SIGN_IN_ABSENCE with SIGN_IN_ABSENCE_ONLY,
     * SIGN_IN_ABSENTEEISM with SIGN_OUT_ABSENTEEISM), so a text cannot be mapped back to a single
     * constant.
     */
    SIGN_IN_NORMAL("正常签到"),
    SIGN_IN_LATE("迟到"),
    SIGN_IN_ABSENCE("未签到"),
    SIGN_IN_ABSENTEEISM("旷工"),
    SIGN_OUT_NORMAL("正常签退"),
    SIGN_OUT_ABSENCE("未签退"),
    SIGN_OUT_EARLY("早退"),
    SIGN_OUT_ABSENTEEISM("旷工"),
    SIGN_IN_ABSENCE_ONLY("未签到"),

    OATTEND("外勤"), OCHECKIN("外勤签到"), OCHECKOUT("外勤签退"), NO_SIGN("免打卡"), SERIOUSLY_LATE("严重迟到"),
    SERIOUSLY_EARLY("严重早退");

    private String msg;

    private AttendStatusSecDev(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * Changes the text on the shared constant, so every later getMsg call in the JVM sees the new
     * value.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * A null or empty key gives an empty string; a non-empty key matching no constant name makes
     * valueOf throw IllegalArgumentException.
     */
    public static String getMsgFromKey(String key) {
        if (StringUtils.isEmpty(key)) {
            return "";
        }
        AttendStatusSecDev as = AttendStatusSecDev.valueOf(key);
        return as.getMsg();
    }

    /**
     * Unlike getMsgFromKey, returns null for null or unknown names instead of throwing; matching
     * is exact and case-sensitive.
     */
    public static AttendStatusSecDev string2Enum(String s) {
        for (AttendStatusSecDev value : AttendStatusSecDev.values()) {
            if (value.name().equals(s)) {
                return value;
            }
        }
        return null;
    }

}
