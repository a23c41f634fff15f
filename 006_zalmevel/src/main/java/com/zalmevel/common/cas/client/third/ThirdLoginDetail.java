/*
 * Mutable result holder for one single sign-on attempt. It carries identifiers, the ticket and
 * service, the resolved user and tenant, an error message and the qys login fields. The
 * one-argument constructor fills only errorMsg, leaving every other field null and needQysCheck
 * false.
 */
package com.zalmevel.common.cas.client.third;

import com.zalmevel.teams.api.tenant.Tenant;
import com.zalmevel.teams.security.user.User;

/**
 * 单点登录成功返回的用户信息
 */
public class ThirdLoginDetail {
    private String eteamsId;
    private String tgtId;
    private String ticket;
    private String service;
    private  User user;
    private Tenant tenant;
    private String errorMsg;
    private String personalLoginPath;
    //qys租户的登录对照关系
    private String qysAuthId;
    private String qysAuthUrl;
    /**
     * A boxed Boolean, but it starts false and its setter takes a primitive. So isNeedQysCheck
     * never unboxes a null through the methods shown.
     */
    private Boolean needQysCheck = false;

    /**
     * Prints all eleven fields, including the tgtId and ticket values, and calls toString on user
     * and tenant.
     */
    @Override
    public String toString() {
        return "ThirdLoginDetail{" +
                "eteamsId='" + eteamsId + '\'' +
                ", tgtId='" + tgtId + '\'' +
                ", ticket='" + ticket + '\'' +
                ", service='" + service + '\'' +
                ", user=" + user +
                ", tenant=" + tenant +
                ", errorMsg='" + errorMsg + '\'' +
                ", personalLoginPath='" + personalLoginPath + '\'' +
                ", qysAuthId='" + qysAuthId + '\'' +
                ", qysAuthUrl='" + qysAuthUrl + '\'' +
                ", needQysCheck=" + needQysCheck +
                '}';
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

    public boolean isNeedQysCheck() {
        return needQysCheck;
    }

    public void setNeedQysCheck(boolean needQysCheck) {
        this.needQysCheck = needQysCheck;
    }

    public String getEteamsId() {
        return eteamsId;
    }

    public void setEteamsId(String eteamsId) {
        this.eteamsId = eteamsId;
    }

    public String getTgtId() {
        return tgtId;
    }

    public void setTgtId(String tgtId) {
        this.tgtId = tgtId;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Tenant getTenant() {
        return tenant;
    }

    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * The no-argument form leaves needQysCheck false and everything else null, to be filled
     * through the setters.
     */
    public ThirdLoginDetail(){};
    public ThirdLoginDetail(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getPersonalLoginPath() {
        return personalLoginPath;
    }

    public void setPersonalLoginPath(String personalLoginPath) {
        this.personalLoginPath = personalLoginPath;
    }
}
