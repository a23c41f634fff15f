/*
 * Roles a share entry can hold, each with a Chinese label; getName exposes the constant's name()
 * (for example, "sharer") as a bean-style property.
 */
package com.zalmevel.blog.share;

public enum ShareType {
	primary("负责人"),participants("参与人"), creater("创建人"), sharer("共享"),operator("审批操作者"),
	carbonCopy("抄送"),
    watchMe("关注我的"),
	custom("自定义");

	private String description;

	ShareType(String description){
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	
	public String getName(){
		return this.name();
	}
}
