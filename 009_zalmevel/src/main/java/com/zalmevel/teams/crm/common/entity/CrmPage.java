package com.zalmevel.teams.crm.common.entity;

import java.io.Serializable;

/**
 * A page of CRM records found by a search of the CRM server.
 */
public class CrmPage implements Serializable {

	private static final long serialVersionUID = 1L;
}
