/*
 * Declares three plain constants, relate, cnd and current, with no behavior.
 */
package com.zalmevel.teams.datarule.core.config.rule;

public enum RelateType {
    relate, cnd,current
}
