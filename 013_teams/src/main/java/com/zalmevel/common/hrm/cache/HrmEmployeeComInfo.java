package com.zalmevel.common.hrm.cache;

import java.io.Serializable;

import lombok.Data;

/**
 * An employee as ComInfoCache reads it from the hrm_employee table: job number, contacts and
 * department.
 */
@Data
public class HrmEmployeeComInfo implements Serializable {
	/**
	 * Kept constant; serialised entries must match it to be read back.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	private String tenantKey;
	private String username;
	private String job_num;
	private String mobile;
	private String email;
	/** Id of the employee's department. */
	private Long department;
}
