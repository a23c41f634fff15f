package com.zalmevel.teams.domain.loginlog;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.base.loginlog.LoginClient;
import com.zalmevel.teams.base.loginlog.LoginFrom;
import com.zalmevel.teams.base.loginlog.LoginTerminal;
import com.zalmevel.teams.base.loginlog.LoginType;

import java.io.Serializable;
import java.util.Date;

/**
 * LoginLog的Entity
 */
public class LoginLogEntity implements Serializable {

    /**
     * Fixed serialization id; changing it makes previously serialized instances unreadable, so
     * keep it when adding or reordering fields.
     */
    private static final long serialVersionUID = 9071309727314398599L;
    private Long id;
    private String ip;
    private String loginUsername;
    private String loginAccount;
    private LoginType loginOperaType;
    private LoginFrom loginFrom;
    /**
     * The field name is spelled loginFailReson; the getter, setter and JSON property all follow
     * this spelling, so renaming it changes the serialized property name.
     */
    private String loginFailReson;
    private LoginTerminal loginTerminal;
    private String loginHardwareId;
    private String loginLanguage;
    private String loginDeviceSysVersion;
    private String loginDeviceVersion;
    private String logType;
    private Long creator;
    private Date createTime;
    private Date updateTime;
    private LoginClient loginClient;
    private String loginChannel;
    private String userAgent;
    private String tenantKey;
    private String employeeId;

    
    /**
     * Factory for a new log row: both timestamps are set to the moment of the call, and creator is
     * -1 rather than null, so callers only need to fill in the login-specific fields. Each call
     * builds a fresh instance with separate Date objects, so later changes to one timestamp do not
     * affect the other.
     */
    public static LoginLogEntity baseBuild() {
        LoginLogEntity log = new LoginLogEntity();
        log.setCreateTime(new Date());
        log.setUpdateTime(new Date());
        // Creator defaults to -1 instead of a real employee id; code that reads creator should
        // treat -1 as "no creator recorded" rather than look it up.
        log.setCreator(-1l);
        return log;
    }

    


    /**
     * @return the id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getId() {
        // The id is written to JSON as a string, so a 64-bit value such as 9007199254740993 keeps
        // all its digits in JavaScript clients, where numbers beyond 2^53 lose precision.
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public LoginLogEntity setId(Long id) {
        // Setters return this so that baseBuild() can be followed by a chain such as
        // setIp(..).setLoginAccount(..).
        this.id = id;
        return this;
    }

    /**
     * @return the ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * @param ip
     *            the ip to set
     */
    public LoginLogEntity setIp(String ip) {
        this.ip = ip;
        return this;
    }

    /**
     * @return the loginUsername
     */
    public String getLoginUsername() {
        return loginUsername;
    }

    /**
     * @param loginUsername
     *            the loginUsername to set
     */
    public LoginLogEntity setLoginUsername(String loginUsername) {
        this.loginUsername = loginUsername;
        return this;
    }

    /**
     * @return the loginAccount
     */
    public String getLoginAccount() {
        return loginAccount;
    }

    /**
     * @param loginAccount
     *            the loginAccount to set
     */
    public LoginLogEntity setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
        return this;
    }

    /**
     * @return the loginOperaType
     */
    public LoginType getLoginOperaType() {
        return loginOperaType;
    }

    /**
     * @param loginOperaType
     *            the loginOperaType to set
     */
    public LoginLogEntity setLoginOperaType(LoginType loginOperaType) {
        this.loginOperaType = loginOperaType;
        return this;
    }

    /**
     * @return the loginFrom
     */
    public LoginFrom getLoginFrom() {
        return loginFrom;
    }

    /**
     * @param loginFrom
     *            the loginFrom to set
     */
    public LoginLogEntity setLoginFrom(LoginFrom loginFrom) {
        this.loginFrom = loginFrom;
        return this;
    }

    /**
     * @return the loginFailReson
     */
    public String getLoginFailReson() {
        return loginFailReson;
    }

    /**
     * @param loginFailReson
     *            the loginFailReson to set
     */
    public LoginLogEntity setLoginFailReson(String loginFailReson) {
        this.loginFailReson = loginFailReson;
        return this;
    }

    /**
     * @return the loginTerminal
     */
    public LoginTerminal getLoginTerminal() {
        return loginTerminal;
    }

    /**
     * @param loginTerminal
     *            the loginTerminal to set
     */
    public LoginLogEntity setLoginTerminal(LoginTerminal loginTerminal) {
        this.loginTerminal = loginTerminal;
        return this;
    }

    /**
     * @return the loginHardwareId
     */
    public String getLoginHardwareId() {
        return loginHardwareId;
    }

    /**
     * @param loginHardwareId
     *            the loginHardwareId to set
     */
    public LoginLogEntity setLoginHardwareId(String loginHardwareId) {
        this.loginHardwareId = loginHardwareId;
        return this;
    }

    /**
     * @return the loginLanguage
     */
    public String getLoginLanguage() {
        return loginLanguage;
    }

    /**
     * @param loginLanguage
     *            the loginLanguage to set
     */
    public LoginLogEntity setLoginLanguage(String loginLanguage) {
        this.loginLanguage = loginLanguage;
        return this;
    }

    /**
     * @return the loginDeviceSysVersion
     */
    public String getLoginDeviceSysVersion() {
        return loginDeviceSysVersion;
    }

    /**
     * @param loginDeviceSysVersion
     *            the loginDeviceSysVersion to set
     */
    public LoginLogEntity setLoginDeviceSysVersion(String loginDeviceSysVersion) {
        this.loginDeviceSysVersion = loginDeviceSysVersion;
        return this;
    }

    /**
     * @return the loginDeviceVersion
     */
    public String getLoginDeviceVersion() {
        return loginDeviceVersion;
    }

    /**
     * @param loginDeviceVersion
     *            the loginDeviceVersion to set
     */
    public LoginLogEntity setLoginDeviceVersion(String loginDeviceVersion) {
        this.loginDeviceVersion = loginDeviceVersion;
        return this;
    }

    /**
     * @return the logType
     */
    public String getLogType() {
        return logType;
    }

    /**
     * @param logType
     *            the logType to set
     */
    public LoginLogEntity setLogType(String logType) {
        this.logType = logType;
        return this;
    }

    /**
     * @return the creator
     */
    public Long getCreator() {
        return creator;
    }

    /**
     * @param creator
     *            the creator to set
     */
    public LoginLogEntity setCreator(Long creator) {
        this.creator = creator;
        return this;
    }

    /**
     * @return the createTime
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * @param createTime
     *            the createTime to set
     */
    public LoginLogEntity setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * @return the updateTime
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * @param updateTime
     *            the updateTime to set
     */
    public LoginLogEntity setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    /**
     * @return the loginClient
     */
    public LoginClient getLoginClient() {
        return loginClient;
    }

    /**
     * @param loginClient
     *            the loginClient to set
     */
    public LoginLogEntity setLoginClient(LoginClient loginClient) {
        this.loginClient = loginClient;
        return this;
    }

    /**
     * @return the loginChannel
     */
    public String getLoginChannel() {
        return loginChannel;
    }

    /**
     * @param loginChannel
     *            the loginChannel to set
     */
    public LoginLogEntity setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
        return this;
    }

    /**
     * @return the userAgent
     */
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * @param userAgent
     *            the userAgent to set
     */
    public LoginLogEntity setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /**
     * @return the tenantKey
     */
    public String getTenantKey() {
        return tenantKey;
    }

    /**
     * @param tenantKey
     *            the tenantKey to set
     */
    public void setTenantKey(String tenantKey) {
        // Unlike the other setters, this returns void, so it cannot be chained; call it as a
        // separate statement after a fluent setter chain.
        this.tenantKey = tenantKey;
    }

    /**
     * @return the employeeId
     */
    public String getEmployeeId() {
        return employeeId;
    }

    /**
     * @param employeeId
     *            the employeeId to set
     */
    public void setEmployeeId(String employeeId) {
        // Returns void like setTenantKey, so it also breaks a fluent chain.
        this.employeeId = employeeId;
    }

    /**
     * Builds a single comma-separated key:value line for logging. loginLanguage and id are not
     * included. Null fields print as "null", and toString is never called on them, so a partly
     * filled entity prints without throwing.
     */
    @Override
    public String toString() {
        return "ip:" + ip +
                ",loginUsername:" + loginUsername +
                ",loginAccount:" + loginAccount +
                ",loginOperaType:" + loginOperaType +
                ",loginFrom:" + loginFrom +
                ",loginFailReson:" + loginFailReson +
                ",loginTerminal:" + loginTerminal +
                ",loginHardwareId:" + loginHardwareId +
                ",loginDeviceSysVersion:" + loginDeviceSysVersion +
                ",loginDeviceVersion:" + loginDeviceVersion +
                ",creator:" + creator +
                ",logType:" + logType +
                ",createTime:" + createTime +
                ",updateTime:" + updateTime +
                ",loginClient:" + loginClient +
                ",loginChannel:" + loginChannel +
                ",userAgent:" + userAgent +
                ",tenantKey:" + tenantKey +
                ",employeeId:" + employeeId;
    }

}
