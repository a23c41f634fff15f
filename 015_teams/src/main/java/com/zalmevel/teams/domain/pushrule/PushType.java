/*
 * Lists when a push is sent, either immediately or at a chosen time, and each constant carries a
 * display description.
 */
package com.zalmevel.teams.domain.pushrule;

public enum PushType {
    promptlyTrigger("立即推送"),
    scheduletime("指定时间");

    private String desciption;

    PushType(String desciption){
        this.desciption = desciption;
    }

    public String getDesciption() {
        return desciption;
    }

}
