/*
 * Names five list kinds, one blacklist and four whitelists, each with a fixed Chinese description
 * that getDescription returns unchanged.
 */
package com.zalmevel.teams.base.ipconfigRec;

public enum ConfigType {

	whiteList("白名单"), blackList("黑名单"),safetyWhiteList("账号自动锁定白名单"),forcePwdWhiteList("强制修改密码白名单"),pwdChangeWhiteList("密码变更提醒白名单");

	private String description;

	ConfigType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

}
