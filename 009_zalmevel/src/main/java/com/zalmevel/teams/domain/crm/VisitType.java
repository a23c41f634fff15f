/*
 * Fixes the visit kinds, each with a default text and a label id.
 */
package com.zalmevel.teams.domain.crm;

import com.zalmevel.common.i18n.label.SystemEnv;

public enum VisitType {
	phone("打电话", 75128L), live("见面拜访", 74956L), sms("发短信", 74517L), mail("发邮件", 74815L), 
	report("汇报记录", 74910L), meeting("会晤", 74789L), activity("活动", 74601L), fete(
			"商务宴请", 74924L), other("其他拜访", 77590L);

	public String desciption;
	private Long labelId;
	VisitType(String desciption, Long labelId){
		this.desciption = desciption;
		this.labelId=labelId;
	}
	/**
	 * Resolves labelId through SystemEnv, passing the stored text as the second argument; reading
	 * desciption directly skips that lookup.
	 */
	public String getDesciption(){
		return SystemEnv.getHtmlLabelName(labelId, desciption);
	}
};
