/*
 * Lists the kinds of push rule, and each constant stores a description set once by its
 * constructor.
 */
package com.zalmevel.teams.domain.pushrule;

public enum PushRuleType {
    staffEntry("新员工入职");

    private String desciption;

    PushRuleType(String desciption){
        this.desciption = desciption;
    }

    public String getDesciption() {
        return desciption;
    }

}
