/*
 * Stand-in for the remote HR server's common services (the provider of 005's RemoteHrCommonService, another
 * program). It keeps what it is given, by lower-case tenant key: HR settings (putHrCfg), quota configurations
 * (putEstCfg), dismissal settings in all languages (putDismissSetting), and pre-added people (preAdd) in its own
 * table hr_est_pre_add of the program's database, whose department, position and job set tables it shares; and it
 * answers from them. Each answer is a copy, as a remote call gives.
 */
package com.zalmevel.stubs.hr;

import com.zalmevel.common.i18n.tool.util.I18nLanguageUtil;
import com.zalmevel.framework.util.JsonUtil;
import com.zalmevel.teams.hrapp.dto.dismiss.HrDismissSettingQueryParam;
import com.zalmevel.teams.hrapp.dto.dismiss.HrDismissSettingQueryResult;
import com.zalmevel.teams.hrapp.dto.est.HrComDcFormatResDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstCfgCacheDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstCountDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstDcFieldDto;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstCountParam;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstDcFormatParam;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstPreAddParam;
import com.zalmevel.teams.hrapp.rest.RemoteHrCommonService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class RemoteHrCommonServiceStandIn implements RemoteHrCommonService {

    /** The display names of the quota dimension fields, by field code. */
    private static final Map<String, String> FIELD_NAMES = new HashMap<>();

    static {
        FIELD_NAMES.put("jobsetid", "职务");
        FIELD_NAMES.put("jobtype", "职务类别");
        FIELD_NAMES.put("position", "岗位");
        FIELD_NAMES.put("grade", "职级");
        FIELD_NAMES.put("job_call", "职称");
        FIELD_NAMES.put("jobset_level", "职等");
        FIELD_NAMES.put("location", "工作地点");
        FIELD_NAMES.put("personnel_status", "人员状态");
    }

    private final NamedParameterJdbcTemplate jdbc;

    private final Map<String, Map<String, String>> hrCfgs = new ConcurrentHashMap<>();

    /** The quota configuration of each organisation, by tenant. */
    private final Map<String, Map<Long, HrComEstCfgCacheDto>> estCfgs = new ConcurrentHashMap<>();

    private final Map<String, HrDismissSettingQueryResult> dismissSettings = new ConcurrentHashMap<>();

    public RemoteHrCommonServiceStandIn(NamedParameterJdbcTemplate jdbc) {
        this.jdbc = jdbc;
        jdbc.getJdbcOperations().execute("CREATE TABLE IF NOT EXISTS hr_est_pre_add (id BIGINT AUTO_INCREMENT PRIMARY KEY, "
                + "tenant_key VARCHAR(64), busi_id VARCHAR(64), username VARCHAR(255), org_id BIGINT, emp_position BIGINT, "
                + "emp_location BIGINT, job_call BIGINT, grade BIGINT, jobset_level BIGINT, hiredate DATE, personnel_status VARCHAR(32))");
    }

    private static String tenant(String tenantKey) {
        return tenantKey.toLowerCase();
    }

    private static <T> T copy(Object value, Class<T> type) {
        return JsonUtil.parseObject(JsonUtil.toJsonString(value), type);
    }

    public void putHrCfg(String tenantKey, String cfgKey, String value) {
        hrCfgs.computeIfAbsent(tenant(tenantKey), key -> new ConcurrentHashMap<>()).put(cfgKey, value);
    }

    /**
     * Keeps the configuration of its organisation (in place of an earlier one).
     */
    public void putEstCfg(String tenantKey, HrComEstCfgCacheDto cfg) {
        estCfgs.computeIfAbsent(tenant(tenantKey), key -> new ConcurrentHashMap<>()).put(cfg.getOrgId(), copy(cfg, HrComEstCfgCacheDto.class));
    }

    /**
     * Keeps the tenant's dismissal types and reasons: their names by language (dismissTypeMultiAllLangMap,
     * dismissReasonMultiAllLangMap) and the reasons of each type (dismissTypeReasonMap).
     */
    public void putDismissSetting(String tenantKey, HrDismissSettingQueryResult allLanguages) {
        dismissSettings.put(tenant(tenantKey), copy(allLanguages, HrDismissSettingQueryResult.class));
    }

    /**
     * Keeps a person pre-added to a department (an entry form not yet through).
     */
    public void preAdd(String tenantKey, HrComEstPreAddParam person) {
        Map<String, Object> row = new HashMap<>();
        row.put("tenantKey", tenantKey);
        row.put("busiId", person.getBusiId());
        row.put("username", person.getUsername());
        row.put("orgId", person.getDepartmentId());
        row.put("position", person.getPositionId());
        row.put("location", person.getLocationId());
        row.put("jobCall", person.getJobCallId());
        row.put("grade", person.getGradeId());
        row.put("jobsetLevel", person.getJobsetLevelId());
        row.put("hiredate", person.getHiredate());
        row.put("personnelStatus", person.getPersonnelStatus());
        jdbc.update("INSERT INTO hr_est_pre_add (tenant_key, busi_id, username, org_id, emp_position, emp_location, job_call, grade, "
                + "jobset_level, hiredate, personnel_status) VALUES (:tenantKey, :busiId, :username, :orgId, :position, :location, "
                + ":jobCall, :grade, :jobsetLevel, :hiredate, :personnelStatus)", row);
    }

    @Override
    public String getHrCfg(String tenantKey, String cfgKey) {
        return hrCfgs.getOrDefault(tenant(tenantKey), new HashMap<>()).get(cfgKey);
    }

    /**
     * The organisations of the tenant's configurations (every configuration it keeps is in force).
     */
    @Override
    public List<Long> getEstOrgIdList(String tenantKey, Date date) {
        return new ArrayList<>(estCfgs.getOrDefault(tenant(tenantKey), new HashMap<>()).keySet());
    }

    @Override
    public List<HrComEstCfgCacheDto> getEstOrgCfgList(String tenantKey, Date date, List<Long> orgIdList) {
        Map<Long, HrComEstCfgCacheDto> cfgs = estCfgs.getOrDefault(tenant(tenantKey), new HashMap<>());
        return orgIdList.stream().distinct().filter(cfgs::containsKey)
                .map(orgId -> copy(cfgs.get(orgId), HrComEstCfgCacheDto.class)).collect(Collectors.toList());
    }

    /**
     * Counts the pre-added people (alias e: org_id, emp_position, emp_location, job_call, grade, jobset_level,
     * hiredate, personnel_status; p their position, js its job set) per department, spliced with the param's
     * conditions as the quota code builds them.
     */
    @Override
    public List<HrComEstCountDto> getEstPreAddEstCount(String tenantKey, Long employeeId, Long orgId, HrComEstCountParam param) {
        Map<String, Object> params = new HashMap<>();
        params.put("tenantKey", tenantKey);
        params.put("orgId", orgId);
        StringBuilder sql = new StringBuilder("WITH RECURSIVE org_tree (id) AS (SELECT id FROM hrm_department WHERE id = :orgId AND tenant_key = :tenantKey");
        if (param.isIncludeChildOrg()) {
            sql.append(" UNION ALL SELECT d.id FROM hrm_department d JOIN org_tree t ON d.parent = t.id WHERE d.tenant_key = :tenantKey");
        }
        sql.append(") SELECT e.org_id AS orgId, COUNT(*) AS count FROM hr_est_pre_add e");
        if (param.isJoinPosi() || param.isJoinJobtype()) {
            sql.append(" LEFT JOIN hrm_position p ON p.id = e.emp_position");
        }
        if (param.isJoinJobtype()) {
            sql.append(" LEFT JOIN hrm_jobset js ON js.id = p.JOBSETID");
        }
        sql.append(" WHERE e.tenant_key = :tenantKey AND e.org_id IN (SELECT id FROM org_tree)");
        if (param.getPreIgnoreBusiIdList() != null && !param.getPreIgnoreBusiIdList().isEmpty()) {
            sql.append(" AND e.busi_id NOT IN (:ignored)");
            params.put("ignored", param.getPreIgnoreBusiIdList());
        }
        for (String condition : param.getSqlList()) {
            sql.append(" AND ").append(condition);
        }
        sql.append(" GROUP BY e.org_id");
        return jdbc.query(sql.toString(), params, new BeanPropertyRowMapper<>(HrComEstCountDto.class));
    }

    /**
     * The param's fields with their display names (fields of unknown codes are left out).
     */
    @Override
    public HrComDcFormatResDto doEstDcFormat(String tenantKey, Long employeeId, HrComEstDcFormatParam param) {
        List<HrComEstDcFieldDto> fields = new ArrayList<>();
        if (param.getDcFieldList() != null) {
            for (HrComEstDcFieldDto field : param.getDcFieldList()) {
                String name = FIELD_NAMES.get(field.getFieldCode());
                if (name != null) {
                    fields.add(copy(field, HrComEstDcFieldDto.class).setFieldName(name));
                }
            }
        }
        return new HrComDcFormatResDto().setFormatDcFieldList(fields);
    }

    /**
     * The tenant's dismissal setting, with the types and reasons named in the caller's language; null when it has
     * none.
     */
    @Override
    public HrDismissSettingQueryResult queryHrDismissSettingData(HrDismissSettingQueryParam queryParam, String tenantKey) {
        HrDismissSettingQueryResult kept = dismissSettings.get(tenant(tenantKey));
        if (kept == null) {
            return null;
        }
        HrDismissSettingQueryResult result = copy(kept, HrDismissSettingQueryResult.class);
        int langId = I18nLanguageUtil.getLangId(queryParam.getCurrentEmployeeId());
        result.setLangId(langId);
        result.setHrDismissTypeMap(namesOf(result.getDismissTypeMultiAllLangMap(), langId));
        result.setHrDismissReasonMap(namesOf(result.getDismissReasonMultiAllLangMap(), langId));
        return result;
    }

    private static Map<String, String> namesOf(Map<Integer, Map<String, String>> allLanguages, int langId) {
        return allLanguages == null || allLanguages.get(langId) == null ? new LinkedHashMap<>() : new LinkedHashMap<>(allLanguages.get(langId));
    }
}
