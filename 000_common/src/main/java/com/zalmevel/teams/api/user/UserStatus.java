package com.zalmevel.teams.api.user;

/**
 * <p> Title User Status Enum  </p>
 * <p> Description : User Status </p>
 */
public enum UserStatus {

	/**
	 * Constant names are lower case, so name() and valueOf() use these exact spellings.
	 */
	normal("在职"),

	unavailable("离职"),

	locked("锁定"),
	
	unactive("未激活"),

	detached("无公司"),

	temp("临时账号"),


	invited("已邀请");
	
	private String description;

	UserStatus(String description){
		this.description = description;
	}
	
	public String getDescription(){
		return description;
	}
}
