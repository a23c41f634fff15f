/*
 * Mutable, serializable parameter bag for a third-party SSO login, naming the user and employee,
 * tenant, client IP, login channel, language, client type and user agent. Three boolean switches
 * carry defaults: simplifiedVersion starts true, while qysCheck and isDetachManager start false,
 * so an untouched request asks for the simplified version with both other switches off. Object
 * fields start null and nothing is validated here. toString prints every field in declaration
 * order for logging.
 */
package com.zalmevel.teams.passport.entity;

import java.io.Serializable;
import java.util.Map;

public class ThirdSSOLoginRequest implements Serializable {

    private static final long serialVersionUID = -5747233072889060630L;

    /**
     * Primitive with a true default, so omitting it still selects the simplified version, and it
     * can never be null.
     */
    private boolean simplifiedVersion=true;// 是否以简化版本进行登录

    private boolean qysCheck=false;

    private Long userId;

    private Long employeeId;

    private String tenantKey;

    private String ip;

    private String loginChannel;

    /**
     * Free-form map whose Object values must themselves be Serializable for the whole request to
     * serialize.
     */
    private Map<String, Object> teamsInfo;

    private String qysRedirectUrl;
    /**
     * 语言类型
     */
    private String langType;

    /**
     * 客户端类型
     */
    private String clientType;

    /**
     * Because the accessors are isDetachManager and setDetachManager, bean-based tools see a
     * property named detachManager rather than isDetachManager.
     */
    private boolean isDetachManager=false;

    private String detachAccount;

    private String userAgent;

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getDetachAccount() {
        return detachAccount;
    }

    public void setDetachAccount(String detachAccount) {
        this.detachAccount = detachAccount;
    }

    public boolean isDetachManager() {
        return isDetachManager;
    }

    public void setDetachManager(boolean detachManager) {
        isDetachManager = detachManager;
    }

    public boolean isQysCheck() {
        return qysCheck;
    }

    public void setQysCheck(boolean qysCheck) {
        this.qysCheck = qysCheck;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public Map<String, Object> getTeamsInfo() {
        return teamsInfo;
    }

    /**
     * Stores the caller's map reference as is, so later changes to that map show through
     * getTeamsInfo.
     */
    public void setTeamsInfo(Map<String, Object> teamsInfo) {
        this.teamsInfo = teamsInfo;
    }

    public String getQysRedirectUrl() {
        return qysRedirectUrl;
    }

    public void setQysRedirectUrl(String qysRedirectUrl) {
        this.qysRedirectUrl = qysRedirectUrl;
    }

    public boolean isSimplifiedVersion() {
        return simplifiedVersion;
    }

    public void setSimplifiedVersion(boolean simplifiedVersion) {
        this.simplifiedVersion = simplifiedVersion;
    }

    /**
     * Strings are wrapped in single quotes and other values are printed bare, so a null string
     * shows as 'null' while a null id shows as null.
     */
    @Override
    public String toString() {
        return "ThirdSSOLoginRequest{" +
                "simplifiedVersion=" + simplifiedVersion +
                ", qysCheck=" + qysCheck +
                ", userId=" + userId +
                ", employeeId=" + employeeId +
                ", tenantKey='" + tenantKey + '\'' +
                ", ip='" + ip + '\'' +
                ", loginChannel='" + loginChannel + '\'' +
                ", teamsInfo=" + teamsInfo +
                ", qysRedirectUrl='" + qysRedirectUrl + '\'' +
                ", langType='" + langType + '\'' +
                ", clientType='" + clientType + '\'' +
                ", isDetachManager=" + isDetachManager +
                ", detachAccount='" + detachAccount + '\'' +
                ", userAgent='" + userAgent + '\'' +
                '}';
    }
}
