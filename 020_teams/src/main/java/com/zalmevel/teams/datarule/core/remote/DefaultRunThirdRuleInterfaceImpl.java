/*
 * Answers every third-party rule run with a null DataRuleResult, without reading the rule data it
 * is given.
 */
package com.zalmevel.teams.datarule.core.remote;

import com.zalmevel.teams.datarule.core.entity.ThirlRuleData;
import com.zalmevel.teams.datarule.core.param.DataRuleResult;

public class DefaultRunThirdRuleInterfaceImpl implements RunThirdRuleInterface {

	@Override
	public DataRuleResult runThirdRule(ThirlRuleData thirlRuleData) {
		return null;
	}

}
