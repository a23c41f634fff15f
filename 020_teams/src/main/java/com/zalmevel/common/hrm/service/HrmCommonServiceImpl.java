/*
 * Answers the employee lookups with SQL over hrm_employee and hrm_channel_member through a
 * NamedParameterJdbcTemplate, always limited to one tenant key. getAllEmployee lists every
 * employee id of the tenant in id order. queryEmpsByCondidtion runs up to two queries, first for
 * the condition's departments and then for its groups, and appends both results to one list.
 */
package com.zalmevel.common.hrm.service;

import com.zalmevel.common.hrm.domain.organization.HrmOrgEmpCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Employees as the HRM tables hold them: hrm_employee (with its department) and
 * hrm_channel_member (the members of a group).
 */
@Service
public class HrmCommonServiceImpl implements HrmCommonEmployeeService, HrmCommonDepartmentService, HrmCommonGroupService {

    private final NamedParameterJdbcTemplate jdbc;

    public HrmCommonServiceImpl(NamedParameterJdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    @Override
    public List<Long> getAllEmployee(String tenantKey) {
        return jdbc.queryForList("select id from hrm_employee where tenant_key = :tenantKey order by id",
                Collections.singletonMap("tenantKey", tenantKey), Long.class);
    }

    /** Only the ids ("ID") are offered. */
    @Override
    public List<Long> queryEmpsByCondidtion(HrmOrgEmpCondition condition, String property) {
        // The property check ignores case, so "id" is accepted too. Any other property throws
        // before any query runs.
        if (!"ID".equalsIgnoreCase(property)) {
            throw new IllegalArgumentException("no employee property " + property);
        }
        List<Long> ids = new ArrayList<>();
        // addValue adds to this same source and returns it, so the group query also carries the
        // "ids" value, which its SQL does not use.
        MapSqlParameterSource params = new MapSqlParameterSource("tenantKey", condition.getTenantKey());
        // A null or empty department list skips the query. With neither departments nor groups the
        // result is an empty list.
        if (condition.getDepartmentIds() != null && !condition.getDepartmentIds().isEmpty()) {
            ids.addAll(jdbc.queryForList("select id from hrm_employee where tenant_key = :tenantKey and department in (:ids) order by id",
                    params.addValue("ids", condition.getDepartmentIds()), Long.class));
        }
        if (condition.getChannelList() != null && !condition.getChannelList().isEmpty()) {
            // An employee matched by both a department and a group, or by two selected groups,
            // appears more than once. The list holds the department matches in id order, followed
            // by the group matches in id order.
            ids.addAll(jdbc.queryForList("select e.id from hrm_employee e join hrm_channel_member m on m.employee_id = e.id"
                    + " where e.tenant_key = :tenantKey and m.channel_id in (:channels) order by e.id",
                    params.addValue("channels", condition.getChannelList()), Long.class));
        }
        return ids;
    }
}
