package com.zalmevel.teams.datarule.core.config.api;

/**
 * Display names per module. biaoge and formdatareport share the same label, so a label does not
 * map back to a single constant.
 */
public enum ModuleNameLink {
	
	workflow("工作流程"),/**工作流程*/
	agenda("日程"),/**日程*/
	clue("线索"),/**线索*/
	contract("合同"),/**合同*/
	customer("客户"),/**客户*/
	customerLink("客户联系记录"),/**客户联系记录*/
	ebuilderform("EBuilder"),/**EBuilder*/
	ebuilder("ebuilder"),/**EBuilder*/
	biaoge("业务表单"),/**表单*/
	employee("人员"),/**人员*/
	orderform("订单"),/**订单*/
	saleChance("商机"),/**商机*/
	task("任务"),/**任务*/
	mainline("项目"),/**项目*/
	cloud("云表单"),/**云表单*/
	formdatareport("业务表单");

	
	private  ModuleNameLink(String name) {
		this.name=name;
	}
	public String getName() {
		return name;
	}
	private String name;
	
}
