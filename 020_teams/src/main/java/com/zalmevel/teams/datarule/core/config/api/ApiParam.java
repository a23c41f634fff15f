/*
 * Serializable pair of an API parameter's name and its class type, both stored as plain Strings
 * and set or read through accessors that perform no checks.
 */
package com.zalmevel.teams.datarule.core.config.api;

import java.io.Serializable;

public class ApiParam implements Serializable{

	private static final long serialVersionUID = 7950769483611146461L;
	
	/**
	 * 参数名
	 */
	private String paramName;
	
	/**
	 * 参数类型
	 */
	private String paramClassType;
	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public String getParamClassType() {
		return paramClassType;
	}
	public void setParamClassType(String paramClassType) {
		this.paramClassType = paramClassType;
	}
}
