/*
 * Serializable reply from a third-party SSO login: eteamsId carries the login result, errMsg a
 * failure message, and needQysCheck with qysAuthId and qysAuthUrl tell the caller whether a
 * further qys check is pending, along with the id and URL tied to it. findPersonalLoginPath holds
 * one more path string.
 */
package com.zalmevel.teams.passport.entity;

import java.io.Serializable;

public class ThirdSSOLoginResponse implements Serializable {

    private static final long serialVersionUID = 4688339938558912594L;

    private String eteamsId;

    private String errMsg;

    /**
     * Boxed with a false default; setNeedQysCheck(null) is accepted, so callers that unbox
     * getNeedQysCheck must guard against null.
     */
    private Boolean needQysCheck=false;

    private String qysAuthId;

    private String qysAuthUrl;

    private String findPersonalLoginPath;

    public Boolean getNeedQysCheck() {
        return needQysCheck;
    }

    public void setNeedQysCheck(Boolean needQysCheck) {
        this.needQysCheck = needQysCheck;
    }

    public String getQysAuthId() {
        return qysAuthId;
    }

    public void setQysAuthId(String qysAuthId) {
        this.qysAuthId = qysAuthId;
    }

    public String getQysAuthUrl() {
        return qysAuthUrl;
    }

    public void setQysAuthUrl(String qysAuthUrl) {
        this.qysAuthUrl = qysAuthUrl;
    }

    public String getFindPersonalLoginPath() {
        return findPersonalLoginPath;
    }

    public void setFindPersonalLoginPath(String findPersonalLoginPath) {
        this.findPersonalLoginPath = findPersonalLoginPath;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Fills only eteamsId; the other fields keep their defaults, with errMsg null and needQysCheck
     * false.
     */
    public ThirdSSOLoginResponse(String eteamsId) {
        this.eteamsId = eteamsId;
    }

    /**
     * Declaring the one-argument constructor removes Java's implicit no-argument one, so this
     * restores it for bean-style creation.
     */
    public ThirdSSOLoginResponse() {
    }

    @Override
    public String toString() {
        return "ThirdSSOLoginResponse{" +
                "eteamsId='" + eteamsId + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", needQysCheck=" + needQysCheck +
                ", qysAuthId='" + qysAuthId + '\'' +
                ", qysAuthUrl='" + qysAuthUrl + '\'' +
                ", findPersonalLoginPath='" + findPersonalLoginPath + '\'' +
                '}';
    }

    public String getEteamsId() {
        return eteamsId;
    }

    public void setEteamsId(String eteamsId) {
        this.eteamsId = eteamsId;
    }
}
