package com.zalmevel.excel.formula.entity.parameter.standard;

import java.io.Serializable;

/**
 * A formula result returned by RemoteRuleCallService; no member of it is read in this program.
 */
public class ExcelResult implements Serializable {
}
