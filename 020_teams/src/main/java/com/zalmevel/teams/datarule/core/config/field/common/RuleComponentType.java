/*
 * Names the two kinds of prebuilt radio-box components that FieldComponentBuilder.build can
 * produce.
 */
package com.zalmevel.teams.datarule.core.config.field.common;

public enum RuleComponentType {
    sex, bool
}
