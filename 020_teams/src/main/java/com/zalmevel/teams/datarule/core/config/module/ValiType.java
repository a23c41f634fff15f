package com.zalmevel.teams.datarule.core.config.module;

import java.io.Serializable;

import lombok.Data;

/**
 * One check of a fixed field's value: required, or a maximum length (0: none).
 */
@Data
public class ValiType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Independent of maxLength, so both checks may apply to one field.
     */
    private boolean notEmpty;

    private int maxLength;
}
