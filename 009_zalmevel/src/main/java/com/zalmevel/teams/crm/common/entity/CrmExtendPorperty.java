package com.zalmevel.teams.crm.common.entity;

import java.io.Serializable;

/**
 * A value of a CRM custom-form property (an option, a type, an account, ...): its id and name.
 */
public class CrmExtendPorperty implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String name;

	/**
	 * Leaves id and name null. The two-argument constructor sets both at once.
	 */
	public CrmExtendPorperty() {
	}

	/**
	 * Stores both values as given, null included.
	 */
	public CrmExtendPorperty(Long id, String name) {
		this.id = id;
		this.name = name;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
