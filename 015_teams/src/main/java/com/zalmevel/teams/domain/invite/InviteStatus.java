/*
 * Lists the four invitation states, each with a fixed Chinese label that getDescription returns.
 */
package com.zalmevel.teams.domain.invite;

public enum InviteStatus {
    accepted("已接受"),
    unreceived("未接受"),
    refused("已拒绝"),
    invited("未激活");

    private String description;

    private InviteStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
}
