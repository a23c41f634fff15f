/*
 * Holds one tenant's SMS provider settings as a serializable bean. It has housekeeping fields (id,
 * timestamps, creator, deleteType, tenantKey), credential fields grouped per provider by name
 * prefix, an enable flag and email settings. Every field has a plain getter and setter with no
 * checks, so any value, null included, is stored as given. transToVo builds a BasicSmsConfigVo
 * from the provider, enable and email fields; that Vo carries none of the housekeeping data.
 */
package com.zalmevel.teams.basic.sms;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.elog.annotation.ElogTransform;

import java.io.Serializable;
import java.util.Date;

/**
 * The class-level ElogTransform carries a name, a table name and labelId 0. Each credential field
 * below carries its own name and a labelId from 242007 to 242017, while the housekeeping, enable,
 * type and email fields carry none.
 */
@ElogTransform(name = "短信配置表", tablename = "basic_sms_config ", labelId = 0)
public class BasicSmsConfig implements Serializable {
    /**
     * ToStringSerializer makes Jackson write the id as a JSON string rather than a number, so a
     * JavaScript client keeps every digit: 9007199254740993 read as a number becomes
     * 9007199254740992, but as text it stays exact.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    private Date createTime;

    private Date updateTime;

    /**
     * Written as a JSON string for the same reason as id; a null creator is still written as JSON
     * null, since Jackson handles nulls before reaching this serializer.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long creator;

    private Integer deleteType;

    private String tenantKey;

    /**
     * 短信提供商
     */
    @ElogTransform(name = "短信提供商", labelId = 242007)
    private String smsProvider;

    /**
     * 大于appKey
     */
    @ElogTransform(name = "大于appKey", labelId = 242008)
    private String dayuAppKey;

    /**
     * 大于appSecret
     */
    @ElogTransform(name = "大于appSecret", labelId = 242009)
    private String dayuAppSecret;

    /**
     * accessKeyId
     */
    @ElogTransform(name = "accessKeyId", labelId = 242010)
    private String aliyunAccessKeyId;

    /**
     * accessSecret
     */
    @ElogTransform(name = "accessSecret", labelId = 242011)
    private String aliyunAccessSecret;

    /**
     * 发送方id
     */
    @ElogTransform(name = "发送方id", labelId = 242012)
    private String aliyunSmsSender;

    /**
     * 云之讯开发者账号ID
     */
    @ElogTransform(name = "云之讯开发者账号ID", labelId = 242013)
    private String cloudAccountSid;

    /**
     * 云之讯账户授权令牌
     */
    @ElogTransform(name = "云之讯账户授权令牌", labelId = 242014)
    private String cloudAuthToken;

    /**
     * 云之讯应用id
     */
    @ElogTransform(name = "云之讯应用id", labelId = 242015)
    private String cloudAppId;

    /**
     * 亿美cdkey
     */
    @ElogTransform(name = "亿美cdkey", labelId = 242016)
    private String emayCdkey;

    /**
     * 亿美password
     */
    @ElogTransform(name = "亿美password", labelId = 242017)
    private String emayPassword;

    private Integer configEnable;

    private String smsType;

    /**
     * 邮件配置id
     */
    private String emailType;

    /**
     * 邮件配置信息
     */
    private String emailValue;

    /**
     * A fixed serialVersionUID keeps already serialized instances readable after compatible
     * changes such as adding a field; changing it makes those instances fail with
     * InvalidClassException on deserialization.
     */
    private static final long serialVersionUID = 1L;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getCreator() {
        return creator;
    }

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public Integer getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(Integer deleteType) {
        this.deleteType = deleteType;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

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

    /**
     * Copies fourteen fields into a new Vo: the ten credential fields, smsProvider, configEnable,
     * emailType and emailValue. The Vo has no fields for id, timestamps, creator, deleteType or
     * tenantKey, and its smsType is not set here, so a Vo from this method holds a null smsType.
     */
    public BasicSmsConfigVo transToVo() {
        BasicSmsConfigVo vo = new BasicSmsConfigVo();
        // Credential values are passed on as the same String references with no masking or
        // trimming, and a null here gives a null in the Vo.
        vo.setAliyunAccessKeyId(this.aliyunAccessKeyId);
        vo.setAliyunSmsSender(this.aliyunSmsSender);
        vo.setAliyunAccessSecret(this.aliyunAccessSecret);
        vo.setCloudAccountSid(this.cloudAccountSid);
        vo.setCloudAppId(this.cloudAppId);
        vo.setCloudAuthToken(this.cloudAuthToken);
        vo.setEmayCdkey(this.emayCdkey);
        vo.setEmayPassword(this.emayPassword);
        vo.setDayuAppKey(this.dayuAppKey);
        vo.setDayuAppSecret(this.dayuAppSecret);
        vo.setSmsProvider(this.smsProvider);
        // configEnable is copied as the boxed Integer, so null stays null rather than becoming 0.
        vo.setConfigEnable(this.configEnable);
        vo.setEmailType(this.emailType);
        vo.setEmailValue(this.emailValue);
        // Each call returns a new Vo, so changing it afterwards does not touch this config.
        return vo;
    }
}
