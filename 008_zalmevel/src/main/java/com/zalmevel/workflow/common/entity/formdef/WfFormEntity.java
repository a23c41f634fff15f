/*
 * Serializable type with no fields; only its serial version id is declared.
 */
package com.zalmevel.workflow.common.entity.formdef;

import java.io.Serializable;

/**
 * A workflow form definition.
 */
public class WfFormEntity implements Serializable {

    private static final long serialVersionUID = 1L;
}
