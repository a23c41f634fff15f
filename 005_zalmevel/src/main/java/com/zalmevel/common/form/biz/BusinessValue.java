package com.zalmevel.common.form.biz;

import java.io.Serializable;

/**
 * A value of a form's business data. Only carried by DTOs of this part; no member is read.
 */
public class BusinessValue implements Serializable {
    /**
     * Kept fixed so instances passed between services deserialize on both sides.
     */
    private static final long serialVersionUID = 1L;
}
