package com.zalmevel.common.form.metadata.formlabel;

import java.io.Serializable;

/**
 * A label that forms are tagged with.
 */
public class FormLabel implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
