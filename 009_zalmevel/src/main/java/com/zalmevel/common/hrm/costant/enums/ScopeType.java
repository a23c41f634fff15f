package com.zalmevel.common.hrm.costant.enums;

/**
 * The kind of organisation scope (people, departments, ...) a query is limited to.
 */
public enum ScopeType {
}
