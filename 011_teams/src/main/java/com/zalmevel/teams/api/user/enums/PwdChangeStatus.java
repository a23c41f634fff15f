/*
 * Fixed pair of password-change states, READY_CHANGE and ALREADY_CHANGE, each carrying a Chinese
 * description returned by getDescription.
 */
package com.zalmevel.teams.api.user.enums;

/**
 * 修改密码的状态
 */
public enum PwdChangeStatus {

    READY_CHANGE("准备修改密码"),
    ALREADY_CHANGE("已经修改密码");

    private String description;

    PwdChangeStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
