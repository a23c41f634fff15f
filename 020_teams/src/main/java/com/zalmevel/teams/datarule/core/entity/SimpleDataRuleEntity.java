package com.zalmevel.teams.datarule.core.entity;

import com.zalmevel.teams.domain.datarule.SimpleDataRule;

/**
 * A rule as a rule search lists it.
 */
public class SimpleDataRuleEntity extends SimpleDataRule {

    /**
     * Adds no fields to SimpleDataRule.
     */
    private static final long serialVersionUID = 1L;
}
