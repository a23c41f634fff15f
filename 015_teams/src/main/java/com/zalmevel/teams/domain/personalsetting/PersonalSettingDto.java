/*
 * Carries a personal authentication setting as a transfer object, with the same fields as
 * PersonalSetting plus a serialToken string. It has no logic of its own: each accessor reads or
 * assigns one field without checks, so any value may be null. Jackson writes the id as a JSON
 * string through ToStringSerializer. tokenSerial is an Integer here but a String in
 * PersonalSetting, so moving that value between the two classes needs a conversion in whatever
 * code does it.
 */
package com.zalmevel.teams.domain.personalsetting;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.Serializable;
import java.util.Date;

/**
 * 个人认证方式
 *
 */
public class PersonalSettingDto implements Serializable {

    /**
     * Explicit version id; keep it unchanged so that instances serialized earlier still
     * deserialize.
     */
    private static final long serialVersionUID = 6648975959794904939L;
    /**
     * 主键id
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 创建人ID
     */
    private Long creator;

    /**
     * 删除标识
     */
    private Integer deleteType;

    /**
     * 租户id
     */
    private String tenantKey;

    /**
     * 认证方式
     */
    private Integer supCheckWay;

    /**
     * 开关状态
     */
    private Integer status;

    /**
     * 开启方式
     */
    private Integer autoEnable;

    /**
     * 开启方式二
     */
    private Integer enableWay;

    /**
     * 使能时间
     */
    private Date enableTime;

    /**
     * 生效范围
     */
    private Integer effectRange;

    /**
     * 硬件令牌id
     */
    private Integer tokenSerial;

    /**
     * 认证服务器
     */
    private Integer authWay;

    /**
     * 企业微信帐号
     */
    private String wechatAccount;

    /**
     * 员工id
     */
    private Long employeeId;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * CA证书二维码扫码登录配置
     */
    private Integer caCodeLogin;

    /**
     * String token value that this class keeps apart from tokenSerial; nothing here derives either
     * one from the other.
     */
    private String serialToken;

    /**
     * Returns the raw Long; the string form applies only when Jackson serializes this object.
     */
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

    public Integer getSupCheckWay() {
        return supCheckWay;
    }

    public void setSupCheckWay(Integer supCheckWay) {
        this.supCheckWay = supCheckWay;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getAutoEnable() {
        return autoEnable;
    }

    public void setAutoEnable(Integer autoEnable) {
        this.autoEnable = autoEnable;
    }

    public Integer getEnableWay() {
        return enableWay;
    }

    public void setEnableWay(Integer enableWay) {
        this.enableWay = enableWay;
    }

    public Date getEnableTime() {
        return enableTime;
    }

    public void setEnableTime(Date enableTime) {
        this.enableTime = enableTime;
    }

    public Integer getEffectRange() {
        return effectRange;
    }

    public void setEffectRange(Integer effectRange) {
        this.effectRange = effectRange;
    }

    /**
     * Boxed Integer, so callers must handle null before unboxing, and a String serial from
     * PersonalSetting must first be parsed to fit here.
     */
    public Integer getTokenSerial() {
        return tokenSerial;
    }

    public void setTokenSerial(Integer tokenSerial) {
        this.tokenSerial = tokenSerial;
    }

    public Integer getAuthWay() {
        return authWay;
    }

    public void setAuthWay(Integer authWay) {
        this.authWay = authWay;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    public void setWechatAccount(String wechatAccount) {
        this.wechatAccount = wechatAccount;
    }

    public Long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * caCodeLogin is a boxed code; this class gives it no default, whereas
     * PersonalSetting.buildDefaultSetting starts it at 0.
     */
    public Integer getCaCodeLogin() {
        return caCodeLogin;
    }

    public void setCaCodeLogin(Integer caCodeLogin) {
        this.caCodeLogin = caCodeLogin;
    }

    public String getSerialToken() {
        return serialToken;
    }

    /**
     * Plain assignment with no trimming or checks, so blank strings are stored as given.
     */
    public void setSerialToken(String serialToken) {
        this.serialToken = serialToken;
    }
}
