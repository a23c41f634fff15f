package com.zalmevel.common.hrm.entity.employee;

import java.io.Serializable;

/**
 * An employee record of the HRM server, as TenantEmployeeDto (a type of the passport contract)
 * carries it.
 */
public class HrmEmployee implements Serializable {

    /**
     * Kept at 1; changing it breaks earlier serialized forms of this class.
     */
    private static final long serialVersionUID = 1L;
}
