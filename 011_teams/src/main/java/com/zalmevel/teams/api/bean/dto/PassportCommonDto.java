/*
 * Carries the request fields shared by passport verification calls: tenant key, account, SMS check
 * code and the settings for issuing a verification code. Those settings start at 60 seconds of
 * validity, 6 digits and 60 seconds between requests, and ignoreAccountRsa starts false, so
 * callers set them only to override the defaults.
 */
package com.zalmevel.teams.api.bean.dto;

import com.zalmevel.basic.common.enums.PassportMsgEnum;
import com.zalmevel.basic.common.exception.PassportException;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description: passport服务，公用相关dto
 */
public class PassportCommonDto implements Serializable {

    private static final long serialVersionUID = -2879389008356026790L;

    /**
     * 租户key
     */
    private String tenantKey;

    /**
     * 账号
     */
    private String account;

    /**
     * 仅限自己的租户
     */
    private String onlySelfTenant;

    /**
     * 验证码有效时长--秒
     */
    private Integer validity = 60;

    /**
     * 验证码位数
     */
    private Integer codeDigit = 6;

    /**
     * 验证码获取限制--秒
     */
    private Integer codeLimitSecond = 60;

    /**
     * 短信验证码
     */
    private String smsCheckCode;

    /**
     * 是否忽略账号RSA
     */
    private boolean ignoreAccountRsa = false;

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getOnlySelfTenant() {
        return onlySelfTenant;
    }

    public void setOnlySelfTenant(String onlySelfTenant) {
        this.onlySelfTenant = onlySelfTenant;
    }

    public Integer getValidity() {
        return validity;
    }

    /**
     * Passing null replaces the 60-second default rather than restoring it; the same holds for the
     * other Integer setters.
     */
    public void setValidity(Integer validity) {
        this.validity = validity;
    }

    public Integer getCodeDigit() {
        return codeDigit;
    }

    public void setCodeDigit(Integer codeDigit) {
        this.codeDigit = codeDigit;
    }

    public Integer getCodeLimitSecond() {
        return codeLimitSecond;
    }

    public void setCodeLimitSecond(Integer codeLimitSecond) {
        this.codeLimitSecond = codeLimitSecond;
    }

    public String getSmsCheckCode() {
        return smsCheckCode;
    }

    public void setSmsCheckCode(String smsCheckCode) {
        this.smsCheckCode = smsCheckCode;
    }

    public boolean isIgnoreAccountRsa() {
        return ignoreAccountRsa;
    }

    public void setIgnoreAccountRsa(boolean ignoreAccountRsa) {
        this.ignoreAccountRsa = ignoreAccountRsa;
    }

    /**
     * Only account is checked: null, empty or whitespace-only, such as "  ", counts as blank for
     * StringUtils.isBlank and throws PassportException with REQUEST_PARAM_EMPTY; tenantKey and
     * smsCheckCode may still be null.
     */
    public void paramNullCheck() {
        if (StringUtils.isBlank(account)) {
            throw new PassportException(PassportMsgEnum.REQUEST_PARAM_EMPTY);
        }
    }

}
