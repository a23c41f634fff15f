package com.zalmevel.teams.crm.common.entity;

import java.io.Serializable;

/**
 * An employee in the short form CRM records carry (creator of a payment, ...).
 */
public class EasyEmployee implements Serializable {

	private static final long serialVersionUID = 1L;
}
