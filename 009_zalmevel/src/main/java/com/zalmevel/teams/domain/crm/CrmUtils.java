/*
 * Classifies an EntityType by comparing it with fixed lists of constants: a long list for CRM
 * modules and a three-member list for isSignorderModule.
 */
package com.zalmevel.teams.domain.crm;

import com.zalmevel.teams.domain.EntityType;

public class CrmUtils {
    public static boolean isCrmModule(EntityType module) {

		// Sixteen constants count as CRM; anything else, document included, falls through to
		// false.
		if(module==EntityType.customer || module==EntityType.contact||
				module==EntityType.saleChance|| module==EntityType.production||module==EntityType.competitor||module==EntityType.marketactivity||
				module==EntityType.clue||module==EntityType.contract||module==EntityType.saleTarget||module==EntityType.orderform||
				module==EntityType.price||module==EntityType.capital||module==EntityType.quote||module==EntityType.crm||module==EntityType.risk||module==EntityType.contactRemind){
			return true;	
		}
		return false;
	}

    /**
     * 签单
     *
     * @param module
     * @return
     */
    public static boolean isSignorderModule(EntityType module) {
        // Overlaps the CRM list: contract and orderform are true in both methods, while document
        // is true here only.
        if(module==EntityType.contract || module==EntityType.orderform || module == EntityType.document){
            return true;
        }
        return false;
    }
}
