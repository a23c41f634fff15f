/*
 * Enumerates menu types; its only constant, URL, carries the description url.
 */
package com.zalmevel.teams.enums;

public enum MenuType {

    URL("url");

    private final String description;

    private MenuType(String desc) {
        this.description = desc;
    }

    public String getDescription() {
        return description;
    }
}
