package com.zalmevel.teams.datarule.core.entity.export;

import java.io.Serializable;

/**
 * What a rule export of an application answers.
 */
public class SimpleExportRuleResult implements Serializable {

    /**
     * No fields; only the serial version is fixed.
     */
    private static final long serialVersionUID = 1L;
}
