package com.zalmevel.teams.crm.common.entity;

import java.io.Serializable;

/**
 * A field of a CRM module's custom form.
 */
public class CrmExtendField implements Serializable {

	private static final long serialVersionUID = 1L;
}
