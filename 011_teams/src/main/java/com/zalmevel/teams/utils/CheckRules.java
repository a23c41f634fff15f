/*
 * Holds shared regular-expression strings for input checks. Callers compile or match them
 * themselves; nothing here applies a pattern.
 */
package com.zalmevel.teams.utils;

/**
 * Both password patterns are case-insensitive chains of lookaheads. "abc12!" passes the strong
 * pattern, while "abc123" fails it for lack of a symbol but passes the medium one, which needs
 * only letters and digits.
 */
public class CheckRules {

    /**
     * The star also accepts an empty string, so "" matches and "12a" does not.
     */
    public static final String NUMBER = "^[0-9]*$";

    /**校验中文，英文，数字，_ 字符*/
    public static final String CN_AND_EN_REG="^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$";

    /**邮箱校验正则*/
    public static final String EMAIL_CHECK_REG = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,64}|[0-9]{1,3})(\\]?)$";

    /**国内手机号校验正则 + 台湾手机号码 + 香港 + 北美 + 越南 + 柬埔寨 + 新加坡*/
    public static String MOBILE_CHECK_REG = "^((13|14|15|17|18|19|16)[0-9]{9})|((\\+|)8869[0-9]{8})|((\\+|)852[569][0-9]{7})|((\\+|)1[2-9][0-9]{2}[2-9][0-9]{6})|((\\+|)84((1(2([0-9])|6([2-9])|88|99))|(9[0-9]{2}))[0-9]{7})|((\\+|)855[0-9]{8})|((\\+|)65[0-9]{8})$";

    /**国际手机号码校验正则*/
    public static String INTERNATIONAL_MOBILE_CHECK_REG = "^[0-9]{7,11}$";

    /**强密码 ： 至少 6 位，数字+字母+特殊符号*/
    public static String PASSWORD_LEVEL_STRONG = "(?i)^(?=.{6,})(?=.*[a-z])(?=.*\\d)(?=.*[^\\da-z]).*$";

    /**中密码 ： 至少 6 位，数字、字母、特殊符号中至少两种*/
    public static String PASSWORD_LEVEL_MEDIUM = "(?i)^(?=.{6,})((?=[a-z\\d]*\\d)(?=.*[a-z])|(?=[^a-z]*[^a-z\\d])(?=.*\\d)|(?=[^\\d]*[^\\da-z])(?=.*[a-z])).*$";
}
