/*
 * Holds the dynamic-password login settings as Integer values that may be null. These are the
 * enablement and default flags, the password length, a content code, the validity, whether the
 * password box may be empty, the second-check flags and a window that avoids repeated
 * verification.
 */
package com.zalmevel.teams.domain.safety;

import java.io.Serializable;

/**  
 * 动态密码DTO实体  
 */
public class DynamicPwdDto implements Serializable {

	/**
	 * A fixed serialization id; changing it makes older serialized instances unreadable.
	 */
	private static final long serialVersionUID = 6834722020633548974L;
	//是否允许登录，为1时，后面6个字段才有意义
    private Integer allowLoginSupCheck;
    //是否默认登录方式
    private Integer defaultEnable;
    //动态密码长度
    private Integer dynamicPwdLength;
    //动态密码内容
    private Integer dynamicPwdContent;
    //有效期
    private Integer validity;
    //是否允许登录时密码框为空，这个字段不能为空
    private Integer needPwdWhenLogin;
    //是否允许二次坚持
    private Integer allowSecondCheck;
    //是否默认登录二次验证
    private Integer asDefaultSecondCheck;
    //避免重复验证的有效时间
    private Integer avoidPwdTime;

    /**
     * The Integer is boxed, so reading a value that was never set returns null, and unboxing that
     * null to int throws a NullPointerException.
     */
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

    /**
     * The length is stored without bounds, so zero or negative values are accepted as they are
     * set.
     */
    public Integer getDynamicPwdLength() {
        return dynamicPwdLength;
    }

    public void setDynamicPwdLength(Integer dynamicPwdLength) {
        this.dynamicPwdLength = dynamicPwdLength;
    }

    /**
     * The content is held as an Integer code rather than as text.
     */
    public Integer getDynamicPwdContent() {
        return dynamicPwdContent;
    }

    public void setDynamicPwdContent(Integer dynamicPwdContent) {
        this.dynamicPwdContent = dynamicPwdContent;
    }

    /**
     * The value is returned as stored, and no unit conversion takes place here.
     */
    public Integer getValidity() {
        return validity;
    }

    public void setValidity(Integer validity) {
        this.validity = validity;
    }

    public Integer getNeedPwdWhenLogin() {
        return needPwdWhenLogin;
    }

    public void setNeedPwdWhenLogin(Integer needPwdWhenLogin) {
        this.needPwdWhenLogin = needPwdWhenLogin;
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
     * The same field name is also used in DynamicTokenDto, MobileTokenDto and ContractLockDto.
     */
    public Integer getAvoidPwdTime() {
        return avoidPwdTime;
    }

    public void setAvoidPwdTime(Integer avoidPwdTime) {
        this.avoidPwdTime = avoidPwdTime;
    }
}
