/*
 * Deprecated holder of two string fields. Each field carries a FixConfiguration annotation that
 * records its key, display title, matched component types and data type. The class itself only
 * stores and returns these values through plain accessors.
 */
package com.zalmevel.teams.datarule.sourceconfig;

import com.zalmevel.teams.datarule.core.annotaion.FixConfiguration;
import com.zalmevel.teams.datarule.core.config.rule.DataType;

@Deprecated
public class EBuilderConfig implements CommonConfig {
	/**
	 * Date-typed field matched only against DateComponent, with supportRule update and must false.
	 */
	@FixConfiguration(key = "updateTime", title = "更新时间", supportRule = "update", supportVaribal = false, must = false, matchs = {
			"DateComponent" }, dataType = DataType.DATE)
	private String updateTime;

	/**
	 * Text field matched against Text or TextArea; it is the only field here with must and
	 * supportVaribal set true.
	 */
	@FixConfiguration(key = "name", title = "数据标题", supportRule = "all", supportVaribal = true, must = true, matchs = {
            "Text", "TextArea" }, dataType = DataType.TEXT)
	private String name;

	public String getUpdateTime() {
		return updateTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

}
