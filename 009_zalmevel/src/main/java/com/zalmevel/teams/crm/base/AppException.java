package com.zalmevel.teams.crm.base;

/**
 * A CRM failure with its result code (see ResultBean / StatusBean for the codes).
 */
public class AppException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final int code;

	/**
	 * No message is passed on, so getMessage() is null; read getCode() instead.
	 */
	public AppException(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
