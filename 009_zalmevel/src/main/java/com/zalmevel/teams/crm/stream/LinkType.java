package com.zalmevel.teams.crm.stream;

import com.zalmevel.common.i18n.label.SystemEnv;

/**
 * Module that a stream entry links to; each constant pairs a fallback display name with an i18n
 * label id.
 */
public enum LinkType {
	/* module : 项目 */
	mainline("项目", 76273L),
	/* module : 工作日报 */
	blog("工作日报", 212054L),
	/* module : 计划报告 */
	workreport("计划报告", 76469L),
	/* module : 线索 */
	clue("线索", 74616L),
	/* module : 联系人 */
	crmcontact("联系人-用于全局搜索", 212030L),
	/* module : 活动 */
	marketactivity("活动", 74601L),
	/*CRM汇总报表*/
	crmSummary("报表", 212048L),
	/*CRM汇总报表-统计报表*/
	statisticalReport("统计报表", 78712L),
	/* module : 出勤*/
	attend("出勤", 212080L),
	/* module : 表单应用*/
	singalForm("表单应用", 212076L),
	/*表格*/
	biaoge("表格", 76404L),
	/*标签 */
	tag("标签", 74486L),
	/* modul : 表单标签 */
	formtag("表单标签", 212006L),
	/* modul : 附件 */
	attachment("附件", 79110L),
	/* module : 成员 */
	user("用户", 76337L),
	/* module : 任务 */
	task("任务", 75147L),
	/* module : 子任务 */
	subtask("子任务", 76443L),
	/* module : 文档 */
	document("文档", 75104L),
	/* module : 文件夹 */
	folder("文件夹", 76353L),
	/* module : 客户 */
	customer("客户", 20579L),
	/* module : 联系人 */
	contact("联系人", 13808L),
	/* module : 销售商机 */
	saleChance("销售商机", 21234L), 
	/* module : 产品 */
	production("产品", 74628L),
	/* module : 合同 */
	contract("合同", 21106L),
	/*  module : 竞争对手 */
	competitor("竞争对手", 74504L),
	/* module : 公告 */
	placard("公告", 76379L),
	/* module : 审批 */
	workflow("审批", 75160L),
	/* module : 部门 */
	department("部门", 74548L),
	/* module : 岗位 */
	position("岗位", 76354L),
	/* module : 日程 */
	calendar("日程", 74615L),
	/* module : 群组*/
	group("群组", 75280L),
	/* module : 人事合同*/
	hrcontract("人事合同", 31477L),
	/* module : 人事*/
	hr("人事", 212082L),
	/* module : 绩效考核*/
	kpi("绩效考核", 76467L),
	/* module : 绩效考核流程*/
	kpiFlow("绩效考核流程", 212029L),
	/*所有人*/
	all("所有人", 74682L),
	/*数据上报*/
	formdatareport("数据上报", 212015L),
	/*表单*/
	form("表单", 76403L),
	/*不可见成员*/
	userSetting("不可见成员", 76351L),
	/*短信*/
	sms("短信", 80634L),
	/*企业微信*/
	wechatEnterprise("企业微信", 212084L),
	/*微信服务号*/
	wechatService("微信服务号", 212033L),
	/* module : 工资单*/
	salarybill("工资单", 76382L),
	/* module : 员工位置*/
	staffPosition("员工位置", 76415L),
    /* module : 应用*/
    app("应用", 76418L),
	/* module : 邮件*/
	email("邮件", 74907L),

	/* module : 工作动态*/
	workTrends("工作动态", 212022L),

	/* module : 个性化定制*/
	tenantLogo("个性化定制", 212011L),
	
	/**
	 * Unlike its neighbours, this constant carries no module comment.
	 */
	module("模块", 84720L),

	/* module : 订单*/
	orderform("订单", 15065L),
	/* module : 价格*/
	price("价格", 74651L),

	/* module : 资金*/
	capital("资金", 74818L),

	/* module : 报价*/
	quote("报价", 75284L),

	/* module : 会议室管理*/
	room("会议室管理", 212017L),

	/* module : 模板任务*/
	mtTask("模板任务", 212023L),

	/**
	 * Also has no module comment; the display name alone describes it.
	 */
	watchMe("关注我的", 212058L),

	/*CRM*/
	crm("CRM",0L),

	/**
	 * Empty-name constant with label id 0; crm shares label id 0, so the id does not identify a
	 * constant.
	 */
	blank("", 0L);
	private String displayName;
	private Long labelId;
	
	/**
	 * labelId is a Long and may be null; nothing in the constructor checks it.
	 */
	private LinkType(String displayName,Long labelId){
		this.displayName = displayName;
		this.labelId = labelId;
	}
	
	/**
	 * Resolves the localized label at call time, so the result can change with the current locale;
	 * displayName is passed as the fallback text.
	 */
	public String getDisplayName() {
		return SystemEnv.getHtmlLabelName(labelId, displayName);
	}
}
