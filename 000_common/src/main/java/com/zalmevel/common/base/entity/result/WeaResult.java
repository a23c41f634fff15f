package com.zalmevel.common.base.entity.result;

import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;

import java.io.Serializable;

/**
 * The answer of a web or remote call: status true with the data on success; status false with a
 * code and message on failure (a failure may still carry data).
 */
public class WeaResult<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;
	private String msg;
	private T data;
	/**
	 * False for every fail(...) result, even one that carries data.
	 */
	private boolean status;
	/** Whether the client shows msg to the user. */
	private boolean showMsg;

	/**
	 * A result made this way has code 0, no message and status false until set.
	 */
	public WeaResult() {
	}

	public WeaResult(int code, String msg, T data, boolean status) {
		this.code = code;
		this.msg = msg;
		this.data = data;
		this.status = status;
	}

	public static <T> WeaResult<T> success(T data) {
		return new WeaResult<>(WeaResultCodeEnum.SUCCESS.getCode(), WeaResultCodeEnum.SUCCESS.getMsg(), data, true);
	}

	/**
	 * The data is taken as given, whatever the result's type: a failure of a WeaResult<String>
	 * may carry the Boolean true (001's relevance answers).
	 */
	@SuppressWarnings("unchecked")
	public static <T> WeaResult<T> fail(String msg, Object data) {
		// The cast is unchecked at run time here; data of another type fails only where a caller
		// uses getData() as T.
		return fail(WeaResultCodeEnum.ERROR.getCode(), msg, (T) data);
	}

	public static <T> WeaResult<T> fail(int code, String msg, T data) {
		return new WeaResult<>(code, msg, data, false);
	}

	/**
	 * Every other factory leaves showMsg false.
	 */
	public static <T> WeaResult<T> fail(int code, String msg, T data, boolean showMsg) {
		WeaResult<T> result = fail(code, msg, data);
		result.setShowMsg(showMsg);
		return result;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public boolean isShowMsg() {
		return showMsg;
	}

	public void setShowMsg(boolean showMsg) {
		this.showMsg = showMsg;
	}
}
