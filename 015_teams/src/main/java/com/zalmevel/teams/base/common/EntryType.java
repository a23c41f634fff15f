/*
 * Enumerates entry kinds, from single users and organisational units to roles, positions and
 * creator-relative targets. Each one holds a fixed Chinese description that getDescription returns
 * as stored.
 */
package com.zalmevel.teams.base.common;

public enum EntryType {
	
	//用户
	user("用户"),
	//部门
	department("部门"),
	//群组
	group("群组"),
	//角色
	role("角色"),
	//所有人
	  all("所有人"),
	//上级
	  sup("上级"),
	//事项所有人
	  targetMember("事项所有人"),
	//外部联系人
	  external("外部联系人"),//关注人
	  watchMe("关注我的"),
	//安全级别
	   secLevel("安全级别"),
	//外部所有人
	  allExternal("所有外部人"),
	 //岗位
	  position("岗位"),
	  creator("创建人"),
	  creatorSuperior("创建人直接上级"),
	  creatorAllSuperior("创建人所有上级"),
	  creatorDepartment("创建人本部门"),
	  creatorSubcompany("创建人本分部"),
	  creatorPosition("创建人本岗位"),
	  subcompany("分部"),
	  /**
	   * dept and department share the same description, so the text cannot tell them apart;
	   * compare the constants instead.
	   */
	  dept("部门");
	
	private String description;
	
	EntryType(String description){
		this.description = description;
	}
	
	public String getDescription(){
		return this.description;
	}
}
