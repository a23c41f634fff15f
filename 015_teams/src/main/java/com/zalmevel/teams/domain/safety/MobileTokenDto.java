/*
 * Holds the app-token login settings with the same five fields as DynamicTokenDto: the enable,
 * default and second-check Integer flags plus a window that avoids repeated verification.
 */
package com.zalmevel.teams.domain.safety;

import java.io.Serializable;

public class MobileTokenDto implements Serializable {

	/**
	 * A fixed serialization id; changing it makes instances serialized earlier unreadable.
	 */
	private static final long serialVersionUID = -2583613821660527648L;
	//是否允许登录，为1时，后面字段才有意义
    private Integer allowLoginSupCheck;
    //是否默认登录方式
    private Integer defaultEnable;
    //是否允许二次坚持
    private Integer allowSecondCheck;
    //是否默认登录二次验证
    private Integer asDefaultSecondCheck;
    //避免重复验证的有效时间
    private Integer avoidPwdTime;

    /**
     * This returns the boxed value, so unboxing a value that was never set throws a
     * NullPointerException.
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
     * The value is returned as stored, and no unit or range check is applied in this class.
     */
    public Integer getAvoidPwdTime() {
        return avoidPwdTime;
    }

    public void setAvoidPwdTime(Integer avoidPwdTime) {
        this.avoidPwdTime = avoidPwdTime;
    }

}
