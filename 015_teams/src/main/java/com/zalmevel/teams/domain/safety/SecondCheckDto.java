/*
 * Serializable holder for one nullable Integer, avoidPwdTime, which is read and written only
 * through its plain getter and setter.
 */
package com.zalmevel.teams.domain.safety;

import java.io.Serializable;

public class SecondCheckDto implements Serializable {
    private static final long serialVersionUID = -6789890459391318616L;

    private Integer avoidPwdTime;

    public Integer getAvoidPwdTime() {
        return avoidPwdTime;
    }

    public void setAvoidPwdTime(Integer avoidPwdTime) {
        this.avoidPwdTime = avoidPwdTime;
    }
}
