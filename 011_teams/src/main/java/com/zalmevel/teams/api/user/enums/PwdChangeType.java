/*
 * Two password-change kinds, REST_TYPE for an administrator reset and NORMAL_TYPE for an ordinary
 * change, each with a Chinese label.
 */
package com.zalmevel.teams.api.user.enums;

/**
 * 修改密码的类型
 */
public enum PwdChangeType {
    REST_TYPE("管理员重置密码修改密码"),
    NORMAL_TYPE("普通修改密码");

    private String description;

    PwdChangeType(String description){
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
