/*
 * Lists attachment folder kinds, each constant carrying a fixed Chinese label returned by getName.
 * The constant's identifier, not that label, is what name() returns and what valueOf expects.
 */
package com.zalmevel.teams.client.doc.domain;

public enum AttachmentFolderType {
	
    task("任务"),
    document("文档"),
    email("邮件"),
    customer("客户"), 
    contact("联系人"),
    production("产品"),
    saleChance("商机"),
    competitor("竞争对手"),
    marketactivity("市场活动"),
    clue("线索"),
    contract("合同"),
    saleTarget("销售目标"),
    orderform("订单"),
    price("价格"),
    capital("资金"),
    workflow("审批"),
    workreport("工作报告"),
    mainline("项目"),
    calendar("日程"),
    timecard("考勤"),
    form("表单"),
    portals("门户"),
    room("会议室"),
    blog("日志"),
    im("即时通讯");

	private String name;

	AttachmentFolderType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
}
