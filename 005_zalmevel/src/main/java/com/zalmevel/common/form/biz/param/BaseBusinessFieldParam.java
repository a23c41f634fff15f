package com.zalmevel.common.form.biz.param;

import java.io.Serializable;

/**
 * A request for the fields of a form's business data. Only carried by DTOs of this part; no member is read.
 */
public class BaseBusinessFieldParam implements Serializable {
    /**
     * Kept fixed so instances passed between services deserialize on both sides.
     */
    private static final long serialVersionUID = 1L;
}
