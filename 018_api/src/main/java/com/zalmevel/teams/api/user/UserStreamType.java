/*
 * Two constants, apply and invite, each holding a fixed Chinese description returned by
 * getDescription.
 */
package com.zalmevel.teams.api.user;

public enum UserStreamType {

    apply("申请加入"),

    invite("邀请");

    private String description;

    UserStreamType(String description){
        this.description = description;
    }

    public String getDescription(){
        return description;
    }
}
