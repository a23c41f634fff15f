package com.zalmevel.excel.formula.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * What evaluating a formula gave: whether it ran, and its value as number, text or boolean.
 */
@Data
public class ExcuteResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean excuteResult;

    /**
     * Boxed, so the value types a result lacks can stay null.
     */
    private Double numberData;

    private String stringData;

    private Boolean boolData;
}
