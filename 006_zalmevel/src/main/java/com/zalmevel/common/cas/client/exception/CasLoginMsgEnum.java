package com.zalmevel.common.cas.client.exception;

/**
 * Why a sign-in through the passport failed: the passport's answer code and its message.
 */
public enum CasLoginMsgEnum {

    /**
     * The codes are the passport's and are looked up by getCasLoginMsgEnum. Keep them unique,
     * because the first match wins.
     */
    PASSPORT_LOGIN_ERROR(500, "passport login error"),
    PASSPORT_TICKET_CHECK_ERROR(501, "passport ticket check error"),
    USER_NOT_EXIST(1001, "user does not exist"),
    USER_LOCKED(1002, "user is locked"),
    TENANT_FROZEN(1003, "tenant is frozen");

    private final int code;

    private final String msg;

    CasLoginMsgEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The failure of a passport answer code, or null for a code that names none.
     */
    public static CasLoginMsgEnum getCasLoginMsgEnum(Integer code) {
        for (CasLoginMsgEnum value : values()) {
            // code is checked first because value.code == code unboxes it. A null code returns
            // null.
            if (code != null && value.code == code) {
                return value;
            }
        }
        return null;
    }
}
