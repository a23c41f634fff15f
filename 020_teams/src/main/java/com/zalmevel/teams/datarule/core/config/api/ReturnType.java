/*
 * Lists possible return value types: JSON, string, Long, Integer, date, map and list.
 */
package com.zalmevel.teams.datarule.core.config.api;

public enum ReturnType {
	JSONTYPE("Json类型"),STRINGTYPE("字符类型"),LONGTYPE("Long类型"),INTTYPE("Integer类型"),DATETYPE("日期类型"),MAPTYPE("Map类型"),LISTTYPE("List类型");
	
	private ReturnType(String json){
		
	}

}
