package com.zalmevel.teams.client.doc.base;

import com.zalmevel.teams.domain.entity.simple.BaseEntity;

/**
 * The short form of a document that Document.simple() fills by copying its properties of the same
 * name (the id).
 */
public class SimpleDocument extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes the tenant key for BaseEntity; this class declares no no-argument constructor.
	 */
	public SimpleDocument(String tenantKey) {
		super(tenantKey);
	}
}
