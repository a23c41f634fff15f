package com.zalmevel.common.form.component.base;

import java.io.Serializable;

import lombok.Data;

/**
 * One choice of a choice component.
 */
@Data
public class Option implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id that form data values point to through their option id.
     */
    private String selectionId;

    private String name;
}
