/*
 * Serializable, mutable carrier for one verification-code exchange: randomKey ties a generated
 * code to the one sent back for checking, customPageConfigId names the custom page configuration,
 * and verifyCodeType with verifyCodeDigit copy that configuration's code type and length. The
 * setters do no validation, so every field starts null and may stay null.
 */
package com.zalmevel.teams.passport.component;

import java.io.Serializable;

public class PassportComponentCodeDto implements Serializable {

    private static final long serialVersionUID = -8842232568432840183L;

    //随机key,用来验证传来的验证码是否一致
    private String randomKey;

    //自定义页面的配置id
    private Long customPageConfigId;

    //验证码配置中生成验证码的类型
    private String verifyCodeType;

    //验证码配置中生成验证码的位数
    private Integer verifyCodeDigit;


    public String getRandomKey() {
        return randomKey;
    }

    public void setRandomKey(String randomKey) {
        this.randomKey = randomKey;
    }

    public Long getCustomPageConfigId() {
        return customPageConfigId;
    }

    public void setCustomPageConfigId(Long customPageConfigId) {
        this.customPageConfigId = customPageConfigId;
    }

    public String getVerifyCodeType() {
        return verifyCodeType;
    }

    public void setVerifyCodeType(String verifyCodeType) {
        this.verifyCodeType = verifyCodeType;
    }

    /**
     * Boxed, so this is null when never set; unbox it only after a null check.
     */
    public Integer getVerifyCodeDigit() {
        return verifyCodeDigit;
    }

    public void setVerifyCodeDigit(Integer verifyCodeDigit) {
        this.verifyCodeDigit = verifyCodeDigit;
    }
}
