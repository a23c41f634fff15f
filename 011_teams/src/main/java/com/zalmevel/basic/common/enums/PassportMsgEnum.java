package com.zalmevel.basic.common.enums;

/**
 * Why the passport refused a request, with the message it answers.
 */
public enum PassportMsgEnum {

    /**
     * This text becomes the message of a PassportException made with it.
     */
    REQUEST_PARAM_EMPTY("request parameter is empty");

    private final String msg;

    PassportMsgEnum(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
