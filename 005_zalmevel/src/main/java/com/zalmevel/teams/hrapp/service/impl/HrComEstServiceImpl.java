/*
 * Checks whether a batch of staffing changes would push a department, or an ancestor with a
 * headcount configuration, over its allowed establishment, and returns the first breach as a
 * localized message. estValidate keeps the changed, non-dismissed employees bound for one
 * department and walks that department's ancestor chain. It keeps the departments that carry a
 * configuration, and for each configuration compares the net headcount change with current and
 * pre-added counts from HrEstConditionUtil. buildErrContent writes the failure text into the
 * shared result object. getEstEmpList adds an employee-id filter to the query's SQL list before
 * passing it to the mapper.
 */
package com.zalmevel.teams.hrapp.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.common.hrm.cache.HrmDepartmentComInfo;
import com.zalmevel.common.hrm.costant.enums.HrmBrowserTypeEnums;
import com.zalmevel.common.hrm.entity.BrowserDataDto;
import com.zalmevel.common.hrm.service.HrmModuleService;
import com.zalmevel.common.hrm.util.HrmBrowserDataFormat;
import com.zalmevel.common.hrm.util.ImmutableMapUtil;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.framework.util.JsonUtil;
import com.zalmevel.teams.hrapp.cache.HrCfgCache;
import com.zalmevel.teams.hrapp.cache.est.HrComEstCfgCache;
import com.zalmevel.teams.hrapp.cache.est.HrComEstOrgCfgCache;
import com.zalmevel.teams.hrapp.dao.est.HrComEstMapper;
import com.zalmevel.teams.hrapp.dto.est.HrComEstCfgCacheDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstCountDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstDcCheckResDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstEmpDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstEmpInfoDto;
import com.zalmevel.teams.hrapp.dto.est.HrComEstOrgValResDto;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstCheckParam;
import com.zalmevel.teams.hrapp.dto.est.param.HrComEstEmpQueryParam;
import com.zalmevel.teams.hrapp.service.HrComEstService;
import com.zalmevel.teams.hrapp.util.HrComSqlUtil;
import com.zalmevel.teams.hrapp.util.est.HrComEstUtil;
import com.zalmevel.teams.hrapp.util.est.HrEstConditionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HrComEstServiceImpl implements HrComEstService {

    private static final Logger log = LoggerFactory.getLogger(HrComEstServiceImpl.class);
    
    @Autowired
    private HrmModuleService hrmModuleService;

    /**
     * Holds the tenant's departments that carry an establishment configuration.
     */
    @Autowired
    private HrComEstOrgCfgCache hrComEstOrgCfgCache;

    /**
     * Returns per-department configurations with control strength, limits and excluded
     * departments.
     */
    @Autowired
    private HrComEstCfgCache hrComEstCfgCache;

    /**
     * Runs dimension checks, condition matching and the in-post and pre-added counts.
     */
    @Autowired
    private HrEstConditionUtil hrEstConditionUtil;

    /**
     * Supplies ancestor department ids and the employee listing query.
     */
    @Autowired
    private HrComEstMapper hrComEstMapper;

    @Autowired
    private HrCfgCache hrCfgCache;
    /**
     * Loads department records by id for the ancestor chain.
     */
    @Autowired
    private ComInfoCache comInfoCache;

    /**
     * Returns the untouched result on every path that skips validation; validateSuccess is set
     * false, with errContent, only when a dimension check or a count check breaches a
     * configuration. param is read without a null check.
     */
    @Override
    public HrComEstOrgValResDto estValidate(String tenantKey, Long hrmId, HrComEstCheckParam param) {

        HrComEstOrgValResDto result = new HrComEstOrgValResDto();

        // Validation is skipped entirely when the tenant has HR disabled or establishment control
        // switched off in HrCfgCache.
        if (!hrmModuleService.isEnableHr(tenantKey) || !hrCfgCache.openEst(tenantKey)) {
            return result;
        }

        // A null or empty employee list also returns the untouched result.
        if (CollectionUtil.isEmpty(param.getEmpList())) {
            return result;
        }

        // 精简数据
        List<HrComEstEmpDto> empList = param.getEmpList().stream()
                .filter(emp -> emp.getNewDepartmentId() != null && emp.changed() && !emp.isDismiss())
                .collect(Collectors.toList());

        // 没有参与编制校验的人为null，不进行校验
        if (CollectionUtil.isEmpty(empList)) {
            return result;
        }

        // 取出所有人的部门，涉及多个部门时不进行校验
        List<Long> paramOrgIdList = empList.stream()
                .map(HrComEstEmpDto::getNewDepartmentId).distinct().collect(Collectors.toList());

        // A batch moving people into two or more different departments is not checked at all, so
        // the rest of the method works with a single target department, orgId.
        if (paramOrgIdList.size() > 1) {
            log.warn("同时存在多个部门的人员调整，不进行编制校验");
            return result;
        }

        Long orgId = paramOrgIdList.get(0);

        // 查所有上级部门id
        List<Long> allParentIdList = hrComEstMapper.getAllParentOrgIdList(tenantKey, orgId);
        // orgIdList starts with the target department followed by the mapper's ancestor ids, so
        // the department map built from it covers the upward chain later walked to build
        // calcOrgIdList.
        List<Long> orgIdList = new ArrayList<>();
        orgIdList.add(orgId);
        orgIdList.addAll(allParentIdList);

        // 取出所有的部门信息
        List<HrmDepartmentComInfo> deptList = comInfoCache.getCacheList(HrmDepartmentComInfo.class, orgIdList);

        // 转成map
        Map<Long,HrmDepartmentComInfo> deptIdDeptInfoMap = deptList.stream().
                collect(Collectors.toMap(HrmDepartmentComInfo::getId, Function.identity()));

        List<Long> estOrgIdList = hrComEstOrgCfgCache.getEstOrgIdList(tenantKey);

        // 精简出本次所需的部门id
        orgIdList.retainAll(estOrgIdList);

        // After retainAll, only departments in the chain that are in the tenant's establishment
        // list remain; if none do, the change is not constrained.
        if (CollectionUtil.isEmpty(orgIdList)) {
            return result;
        }

        List<HrComEstCfgCacheDto> estOrgCfgList = hrComEstCfgCache.getEstOrgCfgList(tenantKey, orgIdList);

        // 是否只校验强控
        if (param.isOnlyCheckStrong()) {
            // When only strong control is requested, weak configurations are dropped, and an empty
            // remainder ends the check with the untouched result.
            estOrgCfgList = estOrgCfgList.stream().filter(cfg -> "STRONG".equalsIgnoreCase(cfg.getOverCtrl())).collect(Collectors.toList());
        }

        if (CollectionUtil.isEmpty(estOrgCfgList)) {
            return result;
        }

        // 根据优先级倒序 优先校验强控
        estOrgCfgList.sort((cfg1, cfg2) -> {
            if ("STRONG".equalsIgnoreCase(cfg1.getOverCtrl())) {
                return -1;
            }
            return 0;
        });

        // The exclusion list of the first configuration after sorting decides for the whole batch:
        // if it contains the target department, no configuration is checked.
        if (CollectionUtil.isNotEmpty(estOrgCfgList.get(0).getNoneOrgIdList()) && estOrgCfgList.get(0).getNoneOrgIdList().contains(
                orgId
        )) {
            return result;
        }
        // 循环逐级校验编制
        // 当前部门信息
        HrmDepartmentComInfo toDeptInfo = deptIdDeptInfoMap.get(orgId);
        // Configurations are checked in order and the first breach returns. overCtrl is
        // overwritten on each pass, so on success it holds the last configuration's value and on
        // failure the breaching one's.
        for (HrComEstCfgCacheDto cfgCacheDto : estOrgCfgList) {
            // 强控还是弱控
            result.setOverCtrl(cfgCacheDto.getOverCtrl());

            Long cfgOrgId = cfgCacheDto.getOrgId();
            // 父级部门（相对于编制部门）
            List<Long> calcOrgIdList = new ArrayList<>();
            // 当前部门必要存在于计算列表中
            calcOrgIdList.add(toDeptInfo.getId());

            // 本级部门不统计父级部门进来
            if (!cfgOrgId.equals(orgId)) {
                // For a configuration on an ancestor, this walks parent links from the target up
                // to the configured department, e.g. target 30 with parent 20, grandparent 10 and
                // a configuration on 10 gives [30, 20, 10]; the walk also stops when a parent is
                // not in the map.
                HrmDepartmentComInfo parentInfo = deptIdDeptInfoMap.get(toDeptInfo.getParent());
                while (parentInfo != null) {
                    calcOrgIdList.add(parentInfo.getId());
                    // 父级部门是该编制配置的部门时跳出循环
                    if (parentInfo.getId().equals(cfgOrgId)) {
                        break;
                    }

                    parentInfo = deptIdDeptInfoMap.get(parentInfo.getParent());
                }
            }
            // 维度属性校验
            HrComEstDcCheckResDto checkResDto = hrEstConditionUtil.estDimeCtrlOverLimit(tenantKey, cfgCacheDto, empList, ImmutableMapUtil.of(
                    "orgId", orgId,
                    "calcOrgIdList", calcOrgIdList,
                    "preIgnoreBusiIdList", param.getPreIgnoreBusiIdList()));

            // A non-blank message from the dimension check fails the whole validation with that
            // message before any counting.
            if (StringUtils.isNotBlank(checkResDto.getErrContent())) {
                result.setValidateSuccess(false);
                result.setErrContent(checkResDto.getErrContent());
                return result;
            }

            // 统计本次调整的人中在维度属性规定范围内的人员数
            int estCountCalc = 0;

            // estCountCalc is the net headcount this batch adds under the configuration's
            // conditions. Anyone treated as an add who matches afterwards counts +1. A transfer
            // within calcOrgIdList counts +1 only if it did not match before. Anyone who matched
            // before but not after counts -1. An old department outside calcOrgIdList makes the
            // employee an add, whatever opeType says.
            for (HrComEstEmpDto emp : empList) {

                String opeType = emp.getOpeType();
                // 部门调整类型 和 不在计算列表中 等同于add 增加
                boolean isAdd = "add".equals(opeType) || !calcOrgIdList.contains(emp.getOldDepartmentId());

                // 调整后是否在维度属性条件下
                if (hrEstConditionUtil.estHolding(tenantKey, cfgCacheDto, emp, true, null)) {
                    if (isAdd) {
                        estCountCalc++;
                    } else {
                        // 调整前不在维度属性下，则说明是本次调整加进来的
                        if (!hrEstConditionUtil.estHolding(tenantKey, cfgCacheDto, emp, false, null)) {
                            estCountCalc++;
                        }
                    }
                    // 调整后不在维度属性下
                } else {
                    // 非新增，且调整前在维度属性下时，则说明本次调整减掉了
                    if (!isAdd && hrEstConditionUtil.estHolding(tenantKey, cfgCacheDto, emp, false, null)) {
                        estCountCalc--;
                    }
                }
            }

            // A net change of zero or less cannot raise the count, so the configuration is skipped
            // without querying counts.
            if (estCountCalc <= 0) {
                continue;
            }

            cfgCacheDto.convertCondition();
            // 在编人数
            List<HrComEstCountDto> estCountDtoList = hrEstConditionUtil.getEstCount(tenantKey,
                    cfgCacheDto.getConditionTreeDtoList(), cfgCacheDto.getConditionLogic(), cfgOrgId, cfgCacheDto, null);
            log.info("estValidate： estCountDtoList:{}", JsonUtil.toJsonString(estCountDtoList));
            // 预增人数
            List<HrComEstCountDto> estPreAddCountDtoList = hrEstConditionUtil.getPreAddEstCount(tenantKey,
                    cfgCacheDto.getConditionTreeDtoList(), cfgCacheDto.getConditionLogic(), cfgOrgId,
                    ImmutableMapUtil.of("preIgnoreBusiIdList", param.getPreIgnoreBusiIdList(), "cfgCacheDto", cfgCacheDto));
            log.info("estValidate： estPreAddCountDtoList:{}", JsonUtil.toJsonString(estPreAddCountDtoList));
            // 本级编制
            if (orgId.equals(cfgOrgId)) {
                // Only for a configuration on the target department itself: current and pre-added
                // counts are the entries for orgId, with a missing entry or null count taken as 0.
                Integer estCount = estCountDtoList.stream().filter(dto -> dto.getOrgId().equals(orgId))
                        .findFirst()
                        .map(dto -> Optional.ofNullable(dto.getCount()).orElse(0))
                        .orElse(0);
                // 本级预增
                Integer estPreAddCount = estPreAddCountDtoList.stream().filter(dto -> dto.getOrgId().equals(orgId))
                        .findFirst()
                        .map(dto -> Optional.ofNullable(dto.getCount()).orElse(0))
                        .orElse(0);

                int curEstCount = estCount + estPreAddCount;
                Integer cfgEstCount = cfgCacheDto.getEstCount();
                if (curEstCount + estCountCalc > cfgEstCount) {
                    result.setValidateSuccess(false);
                    // overCount is the part of the net change above the limit: with limit 10, 8 in
                    // post and 1 pre-added, a net change of 3 gives 12 > 10 and overCount 2; had
                    // 11 already been counted, all 3 would be over.
                    int overCount = (curEstCount >= cfgEstCount) ? estCountCalc : curEstCount + estCountCalc - cfgEstCount;
                    buildErrContent(tenantKey, result, overCount, estCount, estPreAddCount, false, cfgCacheDto, null);
                    return result;
                }
            }
            // 编制人数
            int estCountWithSub = 0;
            // 预增人数
            int estPreAddCountWithSub = 0;
            // The with-subordinates check sums every entry from both count lists, skipping null
            // counts. It applies to every configuration, including one on the target department
            // that passed its own-level check.
            for (HrComEstCountDto countDto : estCountDtoList) {
                if (countDto.getCount() != null) {
                    estCountWithSub += countDto.getCount();
                }
            }

            for (HrComEstCountDto countDto : estPreAddCountDtoList) {
                if (countDto.getCount() != null) {
                    estPreAddCountWithSub += countDto.getCount();
                }
            }

            // 总的含下级编制配置人数
            Integer cfgEstCountWithSub = cfgCacheDto.getEstCountWithSub();
            // 含下级在编数+含下级预增数
            int curEstCountWithSub = estCountWithSub + estPreAddCountWithSub;
            // 含下级在编 + 预增 + 本次调整（新增）的人数大于配置人数
            if (curEstCountWithSub + estCountCalc > cfgEstCountWithSub) {
                result.setValidateSuccess(false);
                // Same overCount rule as the own-level check, measured against the
                // with-subordinates limit.
                int overCount = (curEstCountWithSub >= cfgEstCountWithSub) ? estCountCalc : curEstCountWithSub + estCountCalc - cfgEstCountWithSub;
                // 替换文案
                buildErrContent(tenantKey, result, overCount, estCountWithSub, estPreAddCountWithSub, true, cfgCacheDto, null);
                return result;
            }

        }
        return result;
    }

    /**
     * Writes the breach message into result. The configured department's name from the department
     * browser formatter (empty if none), the over count, the applicable limit, and the caller's
     * in-post and pre-added counts fill placeholders 1 to 5 of the labelled template. Strong
     * control appends a confirmation suffix.
     */
    public void buildErrContent(String tenantKey, HrComEstOrgValResDto result, int overCount, int overCountWithSub, int estPreAddCountWithSub, boolean isEstCountWithSub, HrComEstCfgCacheDto cfgCacheDto, Map<String, Object> otherParam) {
        List<BrowserDataDto> dataDtoList = HrmBrowserDataFormat.format(HrmBrowserTypeEnums.DEPARTMENT, Collections.singletonList(cfgCacheDto.getOrgId()), tenantKey);
        String orgName = CollectionUtil.isEmpty(dataDtoList) ? "" : dataDtoList.get(0).getName();
        boolean strongCtrl = cfgCacheDto.getOverCtrl().equals("STRONG");
        String errContent = "";

        // 替换文案
        Map<Character, String> replaceMap = ImmutableMapUtil.of(
                '1', orgName,
                '2', String.valueOf(overCount),
                '3', isEstCountWithSub ? String.valueOf(cfgCacheDto.getEstCountWithSub()) : String.valueOf(cfgCacheDto.getEstCount()),
                '4', String.valueOf(overCountWithSub),
                '5', String.valueOf(estPreAddCountWithSub)
        );

        // isEstCountWithSub picks both the template and which configured limit fills placeholder
        // 3.
        if (isEstCountWithSub) {
            errContent = HrComEstUtil.replaceCharsWithMap(SystemEnv.getHtmlLabelName(286426L, "【1】的含下级编制数将超编2人（含下级编制数为3, 含下级在编数为4, 含下级预增数为5）"), replaceMap);
        } else {
            errContent = HrComEstUtil.replaceCharsWithMap(SystemEnv.getHtmlLabelName(286427L, "【1】的本级编制数将超编2人（本级编制数为3, 本级在编数为4, 本级预增数为5）"), replaceMap);
        }
        if (strongCtrl) {
            errContent += SystemEnv.getHtmlLabelName(288650L, "，请确认。");
        }

        result.setErrContent(errContent);
    }
    @Override
    public List<HrComEstEmpInfoDto> getEstEmpList(String tenantKey, HrComEstEmpQueryParam queryParam) {
        // A non-empty employee id list adds an e.ID "in" condition, built by
        // HrComSqlUtil.generatePartitionSql, to the caller's sqlList, which the mapper then
        // receives with queryParam.
        if (CollectionUtil.isNotEmpty(queryParam.getEmpIdList())) {
            queryParam.getSqlList().add(HrComSqlUtil.generatePartitionSql("e.ID", "in", queryParam.getEmpIdList()));
        }
        return hrComEstMapper.getEstEmpList(tenantKey, queryParam);
    }
}
