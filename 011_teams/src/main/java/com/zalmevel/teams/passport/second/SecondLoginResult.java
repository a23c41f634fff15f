/*
 * Serializable, mutable result of a second login. It bundles a redirect URL, the tgt and st ticket
 * strings, tenant presence and key, a user id token, an encrypted password string,
 * redicretModuleSource, and the qys check flag with its auth id and URL. Nothing is validated or
 * derived; each field is only stored and returned. toString lists all eleven fields in declaration
 * order.
 */
package com.zalmevel.teams.passport.second;

import java.io.Serializable;

public class SecondLoginResult implements Serializable {
    private static final long serialVersionUID = 9006256546767209681L;

    private String redirectUrl;
    private String tgtTicket;
    private String stTicket;
    /**
     * Boxed, so it has three states: null when never set, plus true and false; unboxing a null
     * value throws NullPointerException.
     */
    private Boolean hasTenant;
    private String userIdToken;
    private String encryptPassword;
    private String redicretModuleSource;
    /**
     * Primitive, so an unset result reads false and cannot be null, unlike hasTenant.
     */
    private boolean needQysCheck;
    private String qysCheckAuthId;
    private String qysCheckAuthUrl;

    /**
     * tenantKey is set apart from hasTenant, and nothing here keeps the two consistent.
     */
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

    /**
     * The text starts with LoginResult rather than the class name, so log searches for this object
     * must use that prefix; strings are single-quoted, so a null string prints as 'null'.
     */
    @Override
    public String toString() {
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
