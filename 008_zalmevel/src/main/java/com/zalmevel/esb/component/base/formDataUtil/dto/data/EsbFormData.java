package com.zalmevel.esb.component.base.formDataUtil.dto.data;

import java.io.Serializable;

/**
 * Form data handed over through the ESB, e.g. a meeting decision's.
 */
public class EsbFormData implements Serializable {

    /**
     * Kept fixed so serialized form data still reads after changes.
     */
    private static final long serialVersionUID = 1L;
}
