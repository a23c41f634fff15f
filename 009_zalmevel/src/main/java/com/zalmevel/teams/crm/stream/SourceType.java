/*
 * Enumerates where a stream came from; each constant pairs a Chinese display name with a label id,
 * and getDisplayName passes both to SystemEnv.getHtmlLabelName.
 */
package com.zalmevel.teams.crm.stream;

import com.zalmevel.common.i18n.label.SystemEnv;

public enum SourceType {
	org("组织架构", 76350L),
	userInfoImport("人员信息导入", 212066L),
	wechatImport("企业微信通讯录导入", 212021L),
	datarule("规则库", 212083L),
	openapi("开放平台", 212024L);

	private String displayName;
	private Long labelId;

	private SourceType(String displayName,Long labelId){
		this.displayName = displayName;
		this.labelId = labelId;
	}

	public String getDisplayName() {
		return SystemEnv.getHtmlLabelName(labelId, displayName);
	}
}
