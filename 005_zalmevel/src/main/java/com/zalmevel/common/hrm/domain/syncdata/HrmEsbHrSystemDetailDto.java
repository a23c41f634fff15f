package com.zalmevel.common.hrm.domain.syncdata;

import java.io.Serializable;

/**
 * An employee's details in one of the local HR systems. Only carried by DTOs of this part; no member is read.
 */
public class HrmEsbHrSystemDetailDto implements Serializable {
    /**
     * Kept fixed so instances passed between services deserialize on both sides.
     */
    private static final long serialVersionUID = 1L;
}
