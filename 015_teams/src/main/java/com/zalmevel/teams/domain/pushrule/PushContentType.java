/*
 * Lists the kinds of pushed content, and each constant keeps a fixed display description that its
 * getter returns.
 */
package com.zalmevel.teams.domain.pushrule;

public enum PushContentType {
    document("文档");

    private String desciption;

    PushContentType(String desciption){
        this.desciption = desciption;
    }

    public String getDesciption() {
        return desciption;
    }

}
