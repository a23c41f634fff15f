package com.zalmevel.common.form.biz;

import java.io.Serializable;

/**
 * A request for the business data of a form. Only carried by DTOs of this part; no member is read.
 */
public class BusinessDataParam implements Serializable {
    /**
     * Kept fixed so instances passed between services deserialize on both sides.
     */
    private static final long serialVersionUID = 1L;
}
