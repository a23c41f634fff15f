package com.zalmevel.teams.module.crm;

/**
 * Adds no fields; its serial form rests on CrmEntity and the fixed serialVersionUID.
 */
public class SimpleOpenCustomer extends CrmEntity{

	private static final long serialVersionUID = 4424293661053514030L;

}
