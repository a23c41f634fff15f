/*
 * Wraps one CasLoginMsgEnum in an unchecked exception whose message is that enum's text, so
 * handlers can read its passport code through getMsgEnum.
 */
package com.zalmevel.common.cas.client.exception;

/**
 * A sign-in that failed for a known reason.
 */
public class CasLoginException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final CasLoginMsgEnum msgEnum;

    /**
     * A null msgEnum throws NullPointerException in the super call, so the exception is never
     * built without a reason.
     */
    public CasLoginException(CasLoginMsgEnum msgEnum) {
        super(msgEnum.getMsg());
        this.msgEnum = msgEnum;
    }

    public CasLoginMsgEnum getMsgEnum() {
        return msgEnum;
    }

    public String getMsg() {
        return msgEnum.getMsg();
    }
}
