/*
 * A single lookup that returns a list of maps of RuleSimpleEntity values for string parameters.
 */
package com.zalmevel.teams.datarule.core.remote;

import com.zalmevel.teams.datarule.core.config.module.RuleSimpleEntity;

import java.util.List;
import java.util.Map;

public interface DataRuleExtendParamService {

	List<Map<String, RuleSimpleEntity>> getExtendData(Map<String, String> params); 
	
}
