/*
 * Holds the outcome of a password change as two nullable flags, one for whether to remind and one
 * for whether to force an update. It also holds an optional count of days left, kept as text.
 */
package com.zalmevel.teams.api.user;

import java.io.Serializable;

/**
 * @description: 密码变更结果
 **/
public class PasswordChangeResult implements Serializable {
    private static final long serialVersionUID = -6239983718598487507L;
    /**
     * Boxed Booleans may be null, so unboxing either getter's result into a boolean needs a null
     * check first.
     */
    private Boolean needRemind;
    private Boolean needForceUpdate;
    /**
     * Held as a String rather than a number, and stays null when the two-argument constructor is
     * used.
     */
    private String leftRemindDay;

    public PasswordChangeResult(Boolean needRemind, Boolean needForceUpdate) {
        this.needRemind = needRemind;
        this.needForceUpdate = needForceUpdate;
    }

    /**
     * Same as the two-argument form but also sets leftRemindDay. Every argument is stored as
     * given.
     */
    public PasswordChangeResult(Boolean needRemind, Boolean needForceUpdate, String leftRemindDay) {
        this.needRemind = needRemind;
        this.needForceUpdate = needForceUpdate;
        this.leftRemindDay = leftRemindDay;
    }

    public Boolean getNeedRemind() {
        return needRemind;
    }

    public void setNeedRemind(Boolean needRemind) {
        this.needRemind = needRemind;
    }

    public Boolean getNeedForceUpdate() {
        return needForceUpdate;
    }

    public void setNeedForceUpdate(Boolean needForceUpdate) {
        this.needForceUpdate = needForceUpdate;
    }

    public String getLeftRemindDay() {
        return leftRemindDay;
    }

    public void setLeftRemindDay(String leftRemindDay) {
        this.leftRemindDay = leftRemindDay;
    }
}
