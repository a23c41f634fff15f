/*
 * Names the eleven channels a login can arrive through. getDesc turns each constant into a
 * localized label through SystemEnv, while getByDesc maps back from the stored Chinese text. desc
 * is the only state, and enum constants are single instances, so it is shared across the whole JVM
 * and setDesc changes what getByDesc matches.
 */
package com.zalmevel.teams.base.loginlog;

import com.zalmevel.common.i18n.label.SystemEnv;

/**
 * 登录来源
 */
public enum LoginFrom{

	integratedLogin("集成登录"),
	enterpriseWeChat("企业微信"),
	serviceAccount("服务号"),
	unifiedAuth("统一认证接入"),
	unifiedAuthCenter("统一认证中心"),
	universalLogin("通用登录"),
	appLogin("app登录"),
	openApi("开放平台"),
	inc("发票云"),
	cloudBridge("云桥"),
	basicOnline("在线服务"),
	/**
	 * The lone semicolon after the last comma ends the constant list. New constants go above it,
	 * and each one needs a branch in both getByDesc and getDesc.
	 */
	;
	
	private String desc;

	private LoginFrom(String desc) {
		this.desc = desc;
	}

	/**
	 * Lookup works on the raw Chinese desc, not the localized label, and uses exact equals.
	 * A null input and unknown text return null. Although the method does not depend on this, it is an instance
	 * method, so it needs some constant to call it on.
	 */
	public LoginFrom getByDesc(String desc) {
		// Calling equals on the constant's desc, never on the argument, is what keeps a null
		// argument from throwing. The first matching branch wins, and all eleven texts currently
		// differ.
		if (integratedLogin.desc.equals(desc)) {
			return integratedLogin;
		}else if (enterpriseWeChat.desc.equals(desc)) {
			return enterpriseWeChat;
		}else if(serviceAccount.desc.equals(desc)) {
			return serviceAccount;
		}else if(unifiedAuth.desc.equals(desc)) {
			return unifiedAuth;
		}else if(unifiedAuthCenter.desc.equals(desc)) {
			return unifiedAuthCenter;
		}else if(universalLogin.desc.equals(desc)) {
			return universalLogin;
		}else if(appLogin.desc.equals(desc)) {
			return appLogin;
		}else if(openApi.desc.equals(desc)) {
			return openApi;
		}else if(inc.desc.equals(desc)) {
			return inc;
		}else if(cloudBridge.desc.equals(desc)) {
			return cloudBridge;
		}else if(basicOnline.desc.equals(desc)) {
			return basicOnline;
		}
		return null;
	}
	
	/**
	 * All eleven constants have a branch, so for the current constants this method never returns
	 * the stored desc at the end or any text setDesc wrote.
	 */
	public String getDesc() {
		if(this == integratedLogin) {
			return SystemEnv.getHtmlLabelName(68094, "集成登录");
		}else if (this == enterpriseWeChat) {
			// Label id 211377 is also used by LoginTerminal.EnterpriseWeChat, so both resolve to
			// the same text.
			return SystemEnv.getHtmlLabelName(211377, "企业微信");
		}else if(this == serviceAccount) {
			return SystemEnv.getHtmlLabelName(222973, "服务号");
		}else if(this == unifiedAuth) {
			return SystemEnv.getHtmlLabelName(229276, "统一认证接入");
		}else if(this == unifiedAuthCenter) {
			return SystemEnv.getHtmlLabelName(62517, "统一认证中心");
		}else if(this == universalLogin) {
			return SystemEnv.getHtmlLabelName(222975, "通用登录");
		}else if(this == appLogin) {
			return SystemEnv.getHtmlLabelName(222976, "app登录");
		}else if(this == openApi) {
			return SystemEnv.getHtmlLabelName(62526, "开放平台");
		}else if(this == inc) {
			return SystemEnv.getHtmlLabelName(67475, "发票云");
		}else if(this == cloudBridge) {
			return SystemEnv.getHtmlLabelName(62502, "云桥");
		}else if(this == basicOnline) {
			return SystemEnv.getHtmlLabelName(235249, "在线服务");
		}
		return desc;
	}

	/**
	 * Writes to a constant shared across the whole JVM; the new text changes what getByDesc
	 * matches but not what getDesc returns.
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}
}
