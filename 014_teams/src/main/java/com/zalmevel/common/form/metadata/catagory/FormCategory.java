package com.zalmevel.common.form.metadata.catagory;

import java.io.Serializable;

/**
 * A category that forms are filed under.
 */
public class FormCategory implements Serializable {

    /**
     * Keep at 1: changing it rejects copies serialized by earlier builds.
     */
    private static final long serialVersionUID = 1L;
}
