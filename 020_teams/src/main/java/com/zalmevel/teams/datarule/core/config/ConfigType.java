/*
 * Names four configuration kinds: rule, module, API and fixed-field.
 */
package com.zalmevel.teams.datarule.core.config;

public  enum ConfigType {

	RULECONFIG("规则配置"),MODULECONFIG("模块配置"),APICONFIG("API配置"),FIXFIELDCONFIG("固定字段配置");
	
	private  ConfigType(String name){
	}
	
}
