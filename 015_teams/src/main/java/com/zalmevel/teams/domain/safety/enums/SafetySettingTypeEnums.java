/*
 * Names every safety setting kind as a constant with a description label. The kinds cover password
 * rules, lockout, account login modes, recovery, verification codes, session timeouts, second
 * authentication and external service keys. Each constant holds only its name() and description,
 * and getName simply returns name().
 */
package com.zalmevel.teams.domain.safety.enums;

public enum SafetySettingTypeEnums {
    /**
     * Ordinals follow declaration order, so inserting a constant in the middle of the list shifts
     * every later ordinal for any caller that relies on ordinal() or values() indexes.
     */
    MINIMUM_PASSWORD_LENGTH("密码最小长度"),
    PASSWORD_COMPLEXITY("密码复杂度"),
    PASSWORD_CHANGE_NOTIFICATION("密码变更提醒"),
    FORCING_A_PASSWORD_CHANGE("强制修改密码"),
    CHANGE_PASSWORD_WHEN_FIRST_LOGIN("首次登录必须修改密码"),
    CHANGE_PWD_WHEN_ADMIN_CHANGE("管理员修改账密后强制用户修改密码"),
    AN_EXISTING_PASSWORD_CANNOT_BE_REUSED("已用密码禁止重复使用"),
    WEAK_PASSWORDS_CANNOT_BE_SAVED("弱密码禁止保存"),
    ENABLING_THE_INITIAL_PASSWORD("启用初始密码"),
    PASSWORD_ENCRYPT("密码加密"),
    INCORRECT_PASSWORD_AUTOMATICALLY_LOCKED("密码输入错误自动锁定"),
    AUTOMATICALLY_LOCK_LOGIN_FOR_LONG_TIME("长时间未登录自动锁定"),
    WHITE_LIST("白名单"),
    ACCOUNT_SUPPORT_MODE("账号支持方式"),
    ALLOW_THE_SAME_USER_TO_LOG_IN_REPEATEDLY("允许同一用户重复登录"),
    THE_PASSWORD_FORGET_FUNCTION_IS_ENABLED("启用忘记密码功能"),
    PASSWORD_RECOVERY_METHOD("密码找回方式"),
    VALIDITY_TIME_WHEN_RETRIEVING_THE_PASSWORD("找回密码时验证码失效时间"),
    UNLOCK_ACCOUNT_WHEN_RETRIEVING_THE_PASSWORD("找回密码时同步解除账号锁定"),
    XINCHUANG_TERMINAL_LOGIN("仅能在信创终端登录"),
    VERIFICATION_CODE("验证码"),
    VERIFICATION_CODE_TYPE("验证码类型"),
    VERIFICATION_CODE_DIGIT("验证码位数"),
    PREVIEW("预览"),
    ENABLE_THE_TIMEOUT_LOGOUT_POPOVER_FUNCTION("启用超时登出弹窗功能"),
    SESSION_DEAD_TIME_APP("会话失效时间(APP)"),
    SESSION_DEAD_TIME_PC("会话失效时间(PC)"),
    SESSION_DEAD_TIME_SSO("会话失效时间(SSO)"),
    USED_AS_LOGIN_ASSISTANT_VERIFICATION("允许作为登录辅助校验"),
    DEFAULT_ENABLING_MODE("默认启用方式"),
    DYNAMIC_PASSWORD_LENGTH("动态密码长度"),
    DYNAMIC_PASSWORD_CONTENT("动态密码内容"),
    THE_PERIOD_OF_VALIDITY("有效期"),
    THE_LOGIN_PASSWORD_IS_REQUIRED("登录时需要登录密码"),
    ALLOWS_FOR_SECONDARY_AUTHENTICATION("允许作为二次身份校验"),
    AVOID_TIGHT_TIME("免密时间"),
    AUTHENTICATION("认证方式"),
    DEFAULT_AUTHENTICATION_MODE("默认认证方式"),
    CLOUD_SERVICE_ADDRESS("云服务地址"),
    ENTERPRISE_APPKEY("企业appKey"),
    APPKEY_KEY("appKey密钥"),
    /**
     * A trailing comma before the semicolon is legal Java, so a new constant can be added above
     * this line without editing the previous entry.
     */
    ;

    private String description;


    SafetySettingTypeEnums(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name();
    }
}
