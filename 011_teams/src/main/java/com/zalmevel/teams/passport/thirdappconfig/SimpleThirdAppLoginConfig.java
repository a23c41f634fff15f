/*
 * Carries one tenant's open-API login settings as a Serializable bean: an app key, two secrets,
 * and three string flags for status and the sign and open-API login modes. It has plain accessors
 * and no checks or defaults. As in the mobile config beside it, id and creator reach JSON as
 * strings, and toString hides the secret values. Here, though, the mask sits inside the quotes.
 */
package com.zalmevel.teams.passport.thirdappconfig;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.util.Date;

public class SimpleThirdAppLoginConfig implements Serializable {

    /**
     * Must stay unchanged, or previously serialized instances of this class will fail to load.
     */
    private static final long serialVersionUID = -321972831551845638L;

    private Long id;
    private String tenantKey;
    private Date createTime;
    private Date updateTime;
    private Long creator;
    private Integer deleteType;
    /**
     * toString prints this key in clear, unlike the two secrets below it.
     */
    private String openAppKey;
    private String openAppSecret;
    private String signSecret;
    private String status;
    private String signLogin;
    private String openApiLogin;

    /**
     * Serialized as a JSON string so that large ids keep full precision in JavaScript clients.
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
     * Same string form as getId, so the creator id survives a round trip through JavaScript
     * intact.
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

    public String getOpenAppKey() {
        return openAppKey;
    }

    public void setOpenAppKey(String openAppKey) {
        this.openAppKey = openAppKey;
    }

    public String getOpenAppSecret() {
        return openAppSecret;
    }

    public void setOpenAppSecret(String openAppSecret) {
        this.openAppSecret = openAppSecret;
    }

    public String getSignSecret() {
        return signSecret;
    }

    public void setSignSecret(String signSecret) {
        this.signSecret = signSecret;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSignLogin() {
        return signLogin;
    }

    public void setSignLogin(String signLogin) {
        this.signLogin = signLogin;
    }

    public String getOpenApiLogin() {
        return openApiLogin;
    }

    public void setOpenApiLogin(String openApiLogin) {
        this.openApiLogin = openApiLogin;
    }

    @Override
    public String toString() {
        return "ThirdAppLoginConfig{" +
                "id=" + id +
                ", tenantKey='" + tenantKey + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", creator=" + creator +
                ", deleteType=" + deleteType +
                ", openAppKey='" + openAppKey + '\'' +
                ", openAppSecret='" + (openAppSecret == null ? null : "******") + '\'' +
                ", signSecret='" + (signSecret == null ? null : "******") + '\'' +
                ", status='" + status + '\'' +
                ", signLogin='" + signLogin + '\'' +
                ", openApiLogin='" + openApiLogin + '\'' +
                '}';
    }
}
