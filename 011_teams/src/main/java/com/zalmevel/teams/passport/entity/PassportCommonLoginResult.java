/*
 * Serializable holder for one string, the eteamsid that an SSO login returns; it is null until
 * setEteamsid is called.
 */
package com.zalmevel.teams.passport.entity;

import java.io.Serializable;

public class PassportCommonLoginResult implements Serializable {

    private static final long serialVersionUID = -362084554195915867L;

    private String eteamsid;//sso登录返回的eteamsid


    public String getEteamsid() {
        return eteamsid;
    }

    public void setEteamsid(String eteamsid) {
        this.eteamsid = eteamsid;
    }
}
