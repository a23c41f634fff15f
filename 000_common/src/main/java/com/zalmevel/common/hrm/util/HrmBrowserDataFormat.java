package com.zalmevel.common.hrm.util;

import com.zalmevel.common.hrm.costant.enums.HrmBrowserTypeEnums;
import com.zalmevel.common.hrm.entity.BrowserDataDto;
import com.zalmevel.framework.context.WeaverSpringContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

/**
 * Turns ids of HRM records into their display names, in the order of the ids (ids with no record
 * are left out). A blank tenant key looks in every tenant.
 */
public final class HrmBrowserDataFormat {

	private HrmBrowserDataFormat() {
	}

	public static List<BrowserDataDto> format(HrmBrowserTypeEnums type, List<Long> ids, String tenantKey) {
		// Null or empty ids give an empty list before any query is built, since an empty IN list
		// is not valid SQL.
		if (ids == null || ids.isEmpty()) {
			return Collections.emptyList();
		}
		Map<String, Object> params = new HashMap<>();
		params.put("ids", ids);
		String sql = "select id, " + type.getNameColumn() + " as name from " + type.getTable() + " where id in (:ids)";
		// A null or blank tenant key adds no tenant condition, so rows of every tenant match.
		if (tenantKey != null && !tenantKey.trim().isEmpty()) {
			sql += " and tenant_key = :tenantKey";
			params.put("tenantKey", tenantKey);
		}
		List<BrowserDataDto> rows = WeaverSpringContext.getBean(NamedParameterJdbcTemplate.class).query(sql, params,
				new BeanPropertyRowMapper<>(BrowserDataDto.class));
		List<BrowserDataDto> result = new ArrayList<>();
		// The loop walks the ids, not the rows, to keep the caller's order; a repeated id gives
		// its row once per repeat, so ids 3,1,3 give rows 3,1,3.
		for (Long id : ids) {
			rows.stream().filter(row -> row.getId().equals(id)).findFirst().ifPresent(result::add);
		}
		return result;
	}
}
