/*
 * Two advice states, enabled and disable, each with a Chinese label from getDescription.
 */
package com.zalmevel.teams.domain.adviceconfig;

public enum AdviceStatus {
    enabled("启用"), disable("禁用");

    private String description;

    private AdviceStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

}
