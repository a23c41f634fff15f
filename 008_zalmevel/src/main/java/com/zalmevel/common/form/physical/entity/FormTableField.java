package com.zalmevel.common.form.physical.entity;

import java.io.Serializable;

/**
 * A field of a form's physical table, as the meeting form field service saves it.
 */
public class FormTableField implements Serializable {

    /**
     * Kept fixed so serialized fields still read after class changes.
     */
    private static final long serialVersionUID = 1L;
}
