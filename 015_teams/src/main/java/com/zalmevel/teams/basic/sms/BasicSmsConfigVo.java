/*
 * Carries the SMS provider credentials, the enable flag, smsType and the email settings of a
 * BasicSmsConfig, without its id, timestamps, creator, deleteType or tenantKey.
 * BasicSmsConfig.transToVo fills it field by field, leaving smsType unset. Its getters and setters
 * store and return values unchanged, with no checks or defaults, so an unset field reads as null.
 */
package com.zalmevel.teams.basic.sms;

import java.io.Serializable;

/**
 * All fields are String or Integer, both serializable, so Java serialization of a Vo needs nothing
 * beyond implementing Serializable.
 */
public class BasicSmsConfigVo implements Serializable {

    /**
     * This explicit serialVersionUID must stay as it is for already serialized Vo instances to
     * deserialize; a different value makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5592390649485046181L;

    /**
     * transToVo copies this unchanged from BasicSmsConfig.smsProvider, and nothing here checks
     * which values it may take.
     */
    private String smsProvider;

    /**
     * 大于appKey
     */
    private String dayuAppKey;

    /**
     * 大于appSecret
     */
    private String dayuAppSecret;

    /**
     * accessKeyId
     */
    private String aliyunAccessKeyId;

    /**
     * accessSecret
     */
    private String aliyunAccessSecret;

    /**
     * 发送方id
     */
    private String aliyunSmsSender;

    /**
     * 云之讯开发者账号ID
     */
    private String cloudAccountSid;

    /**
     * 云之讯账户授权令牌
     */
    private String cloudAuthToken;

    /**
     * 云之讯应用id
     */
    private String cloudAppId;

    /**
     * 亿美cdkey
     */
    private String emayCdkey;

    /**
     * 亿美password
     */
    private String emayPassword;

    /**
     * Boxed Integer, so an unset flag reads as null, not 0; unboxing that null to int throws a
     * NullPointerException.
     */
    private Integer configEnable;

    /**
     * transToVo does not set this field, so a Vo made by it keeps smsType null until setSmsType is
     * called.
     */
    private String smsType;

    /**
     * 邮件配置id
     */
    private String emailType;

    /**
     * 邮件配置信息
     */
    private String emailValue;


    public String getSmsProvider() {
        return smsProvider;
    }

    public void setSmsProvider(String smsProvider) {
        this.smsProvider = smsProvider;
    }

    public String getDayuAppKey() {
        return dayuAppKey;
    }

    public void setDayuAppKey(String dayuAppKey) {
        this.dayuAppKey = dayuAppKey;
    }

    public String getDayuAppSecret() {
        return dayuAppSecret;
    }

    public void setDayuAppSecret(String dayuAppSecret) {
        this.dayuAppSecret = dayuAppSecret;
    }

    public String getAliyunAccessKeyId() {
        return aliyunAccessKeyId;
    }

    public void setAliyunAccessKeyId(String aliyunAccessKeyId) {
        this.aliyunAccessKeyId = aliyunAccessKeyId;
    }

    public String getAliyunAccessSecret() {
        return aliyunAccessSecret;
    }

    public void setAliyunAccessSecret(String aliyunAccessSecret) {
        this.aliyunAccessSecret = aliyunAccessSecret;
    }

    public String getAliyunSmsSender() {
        return aliyunSmsSender;
    }

    public void setAliyunSmsSender(String aliyunSmsSender) {
        this.aliyunSmsSender = aliyunSmsSender;
    }

    public String getCloudAccountSid() {
        return cloudAccountSid;
    }

    public void setCloudAccountSid(String cloudAccountSid) {
        this.cloudAccountSid = cloudAccountSid;
    }

    public String getCloudAuthToken() {
        return cloudAuthToken;
    }

    public void setCloudAuthToken(String cloudAuthToken) {
        this.cloudAuthToken = cloudAuthToken;
    }

    public String getCloudAppId() {
        return cloudAppId;
    }

    public void setCloudAppId(String cloudAppId) {
        this.cloudAppId = cloudAppId;
    }

    public String getEmayCdkey() {
        return emayCdkey;
    }

    public void setEmayCdkey(String emayCdkey) {
        this.emayCdkey = emayCdkey;
    }

    public String getEmayPassword() {
        return emayPassword;
    }

    public void setEmayPassword(String emayPassword) {
        this.emayPassword = emayPassword;
    }

    public Integer getConfigEnable() {
        return configEnable;
    }

    public void setConfigEnable(Integer configEnable) {
        this.configEnable = configEnable;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public String getEmailType() {
        return emailType;
    }

    public void setEmailType(String emailType) {
        this.emailType = emailType;
    }

    public String getEmailValue() {
        return emailValue;
    }

    public void setEmailValue(String emailValue) {
        this.emailValue = emailValue;
    }
}
