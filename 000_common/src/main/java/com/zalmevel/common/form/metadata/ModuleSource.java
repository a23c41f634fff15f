package com.zalmevel.common.form.metadata;

/**
 * The module a form, form data or linked option belongs to. Names match EntityType's module keys,
 * except agenda (EntityType.calendar), form (a form of biaoge) and employee.
 */
public enum ModuleSource {
	/**
	 * valueOf needs the exact case of these names, e.g. saleChance, customerLink.
	 */
	form, biaoge, formdatareport, workflow, ebuilder, ebuilderform, task, mainline, document, agenda, calendar,
	customer, customerLink, contact, clue, contract, saleChance, orderform, employee, hrm
}
