/*
 * Both hooks default to doing nothing: autoReturn is empty, getReleaseSql returns null.
 */
package com.zalmevel.teams.quartz.customer;

import com.zalmevel.teams.crm.opensea.ReturnCondition;

public interface RemoteCustomerService {
	
	default void autoReturn(Long openSeaId) {
		
	}
	
	default String getReleaseSql(ReturnCondition returnCondition) throws Exception {
		return null;
	}

}
