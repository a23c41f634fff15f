/*
 * Carries the PassportMsgEnum reason for a refused passport request and uses its message as the
 * exception message, so callers can branch on the enum.
 */
package com.zalmevel.basic.common.exception;

import com.zalmevel.basic.common.enums.PassportMsgEnum;

/**
 * A passport request refused for a known reason.
 */
public class PassportException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final PassportMsgEnum msgEnum;

    public PassportException(PassportMsgEnum msgEnum) {
        super(msgEnum.getMsg());
        this.msgEnum = msgEnum;
    }

    public PassportMsgEnum getMsgEnum() {
        return msgEnum;
    }
}
