package com.zalmevel.teams.domain.datarule;

/**
 * A rule as RemoteDataRuleService.showRuleBatch lists it.
 */
public class DataRuleInfo extends SimpleDataRule {

    /**
     * Adds no fields to SimpleDataRule.
     */
    private static final long serialVersionUID = 1L;
}
