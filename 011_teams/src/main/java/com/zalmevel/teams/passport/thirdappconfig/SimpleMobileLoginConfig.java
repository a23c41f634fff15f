/*
 * Holds one tenant's mobile-login settings as a Serializable bean: a status flag, display and
 * prompt options, and an app id, key and secret for each of iOS and Android. It has plain getters
 * and setters, with no validation, defaults or coupling between fields, so setter calls can come
 * in any order. Jackson writes the id and creator as JSON strings through their annotated getters.
 * toString renders every field for logs but hides the four key and secret values.
 */
package com.zalmevel.teams.passport.thirdappconfig;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.util.Date;

public class SimpleMobileLoginConfig implements Serializable {

    /**
     * Fixed stream version; changing it makes Java deserialization reject instances that were
     * written under the old value.
     */
    private static final long serialVersionUID = 4686073261314233347L;
    private Long id;
    private String tenantKey;
    private Date createTime;
    private Date updateTime;
    private Long creator;
    private Integer deleteType;
    private String useStatus;
    private String authDisplayType;
    private String autoPop;
    private String bindPrompt;
    private String iosAppId;
    /**
     * The key and secret fields for each platform are the ones toString hides; the app ids next to
     * them are printed as they are.
     */
    private String iosAppKey;
    private String iosSecret;
    private String androidAppId;
    private String androidAppKey;
    private String androidSecret;

    @Override
    public String toString() {
        return "MobileLoginConfigDto{" +
                "id=" + id +
                ", tenantKey='" + tenantKey + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", creator=" + creator +
                ", deleteType=" + deleteType +
                ", useStatus='" + useStatus + '\'' +
                ", authDisplayType='" + authDisplayType + '\'' +
                ", autoPop='" + autoPop + '\'' +
                ", bindPrompt='" + bindPrompt + '\'' +
                ", iosAppId='" + iosAppId + '\'' +
                ", iosAppKey=" + (iosAppKey == null ? null : "'******'") +
                ", iosSecret=" + (iosSecret == null ? null : "'******'") +
                ", androidAppId='" + androidAppId + '\'' +
                ", androidAppKey=" + (androidAppKey == null ? null : "'******'") +
                ", androidSecret=" + (androidSecret == null ? null : "'******'") +
                '}';
    }

    /**
     * ToStringSerializer makes Jackson write the id as a JSON string, so 1234567890123456789 goes
     * out as "1234567890123456789". This lets JavaScript clients, whose numbers lose precision
     * above 2^53, keep every digit.
     */
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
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

    /**
     * Written as a JSON string for the same reason as getId, since creator holds a Long of the
     * same range.
     */
    @JsonSerialize(using = ToStringSerializer.class)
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

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public String getAuthDisplayType() {
        return authDisplayType;
    }

    public void setAuthDisplayType(String authDisplayType) {
        this.authDisplayType = authDisplayType;
    }

    public String getAutoPop() {
        return autoPop;
    }

    public void setAutoPop(String autoPop) {
        this.autoPop = autoPop;
    }

    public String getBindPrompt() {
        return bindPrompt;
    }

    public void setBindPrompt(String bindPrompt) {
        this.bindPrompt = bindPrompt;
    }

    public String getIosAppId() {
        return iosAppId;
    }

    public void setIosAppId(String iosAppId) {
        this.iosAppId = iosAppId;
    }

    public String getIosAppKey() {
        return iosAppKey;
    }

    public void setIosAppKey(String iosAppKey) {
        this.iosAppKey = iosAppKey;
    }

    public String getIosSecret() {
        return iosSecret;
    }

    public void setIosSecret(String iosSecret) {
        this.iosSecret = iosSecret;
    }

    public String getAndroidAppId() {
        return androidAppId;
    }

    public void setAndroidAppId(String androidAppId) {
        this.androidAppId = androidAppId;
    }

    public String getAndroidAppKey() {
        return androidAppKey;
    }

    public void setAndroidAppKey(String androidAppKey) {
        this.androidAppKey = androidAppKey;
    }

    public String getAndroidSecret() {
        return androidSecret;
    }

    public void setAndroidSecret(String androidSecret) {
        this.androidSecret = androidSecret;
    }
}
