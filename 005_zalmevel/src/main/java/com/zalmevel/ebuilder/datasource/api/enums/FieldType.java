package com.zalmevel.ebuilder.datasource.api.enums;

/**
 * The kinds of fields a data-source condition compares.
 */
public enum FieldType {
    /**
     * SqlGenerateUtil leaves values unquoted only for NUMBER.
     */
    STRING, NUMBER, DATE, SELECT, RELATEBROWSER
}
