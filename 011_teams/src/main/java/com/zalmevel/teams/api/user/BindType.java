/*
 * Enumerates the two kinds of contact a binding can use, each with a display description.
 */
package com.zalmevel.teams.api.user;

/**
 * @description: 绑定关系类型
 **/
public enum BindType {
    email("邮箱"),
    mobile("手机");

    public String getDescription() {
        return description;
    }

    private String description;

    BindType(String description) {
        this.description = description;
    }
}
