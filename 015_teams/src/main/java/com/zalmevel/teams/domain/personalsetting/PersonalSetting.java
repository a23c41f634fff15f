/*
 * Holds one employee's personal login-authentication setting: the check way, switch status, enable
 * options, token serial, linked accounts and audit fields. Callers can fill an instance through
 * setters or through the nested builder. The static buildDefaultSetting chains the builder to make
 * a new record with a fresh id, current timestamps and zeroed flags. It then turns a configEnable
 * word into a status code and an itemType word into a supCheckWay code. Jackson writes the id as a
 * JSON string through ToStringSerializer, and any field left unset stays null.
 */
package com.zalmevel.teams.domain.personalsetting;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.distribution.genid.IdGenerator;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * Mutable bean whose getters and setters only read and assign fields, with no checks, so every
 * field can be null or hold any value.
 */
public class PersonalSetting implements Serializable {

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
    private String tokenSerial;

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
     * User id kept separately from employeeId; buildDefaultSetting never sets it, so a default
     * setting leaves it null.
     */
    private Long userId;

    /**
     * CA证书二维码扫码登录配置
     */
    private Integer caCodeLogin;

    /**
     * Fixed at 1L; changing it makes Java deserialization reject instances that were serialized
     * under the old value.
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

    public String getTokenSerial() {
        return tokenSerial;
    }

    public void setTokenSerial(String tokenSerial) {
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

    public Integer getCaCodeLogin() {
        return caCodeLogin;
    }

    public void setCaCodeLogin(Integer caCodeLogin) {
        this.caCodeLogin = caCodeLogin;
    }

    /**
     * Holds values in its own fields and creates no PersonalSetting until build(); each
     * with-method overwrites the earlier value and returns this same builder so that calls can
     * chain.
     */
    public static final class PersonalSettingBuilder {
        private Long id;
        private Date createTime;
        private Date updateTime;
        private Long creator;
        private Integer deleteType;
        private String tenantKey;
        private Integer supCheckWay;
        private Integer status;
        private Integer autoEnable;
        private Integer enableWay;
        private Date enableTime;
        private Integer effectRange;
        private String tokenSerial;
        private Integer authWay;
        private String wechatAccount;
        private Long employeeId;
        private Long userId;
        private Integer caCodeLogin;

        /**
         * Private, so the only way to obtain a builder is aPersonalSetting().
         */
        private PersonalSettingBuilder() {
        }

        /**
         * Every call returns a new empty builder, so values never carry over from one chain to the
         * next.
         */
        public static PersonalSettingBuilder aPersonalSetting() {
            return new PersonalSettingBuilder();
        }

        public PersonalSettingBuilder withId(Long id) {
            this.id = id;
            return this;
        }

        public PersonalSettingBuilder withCreateTime(Date createTime) {
            this.createTime = createTime;
            return this;
        }

        public PersonalSettingBuilder withUpdateTime(Date updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public PersonalSettingBuilder withCreator(Long creator) {
            this.creator = creator;
            return this;
        }

        public PersonalSettingBuilder withDeleteType(Integer deleteType) {
            this.deleteType = deleteType;
            return this;
        }

        public PersonalSettingBuilder withTenantKey(String tenantKey) {
            this.tenantKey = tenantKey;
            return this;
        }

        public PersonalSettingBuilder withSupCheckWay(Integer supCheckWay) {
            this.supCheckWay = supCheckWay;
            return this;
        }

        public PersonalSettingBuilder withStatus(Integer status) {
            this.status = status;
            return this;
        }

        public PersonalSettingBuilder withAutoEnable(Integer autoEnable) {
            this.autoEnable = autoEnable;
            return this;
        }

        public PersonalSettingBuilder withEnableWay(Integer enableWay) {
            this.enableWay = enableWay;
            return this;
        }

        public PersonalSettingBuilder withEnableTime(Date enableTime) {
            this.enableTime = enableTime;
            return this;
        }

        public PersonalSettingBuilder withEffectRange(Integer effectRange) {
            this.effectRange = effectRange;
            return this;
        }

        public PersonalSettingBuilder withTokenSerial(String tokenSerial) {
            this.tokenSerial = tokenSerial;
            return this;
        }

        public PersonalSettingBuilder withAuthWay(Integer authWay) {
            this.authWay = authWay;
            return this;
        }

        public PersonalSettingBuilder withWechatAccount(String wechatAccount) {
            this.wechatAccount = wechatAccount;
            return this;
        }

        public PersonalSettingBuilder withEmployeeId(Long employeeId) {
            this.employeeId = employeeId;
            return this;
        }

        public PersonalSettingBuilder withUserId(Long userId) {
            this.userId = userId;
            return this;
        }

        public PersonalSettingBuilder withCaCodeLogin(Integer caCodeLogin) {
            this.caCodeLogin = caCodeLogin;
            return this;
        }

        /**
         * Each call makes a new PersonalSetting and copies the builder's current values across, so
         * one builder can produce several instances; any value never given stays null.
         */
        public PersonalSetting build() {
            PersonalSetting personalSetting = new PersonalSetting();
            personalSetting.setId(id);
            // Only the Date reference is assigned, so the instance and the builder share the same
            // Date object and changing that object later changes both.
            personalSetting.setCreateTime(createTime);
            personalSetting.setUpdateTime(updateTime);
            personalSetting.setCreator(creator);
            personalSetting.setDeleteType(deleteType);
            personalSetting.setTenantKey(tenantKey);
            personalSetting.setSupCheckWay(supCheckWay);
            personalSetting.setStatus(status);
            personalSetting.setAutoEnable(autoEnable);
            personalSetting.setEnableWay(enableWay);
            personalSetting.setEnableTime(enableTime);
            personalSetting.setEffectRange(effectRange);
            personalSetting.setTokenSerial(tokenSerial);
            personalSetting.setAuthWay(authWay);
            personalSetting.setWechatAccount(wechatAccount);
            personalSetting.setEmployeeId(employeeId);
            personalSetting.setUserId(userId);
            personalSetting.setCaCodeLogin(caCodeLogin);
            return personalSetting;
        }
    }

    /**
     * itemType must not be null, because a Java switch on a null String throws
     * NullPointerException; configEnable may be null or blank, and employeeId becomes both the
     * creator and the employee.
     */
    public static PersonalSetting buildDefaultSetting(String itemType, String tenantKey, String configEnable,
                                                      Long employeeId) {
        // createTime and updateTime come from two separate new Date() calls, so they can differ by
        // a few milliseconds; deleteType, autoEnable, effectRange and caCodeLogin all start at 0.
        PersonalSetting personalSetting =
                PersonalSettingBuilder.aPersonalSetting().withId(IdGenerator.generate()).withTenantKey(tenantKey)
                        .withCreateTime(new Date()).withCreator(employeeId).withUpdateTime(new Date())
                        .withDeleteType(0).withAutoEnable(0)
                        .withEffectRange(0).withEmployeeId(employeeId).withCaCodeLogin(0).build();
        // The blank check is needed because switching on a null String would throw; with null, ""
        // or "  " the status stays null.
        if (StringUtils.isNotBlank(configEnable)) {
            // Matching is exact and case-sensitive: "enable" gives 0, "disable" gives 1, "ip"
            // gives 2, while "Enable" falls through to default and leaves status null.
            switch (configEnable) {
                case "enable":
                    personalSetting.setStatus(0);
                    break;
                case "disable":
                    personalSetting.setStatus(1);
                    break;
                case "ip":
                    personalSetting.setStatus(2);
                    break;
                default:
                    break;
            }
        }
        // Unlike configEnable, itemType gets no blank check first, so a null itemType throws here
        // and an empty or unknown word leaves supCheckWay null.
        switch (itemType) {
            case "DYNAMIC_PASSWORD_PROTECTION":
                personalSetting.setSupCheckWay(0);
                break;
            // The codes do not follow case order: DYNAMIC_PASSWORD_PROTECTION gives 0,
            // THE_DYNAMIC_TOKEN 1, CA_SCAN_CODE_FOR_LOGIN 3, CONTRACT_LOCK 4,
            // FORCIBLY_SCAN_CODE_FOR_LOGIN_ON_THE_PC 5, and MOBILE_TOKEN 6, so no case here yields
            // 2.
            case "THE_DYNAMIC_TOKEN":
                personalSetting
                        .setSupCheckWay(1);
                break;
            // For example itemType "MOBILE_TOKEN" with configEnable "ip" produces supCheckWay 6
            // and status 2.
            case "MOBILE_TOKEN":
                personalSetting
                        .setSupCheckWay(6);
                break;
            case "CA_SCAN_CODE_FOR_LOGIN":
                personalSetting.setSupCheckWay(3);
                break;
            case "CONTRACT_LOCK":
                personalSetting
                        .setSupCheckWay(4);
                break;
            case "FORCIBLY_SCAN_CODE_FOR_LOGIN_ON_THE_PC":
                personalSetting
                        .setSupCheckWay(5);
                break;
            default:
                break;
        }
        // enableWay, enableTime, tokenSerial, authWay, wechatAccount and userId are still null at
        // this point, because neither the builder chain nor either switch sets them.
        return personalSetting;
    }
}
