/*
 * Holds four private strings describing a custom field; no methods or accessors.
 */
package com.zalmevel.teams.datarule.core.config.field;

public class CustomField {

	/**
	 * 自定义字段名
	 */
	private String fieldName;

	/**
	 * 自定义字段类型
	 */
	private String fieldKey;

	/**
	 * 字段类型
	 */
	private String dataType;
	
	/**
	 * 唯一ID
	 */
	private  String matchs;
}
