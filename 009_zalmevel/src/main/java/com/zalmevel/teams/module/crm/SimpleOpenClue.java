/*
 * A CrmEntity subclass adding only its own serialization version id.
 */
package com.zalmevel.teams.module.crm;

import com.zalmevel.teams.domain.crm.common.entity.CrmEntity;

public class SimpleOpenClue extends CrmEntity {

	private static final long serialVersionUID = -1360939132348332689L;

}
