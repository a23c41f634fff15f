/*
 * Names the four client types a login can come from; getDesc resolves each one to a localized
 * label through SystemEnv.
 */
package com.zalmevel.teams.base.loginlog;

import com.zalmevel.common.i18n.label.SystemEnv;

public enum LoginClient{
	PC("PC客户端"),
	WEB("web客户端"),
	IOS("ios客户端"),
	ANDROID("android客户端");
	
	private String desc;

	private LoginClient(String desc) {
		this.desc = desc;
	}

	/**
	 * Every constant has its own branch, so the stored desc, and anything setDesc writes, is
	 * reached only by a constant added without a branch.
	 */
	public String getDesc() {
		if(this == PC) {
			return SystemEnv.getHtmlLabelName(62215, "PC客户端");
		}else if(this == WEB) {
			return SystemEnv.getHtmlLabelName(222971, "web客户端");
		}else if(this == IOS) {
			return SystemEnv.getHtmlLabelName(171112, "ios客户端");
		}else if(this == ANDROID) {
			return SystemEnv.getHtmlLabelName(222972, "android客户端");
		}
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
