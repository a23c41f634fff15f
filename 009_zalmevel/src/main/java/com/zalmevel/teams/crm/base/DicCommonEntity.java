package com.zalmevel.teams.crm.base;

import java.io.Serializable;

/**
 * A CRM dictionary value or person as the CRM server names it in its replies: an id and its name
 * (creator, manager, customer, status, type, stage, ...).
 */
public class DicCommonEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both fields are boxed, so either is null when a reply leaves it out. Check id before
	 * unboxing.
	 */
	private Long id;

	private String name;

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
