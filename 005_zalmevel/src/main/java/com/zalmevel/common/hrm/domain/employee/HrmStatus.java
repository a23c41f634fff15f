package com.zalmevel.common.hrm.domain.employee;

import java.io.Serializable;

import lombok.Data;

/**
 * An employment status of a tenant's employees: its code (the value employees carry as their
 * personnel status) and its name.
 */
@Data
public class HrmStatus implements Serializable {
    /**
     * Filled from the code_id column by name; an Integer, so a missing code stays null rather than
     * 0.
     */
    private Integer codeId;
    private String name;
}
