/*
 * Lists mail module types, each with a descriptive label and a lowercase key.
 */
package com.zalmevel.mail.send.entity;

/**
 * 邮件模块类型
 */

public enum MailModuleTypeEumn {
	
	CRM("客户模块","crm"),
	WORKFLOW("流程","workflow"),
	FORMDATAREPORT("表单引擎","formdatareport"),
	INVOICECLOUD("发票云","invoicecloud"),
	EBUILDER("ebuilder","ebuilder"),
	ROOM("会议","room"),
	ODOC("公文管理","odoc"),
	ECODE("ecode","ecode"),
	COMMON("em","common"),
	CALENDAR("日程","calendar"),
	SYSTEM_INTEGERATION("统一审批中心","system_integeration")
	;

	private String desc;
    private String name;
	
	MailModuleTypeEumn(String desc,String name) {
		this.desc=desc;
		this.name=name;
	}

	/**
	 * Returns the lowercase key, e.g. "workflow" for WORKFLOW, unlike the built-in name(), which
	 * gives "WORKFLOW".
	 */
	public String getName() {
		return name;
	}

	/**
	 * Enum constants are JVM-wide singletons, so this setter changes the key for every user of the
	 * constant.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
