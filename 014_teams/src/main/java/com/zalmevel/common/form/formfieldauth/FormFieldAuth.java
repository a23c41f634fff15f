package com.zalmevel.common.form.formfieldauth;

import java.io.Serializable;

/**
 * Who may see or edit a field of a form.
 */
public class FormFieldAuth implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
