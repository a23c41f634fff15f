/*
 * Holds password reminder settings for one user in one tenant: a cycle in days and a number of
 * days in advance. Every field starts null and is set only through setters, which store values
 * without checking them. Nothing here relates advanceDay to cycleDay.
 */
package com.zalmevel.teams.api.user;

import java.io.Serializable;

/**
 * @description: 用户密码变更提醒类
 **/
public class SimplePasswordRemind implements Serializable {
    private static final long serialVersionUID = -4860299115060059522L;

    private String tenantKey;
    private Long userId;
    private Integer cycleDay;
    private Integer advanceDay;

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getCycleDay() {
        return cycleDay;
    }

    public void setCycleDay(Integer cycleDay) {
        this.cycleDay = cycleDay;
    }

    public Integer getAdvanceDay() {
        return advanceDay;
    }

    public void setAdvanceDay(Integer advanceDay) {
        this.advanceDay = advanceDay;
    }
}
