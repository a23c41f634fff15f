/*
 * One operation that updates a module's business data from a form data record on behalf of a user.
 */
package com.zalmevel.teams.datarule.core.remote;

import com.zalmevel.teams.datarule.core.param.DataRuleResult;
import com.zalmevel.teams.domain.user.SimpleEmployee;

public interface DataRuleRelateService {

    public DataRuleResult updateModuleDataByFormData(Long formDataId, String module, Long businessDataId, SimpleEmployee user);

}
