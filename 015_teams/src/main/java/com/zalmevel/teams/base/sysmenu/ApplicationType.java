/*
 * Kinds of application, each constant paired with a fixed display label that is set once in the
 * constructor and read through getDescription.
 */
package com.zalmevel.teams.base.sysmenu;

public enum ApplicationType {
	singleForm("单表"),
	multiForm("多表"),
	freeUrl("链接"),
	freeFolder("文件夹"),
	freeMainline("项目"),
	eBuilder("ebuilder应用"),
	freeIntLogin("集成登录应用"),
	app("paas应用"),
	freeNoMenu("无菜单应用"),
	freeEscrow("第三方应用"),
	cloudStore("云商店应用");
	
	private String description;

	ApplicationType(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}
}
