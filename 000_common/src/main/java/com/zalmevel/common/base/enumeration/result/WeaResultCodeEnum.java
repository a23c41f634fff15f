/*
 * Supplies WeaResult's codes and texts: success results take 200, and fail without a code takes
 * 500.
 */
package com.zalmevel.common.base.enumeration.result;

/**
 * Result codes of a WeaResult.
 */
public enum WeaResultCodeEnum {
	SUCCESS(200, "success"),
	ERROR(500, "error");

	private final int code;
	private final String msg;

	WeaResultCodeEnum(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
