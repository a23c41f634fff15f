/*
 * Lists the kinds of member that a share entry can point at, each with a Chinese display label
 * returned by getDescription.
 */
package com.zalmevel.teams.datarule.core.entity;

public enum EntryType {
	user("用户"),
	department("部门"),
	group("群组"),
	role("角色"),
	all("所有人"),
	sup("上级"),
	
	targetMember("事项所有人"),
	external("外部联系人"),
	watchMe("关注我的"),
	secLevel("安全级别"),
	externalAll("所有外部人"),
	position("岗位"),
	
	creator("创建人"),
	creatorSuperior("创建人直接上级"),
	creatorAllSuperior("创建人所有上级"),
	creatorDepartment("创建人本部门"),
	creatorSubcompany("创建人本分部"),
	creatorPosition("创建人本岗位"),
	subcompany("分部");
	private String description;
	
	/**
	 * name() and valueOf use the constant names, not the labels, so renaming a constant changes
	 * its text form.
	 */
	EntryType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
