package com.zalmevel.excel.formula.api.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * A stored formula: its text, its parameters (JSON) and the deleted flag (0: in use).
 */
@Data
public class ExpressFormula implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String formula;

    private String parameter;

    /**
     * Boxed, so it can be null when unset.
     */
    private Integer isDelete;
}
