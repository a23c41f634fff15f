/*
 * Administrator types. Both constants use the (description, i18nId) constructor, so the name field
 * stays null.
 */
package com.zalmevel.teams.api.user;

/**
 * <p> Title Admin Type Enum  </p>
 * <p> Description : 管理员类型 </p>
 */
public enum AdminManagerEnum {
    // 系统管理员
	SYS_ADMIN("系统管理员",221523L),
	// 分级管理员
	GRADED_ADMIN("分级管理员",206502L),
	;

	private String description;

	private String name;

	private long i18nId;

	AdminManagerEnum(String description, String name){
		this.description = description;
		this.name = name;
	}

	AdminManagerEnum(String description){
		this.description = description;
	}

	AdminManagerEnum(String description,long i18nId){
		this.description = description;
		this.i18nId = i18nId;
	}

    public String getDescription() {
        return description;
    }

    /**
     * Returns Enum.name(), the constant identifier such as "SYS_ADMIN", not the name field.
     */
    public String getName() {
        return this.name();
    }
    public long getI18nId() {
		return i18nId;
	}
}
