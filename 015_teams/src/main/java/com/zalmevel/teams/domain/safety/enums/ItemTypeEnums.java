/*
 * Lists seven second-check item kinds, each pairing a constant with a display description.
 */
package com.zalmevel.teams.domain.safety.enums;

/**
 * 二次校验设置
 */
public enum ItemTypeEnums {
    DYNAMIC_PASSWORD_PROTECTION("动态密码保护"),
    THE_DYNAMIC_TOKEN("动态令牌"),
    SECOND_AUTHENTICATION_PASSWORD("二次验证密码"),
    CA_SCAN_CODE_FOR_LOGIN("CA扫码登录"),
    CONTRACT_LOCK("契约锁"),
    FORCIBLY_SCAN_CODE_FOR_LOGIN_ON_THE_PC("PC端强制扫码登录"),
    MOBILE_TOKEN("手机令牌")
    ;

    private String description;


    ItemTypeEnums(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the declared constant name, e.g. MOBILE_TOKEN.
     */
    public String getName() {
        return name();
    }
}
