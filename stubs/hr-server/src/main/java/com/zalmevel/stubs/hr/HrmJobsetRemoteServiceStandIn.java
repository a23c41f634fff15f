/*
 * Stand-in for the remote HRM server's job sets (the provider of 005's HrmJobsetRemoteService, another program).
 * It answers from the job sets of the program's hrm_jobset table (id, name, jobtype_id), the table the quota
 * queries join.
 */
package com.zalmevel.stubs.hr;

import com.zalmevel.common.hrm.dto.jobset.HrmJobsetDto;
import com.zalmevel.common.hrm.dto.jobset.condition.HrmComJobSetCondition;
import com.zalmevel.common.hrm.remote.jobset.HrmJobsetRemoteService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class HrmJobsetRemoteServiceStandIn implements HrmJobsetRemoteService {

    private final NamedParameterJdbcTemplate jdbc;

    public HrmJobsetRemoteServiceStandIn(NamedParameterJdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    /**
     * The tenant's job sets of the condition's ids (all of the tenant's when it names none), by id.
     */
    @Override
    public List<HrmJobsetDto> getHrmJobsetByCondition(HrmComJobSetCondition condition) {
        Map<String, Object> params = new HashMap<>();
        params.put("tenantKey", condition.getTenantKey());
        String sql = "select id, name, jobtype_id from hrm_jobset where tenant_key = :tenantKey";
        if (condition.getIds() != null && !condition.getIds().isEmpty()) {
            sql += " and id in (:ids)";
            params.put("ids", condition.getIds());
        }
        return jdbc.query(sql + " order by id", params, new BeanPropertyRowMapper<>(HrmJobsetDto.class));
    }
}
