/*
 * Turns nested condition trees into SQL WHERE fragments, and also evaluates the same trees in
 * memory against an employee's old or new attributes, so that headcount limits can be counted and
 * checked. genCondSql and parseConditionTree walk a tree recursively; they map each leaf's field
 * code to a column with genFieldMatchCol, where the usage argument picks the alias set, and render
 * the leaf through switchCondition. getEstCount and getPreAddEstCount join the per-tree fragments,
 * add org exclusions and fetch per-org counts from the mapper or the remote service.
 * estDimeCtrlOverLimit works out the net change a batch of employees brings to each configured
 * dimension and compares it with current plus pre-add counts at own level and with subordinates.
 * On the first overrun it stores an error text built by buildEstDcErrContent, while estHolding,
 * validateMatch and isConditionMatch mirror the SQL path in memory.
 */
package com.zalmevel.teams.hrapp.util.est;

import cn.hutool.core.collection.CollectionUtil;

import com.google.common.collect.Lists;
import com.zalmevel.common.hrm.costant.enums.HrmBrowserTypeEnums;
import com.zalmevel.common.hrm.domain.employee.HrmStatus;
import com.zalmevel.common.hrm.entity.BrowserDataDto;
import com.zalmevel.common.hrm.service.employee.HrmCommonHrmStatusService;
import com.zalmevel.common.hrm.util.HrmBrowserDataFormat;
import com.zalmevel.common.hrm.util.HrmContextUtil;
import com.zalmevel.common.hrm.util.ImmutableMapUtil;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.common.i18n.tool.config.date.format.DateRangeTransformer;
import com.zalmevel.common.i18n.tool.config.date.format.DateTransformer;
import com.zalmevel.common.mybatis.util.DatabaseUtil;
import com.zalmevel.common.security.util.SecurityUtil;
import com.zalmevel.datasource.utils.Util;
import com.zalmevel.ebuilder.datasource.api.consts.DataSourceConstant;
import com.zalmevel.ebuilder.datasource.api.enums.FieldType;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.ConditionTreeDto;
import com.zalmevel.ebuilder.datasource.api.util.DBUtil;
import com.zalmevel.ebuilder.datasource.api.util.SqlGenerateUtil;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.util.JsonUtil;
import com.zalmevel.teams.hrapp.dao.est.HrComEstMapper;
import com.zalmevel.teams.hrapp.dto.est.HrComDcFormatResDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstCfgCacheDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstCfgDcDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstCountDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstDcCheckResDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstDcFieldDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstEmpDto;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstCountParam;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstDcFormatParam;
import com.zalmevel.teams.hrapp.rest.RemoteHrCommonService;
import com.zalmevel.teams.hrapp.util.HrComSqlUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring bean: the instance methods need the injected mapper and services, while the static
 * helpers (column mapping, field typing, SQL rendering, date formatting) can be called without an
 * instance.
 */
@Component
public class HrEstConditionUtil {

    private static final Logger log = LoggerFactory.getLogger(HrEstConditionUtil.class);

    /**
     * Source of counts of current employees per org, used by getEstCount and by the dimension
     * check in estDimeCtrlOverLimit.
     */
    @Autowired
    private HrComEstMapper hrComEstMapper;

    /**
     * Remote service used for pre-add counts (getEstPreAddEstCount) and for resolving display
     * names of dimension fields (doEstDcFormat).
     */
    @RpcReference
    private RemoteHrCommonService remoteHrCommonService;

    /**
     * Supplies the displayable personnel status list, whose code ids are matched against string
     * values when the error text is built.
     */
    @Autowired
    private HrmCommonHrmStatusService hrmCommonHrmStatusService;

    /**
     * Maps dimension field codes whose values are ids to the browser type used to turn those ids
     * into display names in buildEstDcErrContent; personnel_status is not here because its values
     * are status code strings resolved through the status service instead.
     */
    public static Map<String, HrmBrowserTypeEnums> BROWSER_FORMAT_TYPE_MAP = new HashMap<>();

    static {
        // Filled once when the class loads; a field code missing from this map and not equal to
        // personnel_status is left out of the error text.
        BROWSER_FORMAT_TYPE_MAP.put("jobsetid", HrmBrowserTypeEnums.HRMJOBSET);
        BROWSER_FORMAT_TYPE_MAP.put("jobtype", HrmBrowserTypeEnums.HRMJOBTYPE);
        BROWSER_FORMAT_TYPE_MAP.put("position", HrmBrowserTypeEnums.POSITION);
        BROWSER_FORMAT_TYPE_MAP.put("grade", HrmBrowserTypeEnums.GRADE);
        BROWSER_FORMAT_TYPE_MAP.put("job_call", HrmBrowserTypeEnums.HRMJOBCALL);
        BROWSER_FORMAT_TYPE_MAP.put("jobset_level", HrmBrowserTypeEnums.HRMJOBSETLEVEL);
        // 地点
        BROWSER_FORMAT_TYPE_MAP.put("location", HrmBrowserTypeEnums.location);
    }

    /**
     * Renders a whole condition tree as one SQL fragment for the given usage, or returns null when
     * the tree is null or fails validateConditionTree, which lets callers drop it with an
     * isNotBlank check.
     */
    public String genCondSql(ConditionTreeDto conditionTree, String usage) {

        if (conditionTree == null || !validateConditionTree(conditionTree)) {
            return null;
        }

        StringBuilder whereSql = new StringBuilder();
        List<ConditionTreeDto> childNodes = conditionTree.getConditionList();
        // A node flagged as parent but with an empty child list falls through to the leaf branch
        // and is rendered from its own condition fields.
        if (conditionTree.getIsParent() && CollectionUtils.isNotEmpty(childNodes)) {
            String relationship = conditionTree.getRelationship();
            // Relationship "1" joins children with and; any other value, null included, joins them
            // with or.
            String opt = StringUtils.equals(relationship, "1") ? "and" : "or";
            for (int i = 0; i < childNodes.size(); i++) {
                ConditionTreeDto childNode = childNodes.get(i);
                // Children are rendered through parseConditionTree, which repeats this same
                // recursion for deeper levels.
                StringBuilder partSql = parseConditionTree(childNode, usage);
                // An empty child fragment is replaced by a neutral term: " 1 = 1" under and does
                // not restrict the group, and " 1 != 1 " under or adds no matches of its own.
                if (Objects.isNull(partSql) || StringUtils.isEmpty(partSql)) {
                    partSql.append(StringUtils.equals(relationship, "1") ? " 1 = 1" : " 1 != 1 ");
                }
                
                // 第一个多节点时，添加一个括号
                if (i == 0 && childNodes.size() > 1){
                    whereSql.append("(");
                }
                // 拼接条件
                whereSql.append(partSql);
                
                // 如果不是最后一个条件，并且下一个条件有有效条件（也就是后续还有条件），才拼接 and or
                if (i != childNodes.size() - 1 && Boolean.TRUE.equals(validateConditionTree(childNodes.get(i + 1)))) {
                    whereSql.append(" ").append(opt).append(" ");
                }

                // 多个条件时，最后一个条件加上括号
                if (childNodes.size() > 1 && i == childNodes.size() - 1){
                    whereSql.append(")");
                }

            }
        } else {
            // For a leaf, conditionId is the field code, such as grade or hiredate, and drives
            // both the column lookup and the field typing in switchCondition.
            String conditionId = conditionTree.getConditionId();
            String conditionValue = conditionTree.getConditionValue();
            String conditionType = conditionTree.getConditionType();
            // 获取条件字段名
            String colName = genFieldMatchCol(conditionId, usage);
            String compareType = conditionTree.getCompareType();
            // For Date conditions that are not a range, range markers are stripped so a stored
            // value like "A~*" is compared as the single value "A".
            if (StringUtils.equals(conditionType, "Date") && !StringUtils.equalsIgnoreCase(compareType, "range")) {
                if (StringUtils.contains(conditionValue, "~")) {
                    conditionValue = StringUtils.replace(conditionValue, "~", "");
                }
                if (StringUtils.contains(conditionValue, "*")) {
                    conditionValue = StringUtils.replace(conditionValue, "*", "");
                }
            }
            // An empty dateFormat is passed, so buildRangeCondition never takes its dateFormat
            // branch from this path.
            whereSql.append(switchCondition(conditionId, colName, compareType, conditionValue, conditionType, ""));
        }
        return whereSql.toString();
    }

    /**
     * Counts pending (pre-added) employees matching the condition trees, per org, by sending the
     * rendered SQL to the remote service; the "preEstEmp" usage selects the pre-add column names.
     */
    public List<HrComEstCountDto> getPreAddEstCount(String tenantKey, List<ConditionTreeDto> conditionTreeDtoList,
        String conditionLogic, Long orgId, Map<String, Object> otherParams) {
        
        List<String> sqlList = new ArrayList<>();
        String finalConditionSql = "";
        // Each tree is rendered on its own; trees that render null or blank are dropped instead of
        // adding neutral terms.
        if (CollectionUtil.isNotEmpty(conditionTreeDtoList)) {
            for (ConditionTreeDto conditionTree : conditionTreeDtoList) {
                String sql = this.genCondSql(conditionTree, "preEstEmp");
                if (StringUtils.isNotBlank(sql)) {
                    sqlList.add(sql);
                }
            }
            if (CollectionUtil.isNotEmpty(sqlList)) {
                // Non-empty fragments A and B with conditionLogic "OR" give " ( A or B ) "; any
                // other logic value, null included, joins them with and.
                finalConditionSql = " ( " + StringUtils.join(sqlList, " " + toSqlLogic(conditionLogic) + " ") + " ) ";
            }
        }
        
        HrComEstCountParam param = new HrComEstCountParam();
        if (StringUtils.isNotBlank(finalConditionSql)) {
            // The join flags are set from the rendered text: columns written with a " js." or "
            // p." alias turn on the job type join or the position join for the count query.
            param.setJoinJobtype(finalConditionSql.contains(" js.")).setJoinPosi(finalConditionSql.contains(" p."))
                .getSqlList().add(finalConditionSql);
        }

        // 忽略的入职申请
        Object preIgnoreBusiIdList = otherParams.get("preIgnoreBusiIdList");
        if (preIgnoreBusiIdList != null) {
            // Raw cast: the caller supplies the business ids whose pending entries are ignored by
            // the pre-add count.
            param.setPreIgnoreBusiIdList((List) preIgnoreBusiIdList);
        }

        // Here the config is optional and read from otherParams; when present, its excluded orgs
        // are filtered out on the pre-add org column e.org_id.
        HrComEstCfgCacheDto cfgCacheDto = (HrComEstCfgCacheDto) otherParams.get("cfgCacheDto");
        if (cfgCacheDto != null && CollectionUtil.isNotEmpty(cfgCacheDto.getNoneOrgIdList())) {
            param.getSqlList().add(HrComSqlUtil.generatePartitionSql("e.org_id", "nin", cfgCacheDto.getNoneOrgIdList()));
        }
        log.info("getPreAddEstCountParam: {}", JsonUtil.toJsonString(param));
        // The current employee id from the request context goes with every remote count request.
        return remoteHrCommonService.getEstPreAddEstCount(tenantKey, HrmContextUtil.getCurrentEmployeeId(), orgId, param);
    }
    /**
     * Convenience overload with no ignored business ids and no config, so no org exclusion is
     * applied.
     */
    public List<HrComEstCountDto> getPreAddEstCount(String tenantKey, List<ConditionTreeDto> conditionTreeDtoList,
        String conditionLogic, Long orgId) {
        return this.getPreAddEstCount(tenantKey, conditionTreeDtoList, conditionLogic, orgId, new HashMap<>());
    }

    /**
     * Kept only for its signature; it returns an empty list and runs no query.
     */
    @Deprecated
    public List<HrComEstCountDto> getEstCount(String tenantKey, List<ConditionTreeDto> conditionTreeDtoList,
        String conditionLogic, Long orgId) {
        return Collections.emptyList();
    }

    /**
     * Counts current employees matching the condition trees, per org under orgId, through the
     * local mapper, using "employee" column names; cfgCacheDto is dereferenced without a check and
     * must not be null, and otherParams is not read.
     */
    public List<HrComEstCountDto> getEstCount(String tenantKey, List<ConditionTreeDto> conditionTreeDtoList,
        String conditionLogic, Long orgId, HrComEstCfgCacheDto cfgCacheDto, Map<String, Object> otherParams) {
        
        List<String> sqlList = new ArrayList<>();
        String finalConditionSql = "";
        if (CollectionUtil.isNotEmpty(conditionTreeDtoList)) {
            for (ConditionTreeDto conditionTree : conditionTreeDtoList) {
                String sql = this.genCondSql(conditionTree, "employee");
                if (StringUtils.isNotBlank(sql)) {
                    sqlList.add(sql);
                }
            }
            if (CollectionUtil.isNotEmpty(sqlList)) {
                finalConditionSql = " ( " + StringUtils.join(sqlList, " " + toSqlLogic(conditionLogic) + " ") + " ) ";
            }
        }
        
        HrComEstCountParam param = new HrComEstCountParam();
        if (StringUtils.isNotBlank(finalConditionSql)) {
            param.setJoinJobtype(finalConditionSql.contains(" js.")).setJoinPosi(finalConditionSql.contains(" p."))
                .getSqlList().add(finalConditionSql);
        }
        
        // Current employee rows are excluded by e.DEPARTMENT, the employee-table counterpart of
        // the pre-add e.org_id column.
        if (CollectionUtil.isNotEmpty(cfgCacheDto.getNoneOrgIdList())) {
            param.getSqlList().add(HrComSqlUtil.generatePartitionSql("e.DEPARTMENT", "nin", cfgCacheDto.getNoneOrgIdList()));
        }
        log.info("estCountParma: {}", JsonUtil.toJsonString(param));
        // Returns one count row per org as produced by the mapper; callers either pick the row of
        // one org or sum them all.
        return hrComEstMapper.getOrgEstCount(tenantKey, orgId, param);
    }


    /**
     * Checks each headcount dimension of the config against the net change the given employees
     * would bring, and fills the result's error content on the first dimension that overruns; a
     * result without error content means no dimension is configured or none overruns.
     */
    public HrComEstDcCheckResDto estDimeCtrlOverLimit(String tenantKey, HrComEstCfgCacheDto cfgCacheDto,
        List<HrComEstEmpDto> checkEmpList, Map<String, Object> otherParams) {
        
        HrComEstDcCheckResDto resDto = new HrComEstDcCheckResDto();
        if (CollectionUtil.isEmpty(cfgCacheDto.getDcList())) {
            return resDto;
        }
        
        // otherParams must carry orgId (the org of the operation) and calcOrgIdList (orgs whose
        // internal moves are not new arrivals); both are cast unchecked and used without null
        // checks.
        Long orgId = (Long) otherParams.get("orgId");
        List<Long> calcOrgIdList = (List<Long>) otherParams.get("calcOrgIdList");
        Long employeeId = HrmContextUtil.getCurrentEmployeeId();
        // cfgOrgId is the org the config belongs to; own-level checks run only when the operation
        // targets this same org.
        Long cfgOrgId = cfgCacheDto.getOrgId();

        // 遍历所有配置的控编维度
        for (HrComEstCfgDcDto dcDto : cfgCacheDto.getDcList()) {
            // A dimension without fields imposes nothing and is skipped.
            if (CollectionUtil.isEmpty(dcDto.getDcFieldList())){
                continue;
            }
            // 过滤控编维度配置字段没有值的情况
            List<HrComEstDcFieldDto> fieldDtoList = dcDto.getDcFieldList().stream()
            .filter(dto -> CollectionUtil.isNotEmpty(dto.getStrValueList()) || CollectionUtil.isNotEmpty(dto.getIdValueList()))
            .collect(Collectors.toList());
            if (CollectionUtil.isEmpty(fieldDtoList)){
                continue;
            }     

            // 1, 计算该控编维度的控编人数
            int estCountCalc = 0;
            for (HrComEstEmpDto emp : checkEmpList) {
                String opeType = emp.getOpeType();
                // An employee counts as an arrival when the operation type is "add" or the old
                // department lies outside calcOrgIdList; otherwise the old attributes are also
                // checked so moves inside the scope are not double counted.
                boolean isAdd = "add".equals(opeType) || !calcOrgIdList.contains(emp.getOldDepartmentId());
                // 新信息匹配发现已经匹配上了该控编
                if (isEmpDcMatched(tenantKey, dcDto, emp, true, null)) {
                    // 调入的人原信息不匹配的话，需要加上该人员
                    // 非调入的人，直接+1
                    if (isAdd) {
                        estCountCalc++;
                    } else if (!isEmpDcMatched(tenantKey, dcDto, emp, false, null)) {
                        estCountCalc++;
                    }
                } else if (!isAdd && isEmpDcMatched(tenantKey, dcDto, emp, false, null)) {
                    estCountCalc--;
                }
            }
            // A net change of zero or less cannot push the dimension over its limit, so the
            // database checks for it are skipped.
            if (estCountCalc <= 0) {
                continue;
            }

            // Own-level limit and with-subordinates limit; both are unboxed in the comparisons
            // below and must be set for any dimension that gets this far.
            Integer cfgEstCount = dcDto.getEstCount();
            Integer cfgEstCountWithSub = dcDto.getEstCountWithSub();

            // 调入、单一批量已超限，不用再继续检查下级机构
            if (orgId.equals(cfgOrgId) && estCountCalc > cfgEstCount){
                buildEstDcErrContent(tenantKey, cfgCacheDto, dcDto, resDto, false, estCountCalc, 0, 0, ImmutableMapUtil.of("directValidate", "TRUE"));
                return resDto;
            }

            // Two filter lists are built in step because current-employee and pre-add data use
            // different column names, such as e.POSITION versus e.emp_position and e.GRADE versus
            // e.grade.
            List<String> sqlList = new ArrayList<>();
            List<String> preSqlList = new ArrayList<>();
            boolean joinJobtype = false;
            boolean joinPosi = false;
            // Iterates the unfiltered field list; the per-code value checks below skip empty
            // fields just as the earlier filter did.
            for (HrComEstDcFieldDto fieldDto : dcDto.getDcFieldList()) {
                // Job set ids sit on the position alias p, so this filter turns on the position
                // join.
                if ("jobsetid".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                    sqlList.add(HrComSqlUtil.generatePartitionSql("p.JOBSETID", "in", fieldDto.getIdValueList()));
                    preSqlList.add(HrComSqlUtil.generatePartitionSql("p.JOBSETID", "in", fieldDto.getIdValueList()));
                    joinPosi = true;
                }
                // The job type filter reads the js alias, and this branch turns on both the job
                // type join and the position join.
                if ("jobtype".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                    sqlList.add(HrComSqlUtil.generatePartitionSql("js.jobtype_id", "in", fieldDto.getIdValueList()));
                    preSqlList.add(HrComSqlUtil.generatePartitionSql("js.jobtype_id", "in", fieldDto.getIdValueList()));
                    joinPosi = true;
                    joinJobtype = true;
                }
                if ("position".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                    sqlList.add(HrComSqlUtil.generatePartitionSql("e.POSITION", "in", fieldDto.getIdValueList()));
                    preSqlList.add(HrComSqlUtil.generatePartitionSql("e.emp_position", "in", fieldDto.getIdValueList()));
                }
                if ("grade".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                    sqlList.add(HrComSqlUtil.generatePartitionSql("e.GRADE", "in", fieldDto.getIdValueList()));
                    preSqlList.add(HrComSqlUtil.generatePartitionSql("e.grade", "in", fieldDto.getIdValueList()));
                }
                if ("job_call".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                    sqlList.add(HrComSqlUtil.generatePartitionSql("e.JOB_CALL", "in", fieldDto.getIdValueList()));
                    preSqlList.add(HrComSqlUtil.generatePartitionSql("e.job_call", "in", fieldDto.getIdValueList()));
                }
                if ("jobset_level".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                    sqlList.add(HrComSqlUtil.generatePartitionSql("e.jobset_level", "in", fieldDto.getIdValueList()));
                    preSqlList.add(HrComSqlUtil.generatePartitionSql("e.jobset_level", "in", fieldDto.getIdValueList()));
                }
                if ("location".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                    sqlList.add(HrComSqlUtil.generatePartitionSql("e.location", "in", fieldDto.getIdValueList()));
                    preSqlList.add(HrComSqlUtil.generatePartitionSql("e.emp_location", "in", fieldDto.getIdValueList()));
                }
                // Personnel status values are strings, so they go through the string-list
                // generator instead of the numeric one.
                if ("personnel_status".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getStrValueList())) {
                    sqlList.add(HrComSqlUtil.generatePartitionSqlForStrList("e.PERSONNEL_STATUS", "in", fieldDto.getStrValueList()));
                    preSqlList.add(HrComSqlUtil.generatePartitionSqlForStrList("e.personnel_status", "in", fieldDto.getStrValueList()));
                }
            }

            // Orgs excluded by the config are removed from both queries, through the department
            // column and the pre-add org column respectively.
            if (CollectionUtil.isNotEmpty(cfgCacheDto.getNoneOrgIdList())) {
                sqlList.add(HrComSqlUtil.generatePartitionSql("e.DEPARTMENT", "nin", cfgCacheDto.getNoneOrgIdList()));
                preSqlList.add(HrComSqlUtil.generatePartitionSql("e.org_id", "nin", cfgCacheDto.getNoneOrgIdList()));
            }

            // Current employee counts per org for the config org's scope; the own-level check
            // picks the config org's row, while the subtree check sums every row.
            List<HrComEstCountDto> estCountDtoList = hrComEstMapper.getOrgEstCount(tenantKey, cfgOrgId,
                new HrComEstCountParam().setSqlList(sqlList).setJoinJobtype(joinJobtype).setJoinPosi(joinPosi));
            // The pre-add query reuses the same join flags, since both filter lists name the same
            // aliases.
            HrComEstCountParam preAddCountParam = new HrComEstCountParam().setSqlList(preSqlList).setJoinJobtype(joinJobtype).setJoinPosi(joinPosi);
            // 忽略的单据
            Object preIgnoreBusiIdList = otherParams.get("preIgnoreBusiIdList");
            if (preIgnoreBusiIdList != null) {
                preAddCountParam.setPreIgnoreBusiIdList((List) preIgnoreBusiIdList);
            }
            // Pending counts for the same dimension and scope, fetched remotely for the current
            // employee.
            List<HrComEstCountDto> estPreAddCountDtoList = remoteHrCommonService.getEstPreAddEstCount(tenantKey, employeeId, cfgOrgId, preAddCountParam);

            // Own-level check, done only when the operation targets the config's own org.
            if (orgId.equals(cfgOrgId)) {
                // A missing row for the config org, or a null count, is treated as 0.
                Integer estCount = estCountDtoList.stream().filter(dto -> dto.getOrgId().equals(cfgOrgId)).findFirst()
                    .map(dto -> Optional.ofNullable(dto.getCount()).orElse(0)).orElse(0);
                Integer estPreAddCount = estPreAddCountDtoList.stream().filter(dto -> dto.getOrgId().equals(cfgOrgId)).findFirst()
                    .map(dto -> Optional.ofNullable(dto.getCount()).orElse(0)).orElse(0);
                int curEstCount = estCount + estPreAddCount;
                if (curEstCount + estCountCalc > cfgEstCount) {
                    // Worked overrun: limit 10, current 8, change 4 gives 12 > 10 and reports 8 +
                    // 4 - 10 = 2; with current 11, already at or over 10, the whole change of 4 is
                    // reported.
                    int overCount = curEstCount >= cfgEstCount ? estCountCalc : curEstCount + estCountCalc - cfgEstCount;
                    buildEstDcErrContent(tenantKey, cfgCacheDto, dcDto, resDto, false, overCount, estCount, estPreAddCount, null);
                    // Stops at the first failing dimension, so the subtree check for it and every
                    // later dimension are not evaluated.
                    break;
                }
            }
            // Subtree totals are the sums over all returned org rows; rows with a null count add
            // nothing.
            int curEstCountWithSub = 0;
            for (HrComEstCountDto countDto : estCountDtoList) {
                if (countDto.getCount() != null) {
                    curEstCountWithSub += countDto.getCount();
                }
            }
            int curPreEstCountWithSub = 0;
            for (HrComEstCountDto countDto : estPreAddCountDtoList) {
                if (countDto.getCount() != null) {
                    curPreEstCountWithSub += countDto.getCount();
                }
            }
            int allCurEstCountWithSub = curEstCountWithSub + curPreEstCountWithSub;
            // Same overrun arithmetic as the own-level check, against the with-subordinates limit,
            // and the error is built with withSub set so the subtree template is used.
            if (allCurEstCountWithSub + estCountCalc > cfgEstCountWithSub) {
                // 存量控编人数已超编，则直接返回提示去处理超编的情况
                int overCount = allCurEstCountWithSub >= cfgEstCountWithSub ? estCountCalc : allCurEstCountWithSub + estCountCalc - cfgEstCountWithSub;
                buildEstDcErrContent(tenantKey, cfgCacheDto, dcDto, resDto, true, overCount, curEstCountWithSub, curPreEstCountWithSub, null);
                break;
            }
        }

        // Holds at most one error text, from the first dimension that overran.
        return resDto;
    }

    /**
     * Tests whether an employee's new (isNew true) or old attributes fall inside one dimension:
     * every field with values must contain the employee's value, a null employee value fails that
     * field, and fields without values are ignored; tenantKey and otherParams are not read.
     * Example: jobtype [5,6] plus grade [2] against new jobtype 6 and new grade 3 returns false at
     * grade.
     */
    public static boolean isEmpDcMatched(String tenantKey, HrComEstCfgDcDto dcDto, HrComEstEmpDto emp, boolean isNew, Map<String, Object> otherParams) {

        for (HrComEstDcFieldDto fieldDto : dcDto.getDcFieldList()) {
            // Each field code below follows the same pattern, checking only the value list its SQL
            // counterpart uses: id values for every code except personnel_status.
            if ("jobsetid".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                if (isNew) {
                    if (emp.getNewJobsetId() == null || !fieldDto.getIdValueList().contains(emp.getNewJobsetId())) {
                        return false;
                    }
                } else {
                    if (emp.getOldJobsetId() == null || !fieldDto.getIdValueList().contains(emp.getOldJobsetId())) {
                        return false;
                    }
                }
            }
            if ("jobtype".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                if (isNew) {
                    if (emp.getNewJobTypeId() == null || !fieldDto.getIdValueList().contains(emp.getNewJobTypeId())) {
                        return false;
                    }
                } else {
                    if (emp.getOldJobTypeId() == null || !fieldDto.getIdValueList().contains(emp.getOldJobTypeId())) {
                        return false;
                    }
                }
            }
            if ("position".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                if (isNew) {
                    if (emp.getNewPositionId() == null || !fieldDto.getIdValueList().contains(emp.getNewPositionId())) {
                        return false;
                    }
                } else {
                    if (emp.getOldPositionId() == null || !fieldDto.getIdValueList().contains(emp.getOldPositionId())) {
                        return false;
                    }
                }
            }
            if ("grade".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                if (isNew) {
                    if (emp.getNewGradeId() == null || !fieldDto.getIdValueList().contains(emp.getNewGradeId())) {
                        return false;
                    }
                } else {
                    if (emp.getOldGradeId() == null || !fieldDto.getIdValueList().contains(emp.getOldGradeId())) {
                        return false;
                    }
                }
            }
            if ("job_call".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                if (isNew) {
                    if (emp.getNewJobcallId() == null || !fieldDto.getIdValueList().contains(emp.getNewJobcallId())) {
                        return false;
                    }
                } else {
                    if (emp.getOldJobcallId() == null || !fieldDto.getIdValueList().contains(emp.getOldJobcallId())) {
                        return false;
                    }
                }
            }
            if ("jobset_level".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                if (isNew) {
                    if (emp.getNewJobsetLevelId() == null || !fieldDto.getIdValueList().contains(emp.getNewJobsetLevelId())) {
                        return false;
                    }
                } else {
                    if (emp.getOldJobsetLevelId() == null || !fieldDto.getIdValueList().contains(emp.getOldJobsetLevelId())) {
                        return false;
                    }
                }
            }
            // Personnel status is compared as a string against the string value list, matching the
            // string-list SQL filter.
            if ("personnel_status".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getStrValueList())) {
                if (isNew) {
                    if (emp.getNewPersonnelStatus() == null || !fieldDto.getStrValueList().contains(emp.getNewPersonnelStatus())) {
                        return false;
                    }
                } else {
                    if (emp.getOldPersonnelStatus() == null || !fieldDto.getStrValueList().contains(emp.getOldPersonnelStatus())) {
                        return false;
                    }
                }
            }
            if ("location".equals(fieldDto.getFieldCode()) && CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                if (isNew) {
                    if (emp.getNewLocationId() == null || !fieldDto.getIdValueList().contains(emp.getNewLocationId())) {
                        return false;
                    }
                } else {
                    if (emp.getOldLocationId() == null || !fieldDto.getIdValueList().contains(emp.getOldLocationId())) {
                        return false;
                    }
                }
            }
        }

        // Reached only when no constrained field rejected the employee; a dimension with no
        // constrained fields therefore matches everyone.
        return true;
    }

    /**
     * Builds the user-facing overrun text for one dimension and stores it on resDto; it also
     * writes formatted values and field names back onto the config's field DTOs, so those shared
     * objects change as a side effect.
     */
    public void buildEstDcErrContent(String tenantKey, HrComEstCfgCacheDto cfgCacheDto, HrComEstCfgDcDto dcDto, HrComEstDcCheckResDto resDto, boolean withSub, int overCount, int numberingCount, int preAddCount, Map<String, Object> otherParam) {
        
        // 获取控编机构名称
        List<BrowserDataDto> dataDtoList = HrmBrowserDataFormat.format(HrmBrowserTypeEnums.DEPARTMENT, Collections.singletonList(cfgCacheDto.getOrgId()), tenantKey);
        // Falls back to an empty org name when the department lookup returns nothing.
        String orgName = CollectionUtil.isEmpty(dataDtoList) ? "" : dataDtoList.get(0).getName();
        // getOverCtrl is compared without a null check; only "STRONG" adds the confirmation suffix
        // at the end.
        boolean strongCtrl = cfgCacheDto.getOverCtrl().equals("STRONG");

        // 组建控编维度内容
        String errContent = "";
        // 初步过滤出有填写有值的有意义维度配置
        List<HrComEstDcFieldDto> validFieldDtoList = new ArrayList<>();
        for (HrComEstDcFieldDto fieldDto : dcDto.getDcFieldList()) {
            // Id-valued fields are turned into display names through the browser type mapped for
            // their code; fields with no values are not listed.
            HrmBrowserTypeEnums typeEnums = BROWSER_FORMAT_TYPE_MAP.get(fieldDto.getFieldCode());
            if (typeEnums != null) {
                if (CollectionUtil.isNotEmpty(fieldDto.getIdValueList())) {
                    validFieldDtoList.add(fieldDto);
                    fieldDto.setFormatValStrList(HrmBrowserDataFormat.format(typeEnums, fieldDto.getIdValueList(),
                        tenantKey).stream().map(BrowserDataDto::getName).collect(Collectors.toList()));
                }
            } else if (fieldDto.getFieldCode().equals("personnel_status")) {
                if (CollectionUtil.isNotEmpty(fieldDto.getStrValueList())) {
                    validFieldDtoList.add(fieldDto);
                    List<HrmStatus> statusList = hrmCommonHrmStatusService.listDisplay(tenantKey);
                    fieldDto.setFormatValStrList(statusList.stream()
                        .filter(status -> fieldDto.getStrValueList().contains(String.valueOf(status.getCodeId())))
                        .map(HrmStatus::getName).collect(Collectors.toList()));
                }
            }
        }

        // 处理维度内容格式化后的字段名称
        HrComDcFormatResDto formatResDto = remoteHrCommonService.doEstDcFormat(tenantKey, HrmContextUtil.getCurrentEmployeeId(), new HrComEstDcFormatParam().setCfgId(cfgCacheDto.getCfgId()).setOrgId(cfgCacheDto.getOrgId()).setDcFieldList(validFieldDtoList));
        // When the remote call returns no formatted fields, each field keeps whatever field name
        // it already had.
        if (CollectionUtil.isNotEmpty(formatResDto.getFormatDcFieldList())) {
            validFieldDtoList.forEach(fieldDto1 -> {
                formatResDto.getFormatDcFieldList().stream().filter(formatFieldDto -> formatFieldDto.getFieldCode().equals(fieldDto1.getFieldCode())).findFirst().ifPresent(formatFieldDto -> fieldDto1.setFieldName(formatFieldDto.getFieldName()));
            });
        }
        
        // 控编字段名：内容名(多选内容用逗号分割); 控编字段名：内容名(多选内容用逗号分割)
        String dcContent = validFieldDtoList.stream().map(fieldDto -> fieldDto.getFieldName() + ": " + String.join(",", fieldDto.getFormatValStrList())).collect(Collectors.joining("; "));
        
        // The directValidate flag comes from the early return in estDimeCtrlOverLimit, where no
        // database counts exist, so this template is given only the org, the dimension text, the
        // own-level limit and the overcount.
        if (otherParam != null && "TRUE".equalsIgnoreCase(Objects.toString(otherParam.get("directValidate"), ""))) {
            Map<Character, String> replaceMap = ImmutableMapUtil.of('1', orgName, '6', dcContent, '2',
                String.valueOf(dcDto.getEstCount()), '3', String.valueOf(overCount));
            String errTip = SystemEnv.getHtmlLabelName(286435,
                "【1】的控编维度（6）的本级编制数为2人，此次操作将新增占编3人，已超编");
            errContent = HrComEstUtil.replaceCharsWithMap(errTip, replaceMap);
        } else if (withSub) {
            Map<Character, String> replaceMap = ImmutableMapUtil.of('1', orgName, '2', String.valueOf(overCount), '3',
                String.valueOf(dcDto.getEstCountWithSub()), '4', String.valueOf(numberingCount), '5',
                String.valueOf(preAddCount), '6', dcContent);
            String errTip = SystemEnv.getHtmlLabelName(289098,
                "【1】中控编维度【6】的含下级编制数将超编2人（该控编维度的含下级编制数为3，含下级在编数为4, 含下级预增数为5）");
            errContent = HrComEstUtil.replaceCharsWithMap(errTip, replaceMap);
        } else {
            Map<Character, String> replaceMap = ImmutableMapUtil.of('1', orgName, '2', String.valueOf(overCount), '3',
                String.valueOf(dcDto.getEstCount()), '4', String.valueOf(numberingCount), '5',
                String.valueOf(preAddCount), '6', dcContent);
            String errTip = SystemEnv.getHtmlLabelName(289099,
                "【1】中控编维度【6】的本级编制数将超编2人（该控编维度的本级编制数为3，本级在编数为4, 本级预增数为5）");
            errContent = HrComEstUtil.replaceCharsWithMap(errTip, replaceMap);    
        }
        
        // Under strong control a further localized phrase is appended to whichever template was
        // chosen.
        if (strongCtrl) {
            errContent = errContent + SystemEnv.getHtmlLabelName(288650, "，请确认。");
        }
        // Overwrites any earlier content, so the result keeps the text of one dimension only.
        resDto.setErrContent(errContent);
    }

    /**
     * Decides whether an employee's new or old attributes satisfy the config's top-level condition
     * trees: with OR logic any matching tree is enough, otherwise every tree must match; a config
     * with no trees matches everyone.
     */
    public boolean estHolding(String tenantKey, HrComEstCfgCacheDto cfgCacheDto, HrComEstEmpDto emp, boolean isNew, Map<String, Object> otherParams) {
        
        // Must run before the tree list is read, since the trees are taken from the config after
        // this conversion.
        cfgCacheDto.convertCondition();
        if (CollectionUtil.isEmpty(cfgCacheDto.getConditionTreeDtoList())) {
            return true;
        }
        
        // Only "OR", in any case, selects any-match; null or any other value means all trees must
        // match.
        boolean logicOr = "OR".equalsIgnoreCase(cfgCacheDto.getConditionLogic());
        boolean hasMatch = false;
        boolean hasNotMatch = false;
        for (ConditionTreeDto conditionTree : cfgCacheDto.getConditionTreeDtoList()) {
            boolean isMatch = validateMatch(conditionTree, emp, isNew, null);
            if (isMatch) {
                hasMatch = true;
                if (!logicOr) {
                    continue;
                }
            } else {
                hasNotMatch = true;
                if (logicOr) {
                    continue;
                }
            }
            // The loop stops early: at the first match under OR, or at the first mismatch under
            // AND; the other outcome continues to the next tree.
            break;
        }
        if (logicOr) {
            return hasMatch;
        } else {
            return !hasNotMatch;
        }
    }

    /**
     * In-memory counterpart of parseConditionTree: a null tree matches, a parent with children
     * combines its children, and a leaf, including a parent with an empty child list, is tested by
     * isConditionMatch.
     */
    public boolean validateMatch(ConditionTreeDto conditionTree, HrComEstEmpDto emp, boolean isNew, Map<String, Object> otherParams) {
        
        if (conditionTree == null) {
            return true;
        } else {
            List<ConditionTreeDto> childNodes = conditionTree.getConditionList();
            if (conditionTree.getIsParent() && CollectionUtils.isNotEmpty(childNodes)) {
                String relationship = conditionTree.getRelationship();
                // Uses the same relationship rule as the SQL path: "1" is and, anything else is
                // or.
                String opt = StringUtils.equals(relationship, "1") ? "and" : "or";
                boolean hasMatch = false;
                boolean hasNotMatch = false;
                for (int i = 0; i < childNodes.size(); i++) {
                    ConditionTreeDto childNode = childNodes.get(i);
                    boolean isMatch = validateMatch(childNode, emp, isNew, otherParams);
                    if (isMatch) {
                        // 条件命中
                        hasMatch = true;
                        if ("or".equalsIgnoreCase(opt)) {
                            // Short-circuits under or on the first matching child; later children
                            // are not evaluated.
                            break;
                        }
                    } else {
                        // 条件未命中
                        hasNotMatch = true;
                        if ("and".equalsIgnoreCase(opt)) {
                            // Short-circuits under and on the first failing child.
                            break;
                        }
                    }
                }

                // With no children visited both flags stay false, but this branch is reached only
                // when the child list is non-empty.
                if ("or".equalsIgnoreCase(opt)) {
                    return hasMatch;
                } else {
                    return !hasNotMatch;
                }
            } else {
                return isConditionMatch(conditionTree.getConditionId(), conditionTree.getCompareType(), conditionTree.getConditionValue(), emp, isNew, otherParams);
            }
        }
    }

    /**
     * Tests one leaf condition against an employee value, choosing the rules by the field type
     * from genFieldType: id and select fields compare as strings, hiredate compares as a formatted
     * date, and any other type returns false.
     */
    public boolean isConditionMatch(String fieldCode, String compareType, String conditionValue, HrComEstEmpDto emp, boolean isNew, Map<String, Object> otherParams) {

        Object compareVal = getEstEmpProps(emp, isNew, fieldCode, otherParams);

        // 字段类型
        FieldType fieldType = genFieldType(fieldCode);

        if (FieldType.RELATEBROWSER.equals(fieldType) || FieldType.SELECT.equals(fieldType)) {
            
            // A blank condition value becomes "" so the split and equality checks below work on a
            // non-null string.
            if (StringUtils.isBlank(conditionValue)) {
                conditionValue = "";
            } 
            // The employee value is compared as text, so a Long id 12 becomes "12" and a null
            // becomes "".
            String compareValStr = Objects.toString(compareVal, "");
            // Both spellings of the empty test are accepted; a list value is empty when it has no
            // elements, any other value when its text is blank.
            if ("empty".equalsIgnoreCase(compareType) || "isNull".equalsIgnoreCase(compareType)) {
                if (compareVal instanceof List) {
                    return CollectionUtil.isEmpty((List<?>) compareVal);
                } else {
                    return StringUtils.isBlank(compareValStr);
                }
            } else if ("nempty".equalsIgnoreCase(compareType) || "isNotNull".equalsIgnoreCase(compareType)) {
                if (compareVal instanceof List) {
                    return CollectionUtil.isNotEmpty((List<?>) compareVal);
                } else {
                    return StringUtils.isNotBlank(compareValStr);
                }
            } else if ("aggregate".equalsIgnoreCase(compareType)) {
                // Membership test: "3,,5" becomes [3, 5] after blanks are dropped, so an employee
                // value "5" matches.
                List<String> conditionValList = Arrays.stream(conditionValue.split(",")).filter(StringUtils::isNotBlank).collect(Collectors.toList());
                return conditionValList.contains(compareValStr);
            } else if ("unaggregate".equals(compareType)) {
                List<String> conditionValList = Arrays.stream(conditionValue.split(",")).filter(StringUtils::isNotBlank).collect(Collectors.toList());
                return !conditionValList.contains(compareValStr);
            } else if ("eq".equals(compareType)) {
                return Objects.equals(compareValStr, conditionValue);
            } else if ("neq".equals(compareType)) {
                return !Objects.equals(compareValStr, conditionValue);
            } else {
                // Any other compare type on an id or select field does not match.
                return false;
            }

        } else if (FieldType.DATE.equals(fieldType)) {

            // Outside range comparisons the range markers are removed, as in the SQL path.
            if (StringUtils.contains(conditionValue, "~") && !StringUtils.equalsIgnoreCase(compareType, "range")) {
                conditionValue = StringUtils.replace(conditionValue, "~", "");
            }
            if (StringUtils.contains(conditionValue, "*") && !StringUtils.equalsIgnoreCase(compareType, "range")) {
                conditionValue = StringUtils.replace(conditionValue, "*", "");
            }
            // Range values have the shape "left~right", where "*" on either side means unbounded.
            if ("range".equalsIgnoreCase(compareType)) {
                
                if (StringUtils.isBlank(conditionValue)){
                    return false;
                }

                // Date-typed fields come from getEstEmpProps as the hire date, so the value is
                // cast to Date.
                Date compareValDate = (Date) compareVal;

                String[] split = conditionValue.split("~");
                boolean unLimitLeft = StringUtils.equals(split[0], "*");
                boolean unLimitRight = StringUtils.equals(split[1], "*");
                // Both sides unbounded matches every employee, including one with no date.
                if (unLimitLeft && unLimitRight) {
                    return true;
                }

                if (compareValDate == null) {
                    return false;
                }
                // Bounds are compared as fixed-width text: the left bound gains " 00:00:00" and
                // the right " 23:59:59", so day-only bounds include every time on both end days.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String compareValDateStr = format.format(compareValDate);
                boolean leftMatch = false;
                boolean rightMatch = false;
                if (!unLimitLeft) {
                    leftMatch = compareValDateStr.compareTo(split[0] + " 00:00:00") >= 0;
                } else {
                    leftMatch = true;
                }
                if (!unLimitRight) {
                    rightMatch = compareValDateStr.compareTo(split[1] + " 23:59:59") <= 0;
                } else {
                    rightMatch = true;
                }                
                return leftMatch && rightMatch;
            }
            else {
                // Quotes are stripped before the format is chosen, so a quoted value is measured
                // by its bare length.
                conditionValue = StringUtils.replace(conditionValue, "\"", "");
                if ("eq".equalsIgnoreCase(compareType)) {
                    if (compareVal == null) {
                        return false;
                    } else {
                        Date compareValDate = (Date) compareVal;
                        // The employee date is formatted at the precision of the condition value;
                        // a 7-character value selects yyyy-MM, so equality then compares year and
                        // month only.
                        String timeFormat = genConditionTimeFormat(conditionValue);
                        DateFormat format = new SimpleDateFormat(timeFormat);
                        return format.format(compareValDate).equals(conditionValue);
                    }
                } else if ("neq".equalsIgnoreCase(compareType)) {
                    // A missing date counts as not equal, matching the "or column is null" term
                    // the SQL neq builds.
                    if (compareVal == null) {
                        return true;
                    } else {
                        Date compareValDate = (Date) compareVal;
                        String timeFormat = genConditionTimeFormat(conditionValue);
                        DateFormat format = new SimpleDateFormat(timeFormat);
                        return !format.format(compareValDate).equals(conditionValue);
                    }
                } else if ("gt".equalsIgnoreCase(compareType)) {
                    if (compareVal == null) {
                        return false;
                    } else {
                        Date compareValDate = (Date) compareVal;
                        String timeFormat = genConditionTimeFormat(conditionValue);
                        DateFormat format = new SimpleDateFormat(timeFormat);
                        // Formatted values of equal width and zero-padded fields order as text in
                        // the same way as in time, which is what this text comparison relies on.
                        return format.format(compareValDate).compareTo(conditionValue) > 0;
                    }
                } else if ("lt".equalsIgnoreCase(compareType)) {
                    if (compareVal == null) {
                        return false;
                    } else {
                        Date compareValDate = (Date) compareVal;
                        String timeFormat = genConditionTimeFormat(conditionValue);
                        DateFormat format = new SimpleDateFormat(timeFormat);
                        return format.format(compareValDate).compareTo(conditionValue) < 0;
                    }
                } else if ("gtAndEq".equalsIgnoreCase(compareType)) {
                    if (compareVal == null) {
                        return false;
                    } else if (StringUtils.isBlank(conditionValue)){
                        return true;
                    } else {
                        Date compareValDate = (Date) compareVal;
                        String timeFormat = genConditionTimeFormat(conditionValue);
                        DateFormat format = new SimpleDateFormat(timeFormat);
                        return format.format(compareValDate).compareTo(conditionValue) >= 0;
                    }
                } else if ("ltAndEq".equalsIgnoreCase(compareType)) {
                    if (compareVal == null) {
                        return false;
                    } else if (StringUtils.isBlank(conditionValue)){
                        return true;
                    } else {
                        
                        Date compareValDate = (Date) compareVal;
                        String timeFormat = genConditionTimeFormat(conditionValue);
                        DateFormat format = new SimpleDateFormat(timeFormat);
                        return format.format(compareValDate).compareTo(conditionValue) <= 0;
                    }
                } else if ("contains".equalsIgnoreCase(compareType)) {
                    // Text containment on the date formatted at the condition's precision.
                    if (compareVal == null) {
                        return false;
                    } else {
                        Date compareValDate = (Date) compareVal;
                        String timeFormat = genConditionTimeFormat(conditionValue);
                        DateFormat format = new SimpleDateFormat(timeFormat);
                        return format.format(compareValDate).contains(conditionValue);
                    }
                } else if ("uncontains".equalsIgnoreCase(compareType)) {

                    // A missing date does not satisfy uncontains, whereas notLike treats a missing
                    // date as a match.
                    if (compareVal == null) {
                        return false;
                    } else {
                        Date compareValDate = (Date) compareVal;
                        String timeFormat = genConditionTimeFormat(conditionValue);
                        DateFormat format = new SimpleDateFormat(timeFormat);
                        return !format.format(compareValDate).contains(conditionValue);
                    }
                } else if ("startWith".equalsIgnoreCase(compareType)) {
                    if (compareVal == null) {
                        return false;
                    } else {
                        Date compareValDate = (Date) compareVal;
                        String timeFormat = genConditionTimeFormat(conditionValue);
                        DateFormat format = new SimpleDateFormat(timeFormat);
                        return format.format(compareValDate).startsWith(conditionValue);
                    }
                } else if ("endWith".equalsIgnoreCase(compareType)) {
                    if (compareVal == null) {
                        return false;
                    } else {
                        Date compareValDate = (Date) compareVal;
                        String timeFormat = genConditionTimeFormat(conditionValue);
                        DateFormat format = new SimpleDateFormat(timeFormat);
                        return format.format(compareValDate).endsWith(conditionValue);
                    }
                } else if ("isNull".equalsIgnoreCase(compareType)) {
                    return compareVal == null;
                } else if ("isNotNull".equalsIgnoreCase(compareType)) {
                    return compareVal != null;
                } else if ("like".equalsIgnoreCase(compareType)) {
                    if (compareVal == null) {
                        return false;
                    } else {
                        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(compareVal).contains(conditionValue);
                    }
                } else if ("notLike".equalsIgnoreCase(compareType)) {
                    if (compareVal == null) {
                        return true;
                    } else {
                        return !new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(compareVal).contains(conditionValue);
                    }
                }
            }
        }
        // Reached by unsupported field types and by date compare types not handled above.
        return false;
    }

    /**
     * Picks the employee attribute for a field code, case-insensitively, from the new or old side;
     * an unknown code gives null, which the empty tests treat as empty.
     */
    public Object getEstEmpProps(HrComEstEmpDto emp, boolean isNew, String fieldCode, Map<String, Object> otherParams) {
        
        if ("grade".equalsIgnoreCase(fieldCode)) {
            return isNew ? emp.getNewGradeId() : emp.getOldGradeId();
        } else if ("jobsetid".equalsIgnoreCase(fieldCode)) {
            return isNew ? emp.getNewJobsetId() : emp.getOldJobsetId();
        } else if ("jobtype".equalsIgnoreCase(fieldCode)) {
            return isNew ? emp.getNewJobTypeId() : emp.getOldJobTypeId();
        } else if ("position".equalsIgnoreCase(fieldCode)) {
            return isNew ? emp.getNewPositionId() : emp.getOldPositionId();
        } else if ("jobset_level".equalsIgnoreCase(fieldCode)) {
            return isNew ? emp.getNewJobsetLevelId() : emp.getOldJobsetLevelId();
        } else if ("job_call".equalsIgnoreCase(fieldCode)) {
            return isNew ? emp.getNewJobcallId() : emp.getOldJobcallId();
        } else if ("personnel_status".equalsIgnoreCase(fieldCode)) {
            return isNew ? emp.getNewPersonnelStatus() : emp.getOldPersonnelStatus();
        } else if ("location".equalsIgnoreCase(fieldCode)) {
            return isNew ? emp.getNewLocationId() : emp.getOldLocationId();
        } else if ("hiredate".equalsIgnoreCase(fieldCode)) {
            return isNew ? emp.getNewHiredate() : emp.getOldHiredate();
        } else {
            return null;
        }
    }

    /**
     * Instance shortcut used by isConditionMatch.
     */
    public String genConditionTimeFormat(String conditionValue) {
        return genConditionTimeFormat(conditionValue, null);
    }
    /**
     * Infers a date pattern from the shape of the condition value; lengths are checked first, so
     * any 10-character value is read as yyyy-MM-dd even if it holds other text. The value must not
     * be null.
     */
    public static String genConditionTimeFormat(String conditionValue, Map<String, Object> otherParam) {
        conditionValue = conditionValue.replace("\"", "");
        String timeFormat;
        if (conditionValue.length() == 10) {
            timeFormat = "yyyy-MM-dd";
        } else if (conditionValue.length() == 7) {
            timeFormat = "yyyy-MM";
        } else if (conditionValue.length() == 4) {
            timeFormat = "yyyy";
        } else if (conditionValue.length() == 8) {
            timeFormat = "HH:mm:ss";
        } else if (Util.countChars(conditionValue, ':') == 1 && !conditionValue.contains("-")) {
            timeFormat = "HH:mm";
        } else if (Util.countChars(conditionValue, ':') == 1 && Util.countChars(conditionValue, '-') == 1) {
            timeFormat = "MM-dd HH:mm";
        } else {
            timeFormat = "yyyy-MM-dd HH:mm:ss";
        }
        return timeFormat;
    }

    /**
     * 获取查询人员信息包含的表别名字段名
     *
     * @param fieldName key
     * @param usage 数据来源
     * @return java.lang.String
     */
    public static String genFieldMatchCol(String fieldName, String usage) {
        // Blank field names map to an empty column.
        if (StringUtils.isBlank(fieldName)) {
            return "";
        }
        // 人员组织相关依赖人员表e
        if (usage.equals("employee")){
            switch (fieldName) {
                case "grade":
                    return " e.GRADE ";
                case "jobsetid":
                    // Job set and job type read the js alias under both usages, which is what
                    // makes the callers turn on the job type join.
                    return " js.id ";
                case "jobtype":
                    return " js.jobtype_id ";
                case "position":
                    return " e.POSITION ";
                case "jobset_level":
                    return " e.jobset_level ";
                case "job_call":
                    return " e.JOB_CALL ";
                case "personnel_status":
                    return " e.PERSONNEL_STATUS ";
                case "location":
                    return " e.location";
                case "hiredate":
                    return " e.HIREDATE ";
                // An unknown field code under either usage ends with an empty column text.
                default:
                    break;
            }
        } else {
            switch (fieldName) {
                case "grade":
                    return " e.grade ";
                case "jobsetid":
                    return " js.id ";
                case "jobtype":
                    return " js.jobtype_id ";
                case "position":
                    return " e.emp_position ";
                case "jobset_level":
                    return " e.jobset_level ";
                case "job_call":
                    return " e.job_call ";
                case "personnel_status":
                    return " e.personnel_status ";
                case "location":
                    return " e.emp_location ";
                case "hiredate":
                    return " e.hiredate ";
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * 获取字段类型
     *
     * @param fieldName
     * @return
     */
    public static FieldType genFieldType(String fieldName) {
        // The field name must not be null for this switch; unknown codes fall back to STRING,
        // which isConditionMatch never matches.
        switch (fieldName) {
            case "grade":
                return FieldType.RELATEBROWSER;
            case "jobsetid":
                return FieldType.RELATEBROWSER;
            case "jobtype":
                return FieldType.RELATEBROWSER;
            case "position":
                return FieldType.RELATEBROWSER;
            case "jobset_level":
                return FieldType.RELATEBROWSER;
            case "job_call":
                return FieldType.RELATEBROWSER;
            case "personnel_status":
                return FieldType.SELECT;
            case "location":
                return FieldType.RELATEBROWSER;
            case "hiredate":
                return FieldType.DATE;
            default:
                break;
        }

        return FieldType.STRING;
    }

    /**
     * 获取字段的数据库类型
     *
     * @param fieldName
     * @return
     */
    public static String genDbFieldType(String fieldName) {
        // Storage kind per field code, used to decide quoting, numeric filtering and date
        // formatting: id fields are Number, hiredate is Date, and personnel status and unknown
        // codes are String.
        switch (fieldName) {
            case "grade":
                return "Number";
            case "jobsetid":
                return "Number";
            case "jobtype":
                return "Number";
            case "position":
                return "Number";
            case "jobset_level":
                return "Number";
            case "job_call":
                return "Number";
            case "personnel_status":
                return "String";
            case "location":
                return "Number";
            case "hiredate":
                return "Date";
            default:
                break;
        }

        return "String";
    }

    /**
     * 比较条件
     * 
     * @param fieldCode 字段编码
     * @param colName 字段列名
     * @param compareType 比较方式
     * @param conditionValue 条件值
     * @param conditionType 条件类型
     * @param dateFormat 日期格式
     * @return 条件SQL
     */
    public static StringBuilder switchCondition(String fieldCode, String colName, String compareType,
        String conditionValue, String conditionType, String dateFormat) {
        
        // Database id read once, for the dialect-specific branches below.
        String databaseId = DatabaseUtil.getDatabaseId();
        StringBuilder wheresql = new StringBuilder();
        // Looks up the SQL template for the compare type; the branches below fill its placeholders
        // with String.format, swapping in the "oracle"-suffixed variant where noted.
        String conditionModel = (String) DataSourceConstant.CONDITIONTYPE_MAP.get(compareType);
        
        if (conditionValue != null) {
            try {
                // The value is passed through the SQL encoder before any branch embeds it; encoder
                // failures become IllegalArgumentException.
                conditionValue = SecurityUtil.ecodeForSql(conditionValue);
            } catch (Exception e) {
                throw new IllegalArgumentException("Invalid condition value", e);
            }
        }

        FieldType fieldType = genFieldType(fieldCode);
        String dbFieldType = genDbFieldType(fieldCode);
        
        DateRangeTransformer dateRangeTransformer = new DateRangeTransformer();

        // Range conditions are built by buildRangeCondition; the template looked up above is not
        // used for them.
        if ("range".equalsIgnoreCase(compareType)) {
            return buildRangeCondition(fieldCode, colName, conditionValue, conditionType, dateFormat);
        } else if ("isNull".equalsIgnoreCase(compareType) || "isNotNull".equalsIgnoreCase(compareType)) {
            if (!("String".equals(conditionType))) {
                conditionModel = (String) DataSourceConstant.CONDITIONTYPE_MAP.get(compareType + "oracle");
            }
            if (("String".equals(conditionType)) && ("oracle".equals(DatabaseUtil.getDatabaseId())
                || "postgresql".equalsIgnoreCase(databaseId))) {
                conditionModel = (String) DataSourceConstant.CONDITIONTYPE_MAP.get(compareType + "oracle");
            }

            if (DBUtil.isNumber(dbFieldType)) {
                conditionModel = (String) DataSourceConstant.CONDITIONTYPE_MAP.get(compareType + "oracle");
            }

            wheresql.append("(").append(String.format(conditionModel, colName, colName)).append(")");
            return wheresql;

        } else if ("neq".equalsIgnoreCase(compareType) || "eq".equalsIgnoreCase(compareType)) {

            // Keeps the bare column for the IS NULL term, since the column may be wrapped in CAST
            // below.
            String originalConditionId = colName;
            
            // Date equality goes through timeInterval, which formats the column to the precision
            // of the value.
            if (FieldType.DATE.equals(fieldType) && "eq".equalsIgnoreCase(compareType) && StringUtils.equalsIgnoreCase("Date", dbFieldType)) {
                timeInterval(fieldCode, "=", conditionValue, colName, wheresql, dateRangeTransformer);
                return wheresql;
            }

            // Date inequality also lets rows with no date through, so a missing date counts as
            // different.
            if (FieldType.DATE.equals(fieldType) && "neq".equalsIgnoreCase(compareType) && StringUtils.equalsIgnoreCase("Date", dbFieldType)) {
                timeInterval(fieldCode, "!=", conditionValue, colName, wheresql, dateRangeTransformer);
                StringBuilder finalWhere = new StringBuilder();
                finalWhere.append("(").append(wheresql).append(" or ").append(originalConditionId).append(" is null ) ");
                return finalWhere;
            }


            // Oracle string columns are cast to VARCHAR before comparing.
            if ("String".equalsIgnoreCase(dbFieldType) && "oracle".equalsIgnoreCase(databaseId)) {
                colName = "CAST(" + colName + " AS  VARCHAR(4000))";
            }
            // Numeric storage keeps only parsable entries, so " 12, x,15" becomes "12,15".
            if (DBUtil.isNumber(dbFieldType)) {
                conditionValue = joinNumericValues(conditionValue);
            }
            String format = String.format(conditionModel, conditionValue);
            if (DBUtil.isNumber(dbFieldType)) {
                // Quotes from the template are stripped so numeric values compare as numbers.
                format = format.replace("'", "");
            }
            wheresql.append(colName).append(format);

            // For neq the fragment is rebuilt in parentheses with an "or column is null" term on
            // the uncast column.
            if ("neq".equalsIgnoreCase(compareType)) {
                wheresql = new StringBuilder();
                wheresql.append("(").append(colName).append(format).append(" ").append(" or ").append(originalConditionId).append(" is null ) ");
            }
            return wheresql;
        } else if ("like".equalsIgnoreCase(compareType) || "notLike".equalsIgnoreCase(compareType)) {
            
            // like and notLike search for the value anywhere in the column.
            conditionValue = "%" + conditionValue + "%";

            // Date columns are formatted with date_format to full second precision before the
            // pattern match, matching the in-memory like.
            if ("Date".equalsIgnoreCase(conditionType) && StringUtils.equalsIgnoreCase("Date", dbFieldType)) {
                colName = "date_format(" + colName + ", '%Y-%m-%d %H:%i:%s')";
                wheresql.append(colName).append(String.format(conditionModel, conditionValue));
                return wheresql;
            }
            // IFNULL turns null into an empty string, so notLike matches rows where the column is
            // null; non-MySQL databases also cast the column to VARCHAR.
            if (!StringUtils.equalsIgnoreCase("mysql", databaseId)) {
                wheresql.append("IFNULL(CAST(").append(colName).append(" AS VARCHAR(4000)),'')").append(String.format(conditionModel, conditionValue));
            } else {
                wheresql.append("IFNULL(").append(colName).append(",'')").append(String.format(conditionModel, conditionValue));
            }
            return wheresql;

        } else if ("containedWith".equalsIgnoreCase(compareType) || "notContainedWith".equalsIgnoreCase(compareType)) {

            // containedWith puts the quoted value first and fills the template with the column;
            // String storage also excludes empty strings for containedWith.
            wheresql.append("'").append(conditionValue).append("'").append(String.format(conditionModel, colName));
            if ("String".equalsIgnoreCase(dbFieldType) && "containedWith".equalsIgnoreCase(compareType)) {
                wheresql.append("  and ").append(colName).append(" !='' ");
            }
            return wheresql;

        } else if ("startWith".equalsIgnoreCase(compareType)) {
            conditionValue = conditionValue + "%";
        } else if ("unStartWith".equalsIgnoreCase(compareType)) {
            conditionValue = conditionValue + "%";
            wheresql.append("(").append(colName).append(String.format(conditionModel, conditionValue)).append(" or ")
                .append(colName).append(" is  null ").append(")");
            return wheresql;
        } else if ("endWith".equalsIgnoreCase(compareType)) {
            conditionValue = "%" + conditionValue;
        } else if ("unEndWith".equalsIgnoreCase(compareType)) {
            // unEndWith writes its own not like clause with the value after a leading percent
            // sign, plus an is null alternative.
            wheresql.append("(").append(colName).append(" not  like '%").append(conditionValue).append("' or ")
                .append(colName).append(" is null ").append(")");
            return wheresql;
        } else if ("in".equalsIgnoreCase(compareType) || "notIn".equals(compareType)) {
            
            // A numeric in list is filtered to parsable entries; on Oracle, lists of 1000 or more
            // entries are built by SqlGenerateUtil.
            if (DBUtil.isNumber(dbFieldType) && DBUtil.isNumber(conditionType)) {
                conditionValue = joinNumericValues(conditionValue);
                List<Object> ins = Lists.newArrayList(conditionValue.split(","));
                if (ins.size() >= 1000 && "oracle".equalsIgnoreCase(databaseId)) {
                    wheresql.append(SqlGenerateUtil.generateInCondition(colName, ins, FieldType.NUMBER,
                        Boolean.valueOf("in".equalsIgnoreCase(conditionType))));
                    return wheresql;
                }
            } else {
                // Non-numeric lists are quoted item by item: "a,b" becomes "'a','b'".
                List<Object> ins = Lists.newArrayList(conditionValue.split(","));
                StringBuilder inBuilder = new StringBuilder();
                if (ins.isEmpty()) {
                    return inBuilder;
                }
                if (ins.size() >= 1000 && "oracle".equalsIgnoreCase(databaseId)) {
                    wheresql.append(SqlGenerateUtil.generateInCondition(colName, ins, (FieldType) null,
                        Boolean.valueOf("in".equalsIgnoreCase(conditionType))));
                    return wheresql;
                }
                for (Object in : ins) {
                    inBuilder.append("'").append(in).append("'").append(",");
                }
                // Removes the trailing comma left by the loop.
                inBuilder.deleteCharAt(inBuilder.length() - 1);
                conditionValue = inBuilder.toString();
            }
            wheresql.append(colName).append(String.format(conditionModel, conditionValue));
            return wheresql;
        } else if (("lt".equalsIgnoreCase(compareType)) && "Date".equalsIgnoreCase(conditionType)) {
            timeInterval(fieldCode, " < ", conditionValue, colName, wheresql, dateRangeTransformer);
            return wheresql;
        } else if ("ltAndEq".equalsIgnoreCase(compareType) && "Date".equalsIgnoreCase(conditionType)) {
            timeInterval(fieldCode, " <= ", conditionValue, colName, wheresql, dateRangeTransformer);
            return wheresql;
        } else if ("gt".equalsIgnoreCase(compareType) && "Date".equalsIgnoreCase(conditionType)) {
            timeInterval(fieldCode, " > ", conditionValue, colName, wheresql, dateRangeTransformer);
            return wheresql;
        } else if ("gtAndEq".equalsIgnoreCase(compareType) && "Date".equalsIgnoreCase(conditionType)) {
            timeInterval(fieldCode, " >= ", conditionValue, colName, wheresql, dateRangeTransformer);
            return wheresql;
        } else if ("aggregate".equalsIgnoreCase(compareType) || "unaggregate".equalsIgnoreCase(compareType)) {
            wheresql.append(getFindInSet(conditionValue, colName, "aggregate".equalsIgnoreCase(compareType), genDbFieldType(fieldCode)));
            return wheresql;
        } else if ("aggregateC".equalsIgnoreCase(compareType)) {
            wheresql.append(getFindInSetC(conditionValue, colName));
            return wheresql;
        } else {
            // Generic case: Number conditions use the filtered numeric list, and anything else is
            // single-quoted.
            if (!StringUtils.equalsIgnoreCase("Number", conditionType)) {
                conditionValue = "'" + conditionValue + "'";
            } else {
                conditionValue = joinNumericValues(conditionValue);
            }
        }

        // Shared tail for startWith, endWith and the generic case.
        wheresql.append(colName).append(String.format(conditionModel, conditionValue));
        return wheresql;
    }

    /**
     * 多选字段相等比较基础方法
     *
     * @param conditionValue 比较值
     * @param columnName 表字段
     * @param containsValue 包含比较，不包含比较。
     * @return java.lang.String
     */
    public static String getFindInSet(String conditionValue, String columnName, boolean containsValue, String dbFieldType) {
        // Splits the comma list and drops blanks; when nothing is left the condition is " 1 = 1 "
        // and does not restrict rows.
        List<String> conditionValList = Arrays.stream(conditionValue.split(","))
            .filter(StringUtils::isNotBlank).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(conditionValList)) {
            return " 1 = 1 ";
        }

        if ("Number".equalsIgnoreCase(dbFieldType)) {
            // Number storage keeps only values that NumberUtils accepts and parses them as Long,
            // so "3,x,7" gives [3, 7]; when nothing numeric is left the condition is again " 1 = 1
            // ".
            List<Long> conditionIdValList = conditionValList.stream().filter(NumberUtils::isCreatable)
                .map(Long::parseLong).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(conditionIdValList)) {
                return " 1 = 1 ";
            }
            return HrComSqlUtil.generatePartitionSql(columnName, containsValue ? "in" : "nin", conditionIdValList);
        } else {
            // String storage renders the values through the string-list generator.
            return HrComSqlUtil.generatePartitionSqlForStrList(columnName, containsValue ? "in" : "nin", conditionValList);
        }
    }

    /**
     * Keeps trimmed entries that NumberUtils accepts: "1, 2,a" becomes "1,2"; null stays null, and
     * all-invalid input gives an empty string.
     */
    private static String joinNumericValues(String value) {
        if (value == null) {
            return null;
        }
        return Arrays.stream(value.split(",")).map(String::trim).filter(NumberUtils::isCreatable)
            .collect(Collectors.joining(","));
    }

    /**
     * Trims the logic value; "OR" in any case gives or, and anything else, null included, gives
     * and.
     */
    private static String toSqlLogic(String conditionLogic) {
        return "OR".equalsIgnoreCase(StringUtils.trim(conditionLogic)) ? "or" : "and";
    }

    /**
     * Each value must appear through find_in_set, and the column's element count, computed as
     * commas plus one, must equal the number of values; with distinct values "a,b" against a
     * column "b,a" this gives 2 = 2, while "a,b,c" gives 3 and fails.
     */
    public static String getFindInSetC(String conditionValue, String columnName) {
        StringBuilder findInsetCBuilder = new StringBuilder();
        findInsetCBuilder.append("(");
        String[] split = conditionValue.split(",");
        for (String s : split) {
            findInsetCBuilder.append("find_in_set('").append(s).append("',").append(columnName).append(")!=0 and ");
        }
        // 得到值长度是否相同
        findInsetCBuilder.append("(char_length(").append(columnName).append(") - char_length(replace(").append(columnName).append(",',','')) + 1) = ")
            .append(split.length);
        findInsetCBuilder.append(")");
        return findInsetCBuilder.toString();
    }

    /**
     * 时间范围计算
     * 
     * @param comparison >
     * @param conditionValue 条件值
     * @param colName 条件字段
     * @param whereSql sql
     */
    public static void timeInterval(String fieldCode, String comparison, String conditionValue, String colName,
        StringBuilder whereSql, DateRangeTransformer dateRangeTransformer) {

        // Compares a date column with a value at the value's own precision; a blank value appends
        // nothing, so the caller returns an empty fragment.
        String dbFieldType = genDbFieldType(fieldCode);

        conditionValue = conditionValue.replace("\"", "");
        if (StringUtils.isBlank(conditionValue)) {
            return;
        }
        // For String storage the raw column is compared with the quoted value, without date
        // formatting.
        if ("String".equalsIgnoreCase(dbFieldType)) {
            whereSql.append(colName).append(comparison).append("'").append(conditionValue).append("'");
            return;
        }
        // Example: a 7-character value selects yyyy-MM, so on MySQL the column becomes
        // DATE_FORMAT(col, '%Y-%m') and the values compare as year-month text.
        String format = genConditionTimeFormat(conditionValue, null);
        colName = formatDateDbVal(colName, format, null);
        whereSql.append(colName).append(comparison).append("'").append(conditionValue).append("'");
    }

    /**
     * 按数据库类型格式化日期字段
     * 
     * @param colName 字段
     * @param format 格式化结果时间格式
     * @return java.lang.String
     */
    public static String formatDateDbVal(String colName, String format, Map<String, Object> otherParam) {

        // The database id is lower-cased, so the dialect checks are case-insensitive; any id other
        // than sqlserver, oracle or postgresql gets MySQL-style DATE_FORMAT.
        String databaseId = DatabaseUtil.getDatabaseId().toLowerCase();

        // SQL Server FORMAT takes the pattern as given.
        if ("sqlserver".equals(databaseId)) {
            if ("yyyy-MM-dd".equals(format)) {
                return String.format(" FORMAT(%s, '%s')", colName, "yyyy-MM-dd");
            } else if ("yyyy-MM".equals(format)) {
                return String.format(" FORMAT(%s, '%s')", colName, "yyyy-MM");
            } else if ("yyyy".equals(format)) {
                return String.format(" FORMAT(%s, '%s')", colName, "yyyy");
            } else if ("HH:mm:ss".equals(format)) {
                return String.format(" FORMAT(%s, '%s')", colName, "HH:mm:ss");
            } else if ("HH:mm".equals(format)) {
                return String.format(" FORMAT(%s, '%s')", colName, "HH:mm");
            } else if ("MM-dd HH:mm".equals(format)) {
                return String.format(" FORMAT(%s, '%s')", colName, "MM-dd HH:mm");
            } else {
                return String.format(" FORMAT(%s, '%s')", colName, "yyyy-MM-dd HH:mm:ss");
            }
        } else if ("oracle".equals(databaseId)) {
            // Oracle and PostgreSQL use TO_CHAR, translating the pattern to their tokens, with
            // HH24 and MI for hours and minutes.
            if ("yyyy-MM-dd".equals(format)) {
                return String.format(" TO_CHAR(%s, '%s')", colName, "YYYY-MM-DD");
            } else if ("yyyy-MM".equals(format)) {
                return String.format(" TO_CHAR(%s, '%s')", colName, "YYYY-MM");
            } else if ("yyyy".equals(format)) {
                return String.format(" TO_CHAR(%s, '%s')", colName, "YYYY");
            } else if ("HH:mm:ss".equals(format)) {
                return String.format(" TO_CHAR(%s, '%s')", colName, "HH24:MI:SS");
            } else if ("HH:mm".equals(format)) {
                return String.format(" TO_CHAR(%s, '%s')", colName, "HH24:MI");
            } else if ("MM-dd HH:mm".equals(format)) {
                return String.format(" TO_CHAR(%s, '%s')", colName, "MM-DD HH24:MI");
            } else {
                return String.format(" TO_CHAR(%s, '%s')", colName, "YYYY-MM-DD HH24:MI:SS");
            }
        } else if ("postgresql".equals(databaseId)) {

            if ("yyyy-MM-dd".equals(format)) {
                return String.format(" TO_CHAR(%s, '%s')", colName, "YYYY-MM-DD");
            } else if ("yyyy-MM".equals(format)) {
                return String.format(" TO_CHAR(%s, '%s')", colName, "YYYY-MM");
            } else if ("yyyy".equals(format)) {
                return String.format(" TO_CHAR(%s, '%s')", colName, "YYYY");
            } else if ("HH:mm:ss".equals(format)) {
                return String.format(" TO_CHAR(%s, '%s')", colName, "HH24:MI:SS");
            } else if ("HH:mm".equals(format)) {
                return String.format(" TO_CHAR(%s, '%s')", colName, "HH24:MI");
            } else if ("MM-dd HH:mm".equals(format)) {
                return String.format(" TO_CHAR(%s, '%s')", colName, "MM-DD HH24:MI");
            } else {
                return String.format(" TO_CHAR(%s, '%s')", colName, "YYYY-MM-DD HH24:MI:SS");
            }
        } else {
            // MySQL-style percent tokens, where %i is minutes.
            if ("yyyy-MM-dd".equals(format)) {
                return String.format(" DATE_FORMAT(%s, '%s')", colName, "%Y-%m-%d");
            } else if ("yyyy-MM".equals(format)) {
                return String.format(" DATE_FORMAT(%s, '%s')", colName, "%Y-%m");
            } else if ("yyyy".equals(format)) {
                return String.format(" DATE_FORMAT(%s, '%s')", colName, "%Y");
            } else if ("HH:mm:ss".equals(format)) {
                return String.format(" DATE_FORMAT(%s, '%s')", colName, "%H:%i:%s");
            } else if ("HH:mm".equals(format)) {
                return String.format(" DATE_FORMAT(%s, '%s')", colName, "%H:%i");
            } else if ("MM-dd HH:mm".equals(format)) {
                return String.format(" DATE_FORMAT(%s, '%s')", colName, "%m-%d %H:%i");
            } else {
                return String.format(" DATE_FORMAT(%s, '%s')", colName, "%Y-%m-%d %H:%i:%s");
            }
        }

    }

    /**
     * postgresql、sqlserver 下非字符串字段按格式转换列
     * 
     * @param fieldCode 字段编码
     * @param colName 字段名
     * @param config 日期格式
     * @return java.lang.String
     */
    public static String releaplecFeilId(String fieldCode, String colName, String config) {
        // On PostgreSQL or SQL Server, non-String fields are wrapped in str_to_date over
        // DATE_FORMAT; config is inserted verbatim into both calls, so it must already carry any
        // quotes it needs. Other databases get the column unchanged.
        String dbFieldType = genDbFieldType(fieldCode);
        if (("postgresql".equalsIgnoreCase(DatabaseUtil.getDatabaseId())
            || ("sqlserver".equalsIgnoreCase(DatabaseUtil.getDatabaseId()))) && !("String".equals(dbFieldType))) {
            colName = "str_to_date( DATE_FORMAT (" + colName + "," + config + ")," + config + ")";
            return colName;
        }
        return colName;
    }

    /**
     * 区间sql构建
     *
     * @param fieldCode 字段编码
     * @param colName 字段
     * @param conditionValue 值
     * @param conditionType 类型
     */
    private static StringBuilder buildRangeCondition(String fieldCode, String colName, String conditionValue,
        String conditionType, String dateFormat) {

        // parseMark is true for Date storage, so only date fields get their bounds converted
        // through the date transformers.
        String dbFieldType = genDbFieldType(fieldCode);
        boolean parseMark = StringUtils.isEmpty(dbFieldType)
            || (StringUtils.isNotEmpty(dbFieldType) && StringUtils.equalsIgnoreCase("Date", dbFieldType));
        StringBuilder wheresql = new StringBuilder();
        // An empty range value places no restriction.
        if (StringUtils.isEmpty(conditionValue)) {
            wheresql.append("1 = 1");
            return wheresql;
        }
        wheresql.append("(");

        // Splits "left~right"; "*" on a side leaves that side open, so "10~*" on a Number
        // condition gives "(col >= 10)".
        String[] split = conditionValue.split("~");
        boolean left = StringUtils.equals(split[0], "*");
        boolean right = StringUtils.equals(split[1], "*");
        DateRangeTransformer dateRangeTransformer = new DateRangeTransformer();
        if (!left) {
            String rangeLeft;
            // Left bound: Number conditions use the filtered numeric list; Date conditions use the
            // locale-zone conversion when a dateFormat is given and getDateRangeAfter otherwise;
            // anything else is quoted as is.
            if (StringUtils.equalsIgnoreCase("Number", conditionType)) {
                rangeLeft = joinNumericValues(split[0]);
            } else if (StringUtils.equalsIgnoreCase("Date", conditionType) && StringUtils.isNotBlank(dateFormat)
                && parseMark) {
                rangeLeft = "'" + DateTransformer.getDateStringByLocaleZone(split[0]) + "'";

            } else if (StringUtils.equalsIgnoreCase("Date", conditionType) && parseMark) {
                rangeLeft = "'" + dateRangeTransformer.getDateRangeAfter(split[0]) + "'";

            } else {
                rangeLeft = "'" + split[0] + "'";
            }

            wheresql.append(colName).append(" >= ").append(rangeLeft);
        }
        // With both bounds present, a Number condition "10~20" gives "(col >= 10 and col <= 20)".
        if (!left && !right) {
            wheresql.append(" and ");
        }
        if (!right) {
            String rangeRight;
            // The right bound uses the locale-zone conversion in both Date cases, unlike the left
            // bound.
            if (StringUtils.equalsIgnoreCase("Number", conditionType)) {
                rangeRight = joinNumericValues(split[1]);
            } else if (StringUtils.equalsIgnoreCase("Date", conditionType) && StringUtils.isNotBlank(dateFormat)
                && parseMark) {
                rangeRight = "'" + DateTransformer.getDateStringByLocaleZone(split[1]) + "'";

            } else if (StringUtils.equalsIgnoreCase("Date", conditionType) && parseMark) {
                rangeRight = "'" + DateTransformer.getDateStringByLocaleZone(split[1]) + "'";

            } else {
                rangeRight = "'" + split[1] + "'";
            }
            wheresql.append(colName).append(" <= ").append(rangeRight);
        }
        wheresql.append(")");
        return wheresql;
    }

    /**
     * Recursive worker behind genCondSql: a null node yields an empty builder instead of null, and
     * the result is a builder so a caller can append a fallback to it.
     */
    public StringBuilder parseConditionTree(ConditionTreeDto conditionTree, String usage) {
        
        StringBuilder whereSql = new StringBuilder();
        if (Objects.isNull(conditionTree)) {
            return whereSql;
        }

        List<ConditionTreeDto> childNodes = conditionTree.getConditionList();
        // Same grouping rules as genCondSql: parentheses only for several children, and each
        // connector depends on whether the next sibling is valid.
        if (conditionTree.getIsParent() && CollectionUtils.isNotEmpty(childNodes)) {
            String relationship = conditionTree.getRelationship();
            String opt = StringUtils.equals(relationship, "1") ? "and" : "or";
            for (int i = 0; i < childNodes.size(); i++) {
                ConditionTreeDto childNode = childNodes.get(i);
                StringBuilder partSql = parseConditionTree(childNode, usage);
                // An empty child becomes " 1 = 1" under and or " 1 != 1 " under or.
                if (Objects.isNull(partSql) || StringUtils.isEmpty(partSql)) {
                    partSql.append(StringUtils.equals(relationship, "1") ? " 1 = 1" : " 1 != 1 ");
                }

                // 第一个多节点时，添加一个括号
                if (i == 0 && childNodes.size() > 1){
                    whereSql.append("(");
                }
                // 拼接条件
                whereSql.append(partSql);
                
                // 如果不是最后一个条件，并且下一个条件有有效条件（也就是后续还有条件），才拼接 and or
                if (i != childNodes.size() - 1 && Boolean.TRUE.equals(validateConditionTree(childNodes.get(i + 1)))) {
                    whereSql.append(" ").append(opt).append(" ");
                }

                // 多个条件时，最后一个条件加上括号
                if (childNodes.size() > 1 && i == childNodes.size() - 1){
                    whereSql.append(")");
                }

            }
        } else {
            String conditionId = conditionTree.getConditionId();
            String conditionValue = conditionTree.getConditionValue();
            String conditionType = conditionTree.getConditionType();
            // 获取条件字段名
            String realFieldName = genFieldMatchCol(conditionId, usage);
            String compareType = conditionTree.getCompareType();
            // Non-range Date values lose their "~" and "*" markers before rendering.
            if (StringUtils.equals(conditionType, "Date") && !StringUtils.equalsIgnoreCase(compareType, "range")) {
                if (StringUtils.contains(conditionValue, "~")) {
                    conditionValue = StringUtils.replace(conditionValue, "~", "");
                }
                if (StringUtils.contains(conditionValue, "*")) {
                    conditionValue = StringUtils.replace(conditionValue, "*", "");
                }
            }
            whereSql.append(switchCondition(conditionId, realFieldName, compareType, conditionValue, conditionType, ""));
        }
        return whereSql;
    }

    /**
     * 验证组合条件有效性，只针对条件存在不存在
     *
     * @param conditionTree 组合条件
     * @return java.lang.Boolean
     */
    public Boolean validateConditionTree(ConditionTreeDto conditionTree) {
        
        // Checks only that a tree holds some condition; a null tree or a null parent flag is
        // invalid.
        if (conditionTree == null) {
            return false;
        }

        Boolean isParent = conditionTree.getIsParent();
        if (isParent == null) {
            return false;
        } else if (!isParent) {
            // A leaf is invalid when its value splits into no elements, as for "," or ",,", since
            // Java drops trailing empty strings; otherwise it needs a non-empty condition id.
            if (Objects.nonNull(conditionTree.getConditionValue()) && conditionTree.getConditionValue().split(",").length == 0) {
                return false;
            } else {
                String conditionId = conditionTree.getConditionId();
                return StringUtils.isNotEmpty(conditionId);
            }
        } else {
            // A parent's validity is decided by its first child alone, because the loop returns on
            // its first pass; a parent with no children is invalid.
            List<ConditionTreeDto> childList = conditionTree.getConditionList();
            if (CollectionUtils.isNotEmpty(childList)) {
                for (ConditionTreeDto childDto : childList) {
                    return validateConditionTree(childDto);
                }
            }
            return false;
        }
    }
}
