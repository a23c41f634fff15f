/*
 * Reads the employment statuses a tenant shows from hrm_status with one named-parameter query,
 * mapping each row into an HrmStatus bean.
 */
package com.zalmevel.common.hrm.service.employee;

import com.zalmevel.common.hrm.domain.employee.HrmStatus;

import java.util.Collections;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * The employment statuses of a tenant (table hrm_status).
 */
@Service
public class HrmCommonHrmStatusService {

    private final NamedParameterJdbcTemplate jdbc;

    public HrmCommonHrmStatusService(NamedParameterJdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    /**
     * The statuses the tenant shows, by code.
     */
    public List<HrmStatus> listDisplay(String tenantKey) {
        // The tenant key is bound as a parameter. BeanPropertyRowMapper matches code_id to codeId,
        // and an unknown tenant yields an empty list.
        return jdbc.query("select code_id, name from hrm_status where tenant_key = :tenantKey and display = 1 order by code_id",
                Collections.singletonMap("tenantKey", tenantKey), new BeanPropertyRowMapper<>(HrmStatus.class));
    }
}
