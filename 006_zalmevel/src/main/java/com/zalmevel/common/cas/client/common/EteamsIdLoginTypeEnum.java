package com.zalmevel.common.cas.client.common;

/**
 * The login type an ETEAMSID starts with, by the login channel the session came through.
 */
public enum EteamsIdLoginTypeEnum {

    /**
     * Has no channel, so getLoginType never returns THIRD_SSO.
     */
    THIRD_SSO("thirdsso", null),
    UNIFIED_AUTH("unifiedauth", "intunifyauth_unifiedauth"),
    UNIFIED_AUTH_CENTER("unifiedauthcenter", "intunifyauth_unifiedauthcenter"),
    WEWORK("wework", "ebridge_wework"),
    DINGDING("dingding", "ebridge_dd"),
    FEISHU("feishu", "ebridge_fs"),
    SERVICE_ACCOUNT("mp", "ebridge_mp"),
    GOV_DINGDING("dg", "ebridge_dg"),
    YUNZHIJIA("yzj", "ebridge_yzj"),
    WELINK("welink", "ebridge_wl"),
    FETION("hfx", "ebridge_hfx"),
    MINI_PROGRAM("wxma", "ebridge_wxma");

    private final String name;

    private final String loginChannel;

    EteamsIdLoginTypeEnum(String name, String loginChannel) {
        this.name = name;
        this.loginChannel = loginChannel;
    }

    public String getName() {
        return name;
    }

    /**
     * The type of a login channel, or null for a channel that has none.
     */
    public static EteamsIdLoginTypeEnum getLoginType(String loginChannel) {
        // The first match in declaration order wins. A null channel matches nothing and gives
        // null.
        for (EteamsIdLoginTypeEnum value : values()) {
            if (value.loginChannel != null && value.loginChannel.equals(loginChannel)) {
                return value;
            }
        }
        return null;
    }
}
