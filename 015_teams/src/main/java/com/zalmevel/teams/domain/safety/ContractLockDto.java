/*
 * Holds the contract-lock login settings. These are the same four login and second-check flags as
 * the other login DTOs, plus an authorization-way choice and its default, a window that avoids
 * repeated verification, and the cloud service address with a company app key and secret.
 */
package com.zalmevel.teams.domain.safety;

import java.io.Serializable;

public class ContractLockDto implements Serializable {

	/**
	 * A fixed serialization id; changing it breaks the reading of streams serialized before.
	 */
	private static final long serialVersionUID = 8522635348226026846L;
	//是否允许登录，为1时，后面三个字段才有意义
    private Integer allowLoginSupCheck;
    //是否默认启用登录
    private Integer defaultEnable;
    //是否允许二次坚持
    private Integer allowSecondCheck;
    //是否默认二次坚持
    private Integer asDefaultSecondCheck;
    //授权方式选择
    private String authWay;
    //默认授权方式
    private Integer defaultAuthWay;
    //避免重复验证的有效时间
    private Integer avoidPwdTime;
    //CA合同锁云服务地址
    private String cloudServiceAddr;
    //公司AppKey
    private String companyAppKey;
    //App Key Secret
    private String appKeySecret;

    public Integer getAllowLoginSupCheck() {
        return allowLoginSupCheck;
    }

    public void setAllowLoginSupCheck(Integer allowLoginSupCheck) {
        this.allowLoginSupCheck = allowLoginSupCheck;
    }

    public Integer getDefaultEnable() {
        return defaultEnable;
    }

    public void setDefaultEnable(Integer defaultEnable) {
        this.defaultEnable = defaultEnable;
    }

    public Integer getAllowSecondCheck() {
        return allowSecondCheck;
    }

    public void setAllowSecondCheck(Integer allowSecondCheck) {
        this.allowSecondCheck = allowSecondCheck;
    }

    public Integer getAsDefaultSecondCheck() {
        return asDefaultSecondCheck;
    }

    public void setAsDefaultSecondCheck(Integer asDefaultSecondCheck) {
        this.asDefaultSecondCheck = asDefaultSecondCheck;
    }

    /**
     * authWay is stored as a String and defaultAuthWay as an Integer, and nothing in this class
     * ties the default to the allowed choices.
     */
    public String getAuthWay() {
        return authWay;
    }

    public void setAuthWay(String authWay) {
        this.authWay = authWay;
    }

    public Integer getDefaultAuthWay() {
        return defaultAuthWay;
    }

    /**
     * The value is boxed, so reading it before it has been set returns null.
     */
    public void setDefaultAuthWay(Integer defaultAuthWay) {
        this.defaultAuthWay = defaultAuthWay;
    }

    public Integer getAvoidPwdTime() {
        return avoidPwdTime;
    }

    public void setAvoidPwdTime(Integer avoidPwdTime) {
        this.avoidPwdTime = avoidPwdTime;
    }

    /**
     * The address is not checked for format, and whatever was set is returned.
     */
    public String getCloudServiceAddr() {
        return cloudServiceAddr;
    }

    public void setCloudServiceAddr(String cloudServiceAddr) {
        this.cloudServiceAddr = cloudServiceAddr;
    }

    public String getCompanyAppKey() {
        return companyAppKey;
    }

    public void setCompanyAppKey(String companyAppKey) {
        this.companyAppKey = companyAppKey;
    }

    /**
     * The secret is held in an ordinary non-transient String field, so Java serialization of this
     * object includes it.
     */
    public String getAppKeySecret() {
        return appKeySecret;
    }

    public void setAppKeySecret(String appKeySecret) {
        this.appKeySecret = appKeySecret;
    }
}
