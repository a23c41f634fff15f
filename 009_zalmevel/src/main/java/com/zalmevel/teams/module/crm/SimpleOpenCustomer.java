/*
 * A CrmEntity subclass adding only its own serialization version id.
 */
package com.zalmevel.teams.module.crm;

import com.zalmevel.teams.domain.crm.common.entity.CrmEntity;

public class SimpleOpenCustomer extends CrmEntity{

	private static final long serialVersionUID = 4424293661053514030L;

}
