/*
 * Fixed set of module constants, each pairing a Chinese display label with a numeric i18n id. The
 * public setters change fields on shared enum singletons, so one call alters what every later
 * reader in the same JVM sees.
 */
package com.zalmevel.teams.api.log.enums;

public enum Module {
	/**
	 * Carries the same label and i18n id as OptType.login.
	 */
	login("登录",206273),
	tenant("租户管理",206333),
	user("用户管理",206021),
	email("邮件管理",209872),
	stats("报表统计",206121),
	monitor("服务监控",206512),
	sensitive("敏感词",209873),
	wechat("企业微信",209874),
	sms("短信",209875),
	adminmanager("管理员设置",206320),
	log("日志管理",206145),
	lan("语言设置",207641),
    pwdSet("密码设置", 226696),
    moduleManage("系统模块管理", 235132),
    sysMessage("系统消息推送", 255783),
    whiteList("白名单", 227635),
	tenantModule("租户应用", 276730),
    tenantModulePurchase("租户应用购买设置", 276731),
	systemConfig("系统级设置", 282996),
	accountSafety("账号安全设置", 226991)
	;

	private String name;
	private long i18nId;

	private Module(String name, long i18nId) {
		this.name = name;
		this.i18nId = i18nId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getI18nId() {
		return i18nId;
	}

	public void setI18nId(long i18nId) {
		this.i18nId = i18nId;
	}

}
