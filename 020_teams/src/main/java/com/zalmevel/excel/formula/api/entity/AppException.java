package com.zalmevel.excel.formula.api.entity;

/**
 * A failure of the formula service, with its code.
 */
public class AppException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int code;

    /**
     * Carries no message, only the code.
     */
    public AppException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
