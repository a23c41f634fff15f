/*
 * Carries the outcome of a third-party login back to the caller as a serializable bean: the
 * redirect target, the TGT and ST ticket strings, whether a tenant exists, a user id token, the
 * encrypted password, a redirect source, qys check data and the tenant key. Every field has a
 * plain getter and setter with no validation, and toString prints all eleven fields.
 */
package com.zalmevel.teams.api.third;

import java.io.Serializable;

public class ThirdLoginResult implements Serializable {
    /**
     * Pinned so that serialized instances stay readable while the fields remain compatible;
     * changing it makes previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 9006256546767209681L;

    private String redirectUrl;
    private String tgtTicket;
    private String stTicket;
    /**
     * Boxed, so an unset result holds null rather than false, and callers can tell "not reported"
     * apart from "no tenant".
     */
    private Boolean hasTenant;
    private String userIdToken;
    private String encryptPassword;
    private String redicretModuleSource;
    private boolean needQysCheck;// 是否需要执行qys鉴权
    /**
     * The qys id and URL stay null unless their setters are called, whatever needQysCheck holds.
     */
    private String qysCheckAuthId;
    private String qysCheckAuthUrl;
    private String tenantKey;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getTgtTicket() {
        return tgtTicket;
    }

    public void setTgtTicket(String tgtTicket) {
        this.tgtTicket = tgtTicket;
    }

    public String getStTicket() {
        return stTicket;
    }

    public void setStTicket(String stTicket) {
        this.stTicket = stTicket;
    }

    /**
     * Returns the boxed value, so unboxing an unset result into boolean throws
     * NullPointerException.
     */
    public Boolean getHasTenant() {
        return hasTenant;
    }

    public void setHasTenant(Boolean hasTenant) {
        this.hasTenant = hasTenant;
    }

    public String getUserIdToken() {
        return userIdToken;
    }

    public void setUserIdToken(String userIdToken) {
        this.userIdToken = userIdToken;
    }

    public String getEncryptPassword() {
        return encryptPassword;
    }

    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    public String getRedicretModuleSource() {
        return redicretModuleSource;
    }

    public void setRedicretModuleSource(String redicretModuleSource) {
        this.redicretModuleSource = redicretModuleSource;
    }

    /**
     * Primitive getter: returns false until setNeedQysCheck(true) is called, never null.
     */
    public boolean isNeedQysCheck() {
        return needQysCheck;
    }

    public void setNeedQysCheck(boolean needQysCheck) {
        this.needQysCheck = needQysCheck;
    }

    public String getQysCheckAuthId() {
        return qysCheckAuthId;
    }

    public void setQysCheckAuthId(String qysCheckAuthId) {
        this.qysCheckAuthId = qysCheckAuthId;
    }

    public String getQysCheckAuthUrl() {
        return qysCheckAuthUrl;
    }

    public void setQysCheckAuthUrl(String qysCheckAuthUrl) {
        this.qysCheckAuthUrl = qysCheckAuthUrl;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    @Override
    public String toString() {
        // Labels the output LoginResult, not ThirdLoginResult. String fields are quoted while
        // hasTenant and needQysCheck are not, so an empty result prints stTicket='null' but
        // hasTenant=null and needQysCheck=false.
        return "LoginResult{" +
                "redirectUrl='" + redirectUrl + '\'' +
                ", tgtTicket='" + tgtTicket + '\'' +
                ", stTicket='" + stTicket + '\'' +
                ", hasTenant=" + hasTenant +
                ", userIdToken='" + userIdToken + '\'' +
                ", encryptPassword='" + encryptPassword + '\'' +
                ", redicretModuleSource='" + redicretModuleSource + '\'' +
                ", needQysCheck=" + needQysCheck +
                ", qysCheckAuthId='" + qysCheckAuthId + '\'' +
                ", qysCheckAuthUrl='" + qysCheckAuthUrl + '\'' +
                ", tenantKey='" + tenantKey + '\'' +
                '}';
    }
}
