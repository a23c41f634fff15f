/*
 * Names the fifteen terminals or platforms a login can be made from. getDesc gives most constants
 * a localized label through SystemEnv. The rest fall back to their stored desc, which setDesc can
 * change for every user of that constant.
 */
package com.zalmevel.teams.base.loginlog;

import com.zalmevel.common.i18n.label.SystemEnv;

/**
 * 登录终端
 */
public enum LoginTerminal{

	E10("E10"),
	DingDing("钉钉"),
	EnterpriseWeChat("企业微信"),
	FeiShu("飞书"),
	WeChatOfficial("微信公众号"),
	WeChatServiceAccount("微信服务号"),
	DING_TALK("政务钉钉"),
	YUNZHIJIA("云之家"),
	WELINK("welink"),
	HIFEIXIN("和飞信"),
	WECHAT_MINI_PROGRAM("微信小程序"),
	OTHER_APP("其他App集成"),
	QQ("QQ"),
	WE_CHAT("微信"),
	WE_BO("微博"),
	;
	private String desc;

	private LoginTerminal(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		if(this == DingDing) {
			return SystemEnv.getHtmlLabelName(222977, "钉钉");
		}else if (this == EnterpriseWeChat) {
			return SystemEnv.getHtmlLabelName(211377, "企业微信");
		}else if(this == FeiShu) {
			return SystemEnv.getHtmlLabelName(222978, "飞书");
		}else if(this == WeChatOfficial) {
			return SystemEnv.getHtmlLabelName(222979, "微信公众号");
		}else if(this == WeChatServiceAccount) {
			return SystemEnv.getHtmlLabelName(62331, "微信服务号");
		}else if(this == DING_TALK) {
			return SystemEnv.getHtmlLabelName(226864, "政务钉钉");
		}else if(this == YUNZHIJIA) {
			return SystemEnv.getHtmlLabelName(226865, "云之家");
		}else if(this == HIFEIXIN) {
			return SystemEnv.getHtmlLabelName(226866, "和飞信");
		}else if(this == WECHAT_MINI_PROGRAM) {
			return SystemEnv.getHtmlLabelName(226867, "微信小程序");
		}else if(this == OTHER_APP) {
			return SystemEnv.getHtmlLabelName(226900, "其他App集成");
		}else if(this == WE_CHAT) {
			return SystemEnv.getHtmlLabelName(211376, "微信");
		}else if(this == WE_BO) {
			return SystemEnv.getHtmlLabelName(155281, "微博");
		}
		// Reached by E10, WELINK and QQ, which have no branch above, so they show their raw text,
		// e.g. "welink", or any text setDesc wrote.
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
