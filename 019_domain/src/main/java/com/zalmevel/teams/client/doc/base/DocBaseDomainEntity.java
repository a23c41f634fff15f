package com.zalmevel.teams.client.doc.base;

import com.zalmevel.teams.domain.entity.simple.BaseDomainEntity;

/**
 * The base of the document entities: the shared BaseDomainEntity under the name the document code
 * uses.
 */
public class DocBaseDomainEntity extends BaseDomainEntity {

	/**
	 * Fixed so that a serialized form stays readable across builds of this class.
	 */
	private static final long serialVersionUID = 1L;
}
