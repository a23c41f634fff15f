/*
 * Reads one employee row by id through the injected NamedParameterJdbcTemplate and maps its
 * columns onto a SimpleEmployee.
 */
package com.zalmevel.common.hrm.util;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Collections;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * Looks employees up in the hrm_employee table.
 */
@Component
public class HrmCommonUtil {

	private final NamedParameterJdbcTemplate jdbc;

	public HrmCommonUtil(NamedParameterJdbcTemplate jdbc) {
		this.jdbc = jdbc;
	}

	/** The employee of the id, or null when there is none. */
	public SimpleEmployee getSimpleEmployee(Long id) {
		if (id == null) {
			return null;
		}
		// BeanPropertyRowMapper matches snake_case columns such as tenant_key and user_id to the
		// camelCase properties of SimpleEmployee.
		List<SimpleEmployee> rows = jdbc.query(
				"select id, tenant_key, user_id, username, email, mobile, department from hrm_employee where id = :id",
				Collections.singletonMap("id", id), new BeanPropertyRowMapper<>(SimpleEmployee.class));
		// An empty result gives null; if several rows share the id, the first one the database
		// returns is taken.
		return rows.isEmpty() ? null : rows.get(0);
	}
}
