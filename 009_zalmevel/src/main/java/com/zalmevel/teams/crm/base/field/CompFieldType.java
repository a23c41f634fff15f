package com.zalmevel.teams.crm.base.field;

/**
 * Custom-form component types of CRM fields that queries treat as dates or numbers.
 */
public enum CompFieldType {
	/**
	 * Renaming a constant changes its name() and what valueOf() accepts.
	 */
	DateComponent,
	NumberComponent,
	Money,
	Monitor
}
