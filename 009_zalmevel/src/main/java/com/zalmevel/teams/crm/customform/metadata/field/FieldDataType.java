/*
 * Lists five custom form field data types, each pairing a default description with a label id.
 * getDescription passes both to SystemEnv.getHtmlLabelName to get the display text.
 */
package com.zalmevel.teams.crm.customform.metadata.field;

import com.zalmevel.common.i18n.label.SystemEnv;

/**
 * 字段数据类型
 */
public enum FieldDataType {

	string("字符串", 80445L), text("多行文本", 77500L), select("选项", 74826L), employee("人员", 75279L), department(
			"部门", 74548L);

	private String description;

	private Long labelId;

	private FieldDataType(String description, Long labelId) {

		this.description = description;
		this.labelId = labelId;
	}

	public String getDescription() {

		return SystemEnv.getHtmlLabelName(labelId, description);
	}
}
