/*
 * Tells whether an entity type is one of two HR modules: hrcontract or hruserinfo.
 */
package com.zalmevel.common.hr.util;

import com.zalmevel.teams.domain.EntityType;

public class HrUtils {

	public static boolean  isHrModule(EntityType module) {
		if(module == EntityType.hrcontract) {
			return true;
		}
		if(module == EntityType.hruserinfo) {
			return true;
		}
		return false;
	}
}
