package com.zalmevel.dw.platform.bimodel.rule.ruleNode;

import java.io.Serializable;

/**
 * A formula parameter carried by CallFormulaDto; no member of it is read in this program.
 */
public class RuleParameter implements Serializable {
}
