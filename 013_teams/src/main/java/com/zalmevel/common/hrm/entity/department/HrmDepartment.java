package com.zalmevel.common.hrm.entity.department;

import java.io.Serializable;

import lombok.Data;

/**
 * A department of a tenant (hrm_department).
 */
@Data
public class HrmDepartment implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * BeanPropertyRowMapper fills this from the tenant_key column by matching underscores to camel
	 * case.
	 */
	private String tenantKey;
	private String name;
	/** Id of the parent department (null at the top). */
	private Long parent;
}
