/*
 * Lists every kind of business object as an enum constant paired with a display text. The
 * constants are the shared vocabulary other parts use to tag data by kind.
 */
package com.zalmevel.teams.domain;

/**
 * The kinds of business objects of the suite. The constant name is the module key that is stored
 * and sent as text (relevances, streams, shares, data rules); the description is its display name.
 */
public enum EntityType {
	/**
	 * Each constant passes its display text to the constructor. The constant's name is the key, so
	 * renaming a constant means text stored under the old name no longer matches it.
	 */
	task("任务"), subTask("子任务"), taskui("任务界面"), mainline("项目"), document("文档"), workflow("审批"),
	calendar("日程"), workreport("工作报告"), formdatareport("数据上报"), placard("公告"), blog("日报"),
	share("分享"), tag("标签"), app("应用"), appmgmt("应用管理"), moduleAdmin("模块管理员"), wechat("微信"),
	biaoge("表单"), ebuilder("表单建模"), ebuilderform("表单建模数据"), timecard("考勤"), risk("风险"), fna("费用"),
	hr("人事"), hrm("人员"), hrcontract("人事合同"), hruserinfo("人员信息"),
	/**
	 * crmcontact and customerLink carry the same display text, so a display text does not identify
	 * a single constant.
	 */
	crm("客户管理"), customer("客户"), contact("联系人"), crmcontact("客户联系记录"), customerLink("客户联系记录"),
	contactRemind("联系提醒"), saleChance("商机"), production("产品"), competitor("竞争对手"),
	marketactivity("市场活动"), clue("线索"), contract("合同"), signcontract("电子签约"), saleTarget("销售目标"),
	orderform("订单"), price("价格"), capital("资金"), quote("报价"), receive("收款"), pay("付款"), invoice("发票"),
	market("营销"), marketArticle("营销文章"), marketMessage("营销消息"), marketPoster("营销海报"),
	marketMessageRule("营销消息规则"), marketLiveCode("营销活码"), marketMessageScope("营销消息范围"),
	marketResource("营销素材"),
	mineResult("我的考核成绩"), kpiFlow("绩效流程"), kpiSetting("绩效指标设置"), kpiBasicSetting("绩效基础设置"),
	kpiSchemeSetting("绩效方案设置"), kpiCloudSetting("绩效分数段设置"), kpiScoreSetting("绩效云模板设置"),
	taskReviewSetting("任务评审设置"), taskMdyAuditSetting("任务变更审批设置"), taskFieldAuth("任务字段权限"),
	taskCustStatus("任务自定义状态"), subtaskweight("子任务权重"), mainlineFieldAuth("项目字段权限"),
	mainlineLinkage("项目联动"), commonFieldAuth("通用字段权限"), groupFieldAuth("分组字段权限"),
	matrix("矩阵"), matrixField("矩阵字段"), matrixFieldData("矩阵数据"),
	usernameCustom("用户名自定义"), languageSetting("语言设置"), blank("空白");

	private final String desciption;

	EntityType(String desciption) {
		this.desciption = desciption;
	}

	/**
	 * Returns the text given at construction; it is non-null for every constant.
	 */
	public String getDesciption() {
		return desciption;
	}
}
