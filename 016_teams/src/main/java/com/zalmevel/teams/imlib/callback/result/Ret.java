package com.zalmevel.teams.imlib.callback.result;

/**
 * The return code of an IM engine answer (0: success) and its message.
 */
public class Ret {
	/**
	 * 0 means success; ret_msg carries the message of any other value.
	 */
	private int ret;
	private String ret_msg;

	public int getRet() {
		return ret;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public String getRet_msg() {
		return ret_msg;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}
}
