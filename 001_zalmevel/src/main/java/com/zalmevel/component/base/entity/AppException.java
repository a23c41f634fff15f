package com.zalmevel.component.base.entity;

/**
 * A refused request with its result code (101: missing or wrong parameters, 900-903: no
 * permission, ...); ResultBean turns it into the code and message of its answer.
 */
public class AppException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * The code ResultBean answers with. The exception carries no message of its own, so
	 * getMessage() is null.
	 */
	private final int code;

	public AppException(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
