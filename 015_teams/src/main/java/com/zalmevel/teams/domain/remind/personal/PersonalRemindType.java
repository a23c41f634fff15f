/*
 * Lists the kinds of personal reminder, each with a display description. Several of the constant
 * names match the prefixes of the defaults in PersonalRemindDefault.
 */
package com.zalmevel.teams.domain.remind.personal;

public enum PersonalRemindType {
    mainline_expire("项目到期"),
    task_expire("任务到期"),
    task_delay("任务延期"),
    calendar_start("日程开始"),
    attend_checkin("上班前"),
    attend_checkout("下班后"),
    blog_edit("日报变更"),
    process_time("节点处理工时"),
    blog_remind("日报填写提醒");

	private String desciption;

	PersonalRemindType(String desciption){
		this.desciption = desciption;
	}

	public String getDesciption() {
		return desciption;
	}

}
