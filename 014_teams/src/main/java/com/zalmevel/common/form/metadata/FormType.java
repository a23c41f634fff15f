package com.zalmevel.common.form.metadata;

import java.io.Serializable;

/**
 * The type of a form.
 */
public class FormType implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
