package com.zalmevel.common.hrm.dto.condition;

import java.io.Serializable;

/**
 * An employee's work condition, handed over through the ESB.
 */
public class HrmWorkConditionESBDto implements Serializable {

    /**
     * Fixed so serialised copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
}
