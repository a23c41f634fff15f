/*
 * Lists the outcomes a timecard can have, each with a display label.
 */
package com.zalmevel.teams.attend.entity;

public enum TimecardStatus {
    
    CHECKIN("已签到"),
    CHECKOUT("已签退"),
    LATE("迟到"),
    LEAVEEARLY("早退"),
    ABSENCE("未签到"),
    MISS("未签退"),
    OCHECKIN("外勤签到"),
    OCHECKOUT("外勤签退"),
    OATTEND("外勤"),
    HOLIDAY("休息"),
    UN_SIGN("未打卡"),
    SIGN_ABSENT("旷工"),
    LEAVE("离岗卡"),
    RETURN("返岗卡"),
    CHECKIN_AND_RETURN("签到和返岗卡"),
    CHECKOUT_AND_LEAVE("签退和离岗卡"),
    ;

    private String msg;
    TimecardStatus(String msg) {
        this.msg = msg;
    }
    public String getMsg() {
        return msg;
    }
    /**
     * Enum constants are shared, so setMsg changes that constant's label everywhere in the running
     * JVM.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
