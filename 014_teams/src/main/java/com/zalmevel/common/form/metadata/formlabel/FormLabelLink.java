package com.zalmevel.common.form.metadata.formlabel;

import java.io.Serializable;

/**
 * The link of a form to a label.
 */
public class FormLabelLink implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
