/*
 * Names the four session events a login record can hold, each resolved to a localized label by
 * getDesc through SystemEnv.
 */
package com.zalmevel.teams.base.loginlog;

import com.zalmevel.common.i18n.label.SystemEnv;

public enum LoginType{
	
	LoginIn("登录"),
	LoginOut("登出"),
	ForchOutLine("强制下线"),//被顶人
	KickOutLine("互踢下线");//顶人
	
	private String desc;

	private LoginType(String desc) {
		this.desc = desc;
	}

	/**
	 * Each constant has a branch, so the stored desc at the end, and any setDesc value, is reached
	 * only by a constant added without one.
	 */
	public String getDesc() {
		if(this == LoginIn) {
			return SystemEnv.getHtmlLabelName(69623, "登录");
		}else if(this == LoginOut) {
			return SystemEnv.getHtmlLabelName(222980, "登出");
		}else if(this == ForchOutLine) {
			return SystemEnv.getHtmlLabelName(171103, "强制下线");
		}else if(this == KickOutLine) {
			return SystemEnv.getHtmlLabelName(235255, "互踢下线");
		} 
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
