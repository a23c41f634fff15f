/*
 * Lists what can trigger a push rule, a department or a position, and each constant carries a
 * display description.
 */
package com.zalmevel.teams.domain.pushrule;

public enum RuleTriggerType {
    department("部门"),
    position("岗位");

    private String desciption;

    RuleTriggerType(String desciption){
        this.desciption = desciption;
    }

    public String getDesciption() {
        return desciption;
    }

}
