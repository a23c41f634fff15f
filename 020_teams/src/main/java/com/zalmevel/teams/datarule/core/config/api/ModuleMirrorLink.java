/*
 * Maps each module constant to an entity string returned by getEntity; most strings equal the
 * constant's name, but agenda maps to calendar and employee to hrm.
 */
package com.zalmevel.teams.datarule.core.config.api;

public enum ModuleMirrorLink {

	biaoge("biaoge"), /** 表单 */
	workflow("workflow"),contract("contract"), 
	agenda("calendar"), /** 日程 */ 
	saleChance("saleChance"), task("task"), 
	mainline("mainline"),
	orderform("orderform"), /** 订单 */
	employee("hrm"), customer("customer"), clue("clue"), 
	ebuilderform("ebuilderform"), customerLink("customerLink"); /** 客户联系记录 */
	

	private ModuleMirrorLink(String entity) {
		this.entity = entity;
	}


	public String getEntity() {
		return entity;
	}

	private String entity;

}
