package com.zalmevel.common.hrm.service;

import com.zalmevel.common.hrm.entity.department.HrmDepartment;

import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Departments of a tenant from the hrm_department table.
 */
@Service
public class HrmCommonDepartmentPlusService {

	private final JdbcTemplate jdbc;

	public HrmCommonDepartmentPlusService(JdbcTemplate jdbc) {
		this.jdbc = jdbc;
	}

	/**
	 * The tenant's top department (the first one without a parent); null when it has none.
	 */
	public HrmDepartment findTopDepartment(String tenantKey) {
		// Ordering by id makes the pick repeatable: when several departments lack a parent, the
		// lowest id wins. The query answers an empty list, never null, when nothing matches.
		List<HrmDepartment> top = jdbc.query("select id, tenant_key, name, parent from hrm_department"
				+ " where tenant_key = ? and parent is null order by id limit 1", new BeanPropertyRowMapper<>(HrmDepartment.class), tenantKey);
		return top.isEmpty() ? null : top.get(0);
	}
}
