package com.zalmevel.teams.datarule.core.config.api;

/**
 * 数据规则链接
 */
public enum ModuleLink {

	/**
	 * Each constant carries a link name that can differ from the constant name. For example,
	 * agenda maps to "calendar" and mainline maps to "project".
	 */
	workflow("workflow"), /** 工作流程 */
	agenda("calendar"), /** 日程 */
	clue("clue"), /** 线索 */
	contract("contract"), /** 合同 */
	customer("customer"), /** 客户 */
	customerLink("crmComment"), /** 客户联系记录 */
	ebuilderform("ebuilderform"),/** EBuilder */
	biaoge("biaoge"),/** 表单 */
	employee("hrm"), /** 人员 */
	orderform("orderform"), /** 订单 */
	saleChance("salechance"), /** 商机 */
	task("task"), /** 任务 */
	mainline("project"), /** 项目*/
	cloud("cloudForm");/**云表单**/

	/**
	 * getName returns this mapped value, not the name of the constant.
	 */
	private ModuleLink(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	private String name;

}
