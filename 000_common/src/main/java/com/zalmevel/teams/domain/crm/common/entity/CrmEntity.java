package com.zalmevel.teams.domain.crm.common.entity;

import com.zalmevel.teams.domain.EntityType;

import java.io.Serializable;

import lombok.Data;

/**
 * A CRM record (customer or contact) as other modules see it.
 */
@Data
public class CrmEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private String email;
	/**
	 * Tells a customer from a contact, which the id alone doesn't.
	 */
	private EntityType module;
	private String tenantKey;
}
