/*
 * Declares the single call that runs a third-party rule on its data and returns a result.
 */
package com.zalmevel.teams.datarule.core.remote;

import com.zalmevel.teams.datarule.core.entity.ThirlRuleData;
import com.zalmevel.teams.datarule.core.param.DataRuleResult;

public interface RunThirdRuleInterface {
     public DataRuleResult runThirdRule(ThirlRuleData thirlRuleData);
}
