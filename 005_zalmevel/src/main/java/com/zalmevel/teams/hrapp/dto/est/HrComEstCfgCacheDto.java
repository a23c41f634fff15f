/*
 * Holds one cached headcount configuration for an organization: its counts, subdivision
 * dimensions, plan and raw filter conditions. It also turns those raw conditions into condition
 * trees on demand. Callers run convertCondition before reading conditionTreeDtoList, and the
 * result is kept.
 */
package com.zalmevel.teams.hrapp.dto.est;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.ebuilder.coms.sdk.biz.QueryFilterBiz;
import com.zalmevel.ebuilder.datasource.api.query.DwQueryBuilder;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.ConditionTreeDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Data
@Accessors(chain = true)
public class HrComEstCfgCacheDto implements Serializable {
    private static final Logger log = LoggerFactory.getLogger(HrComEstCfgCacheDto.class);
    private Long cfgId;
    private Long orgId;
    private String overCtrl;
    private Integer estCount;
    private Integer estCountWithSub;
    /* 细分维度 */
    private List<HrComEstCfgDcDto> dcList = new ArrayList<>();
    /* 编制计划 */
    private Long planId;
    private String conditionLogic;
    private List<Long> noneOrgIdList = new ArrayList<>();
    private List<Map<String, Object>> conditionList = new ArrayList<>();
    /**
     * conditionList的转换：按前端的条件解析建立的
     */
    private List<ConditionTreeDto> conditionTreeDtoList;

    public void convertCondition() {
        // A non-null list, even an empty one, marks the conversion as done, so parsing runs at
        // most once unless the field is set back to null.
        if (this.conditionTreeDtoList != null) {
            return;
        }
        this.conditionTreeDtoList = new ArrayList<>();
        if (CollectionUtil.isEmpty(this.conditionList)) {
            this.conditionTreeDtoList = new ArrayList<>();
            return;
        }
        // Each condition is parsed into a filter tree and then built into a ConditionTreeDto; one
        // that throws is logged and skipped, so three conditions with one failing give two trees.
        for (Map<String, Object> condition : conditionList) {
            try {
                Map<String, Object> filterTree = QueryFilterBiz.analysisConfigFilter(condition, null, false);
                ConditionTreeDto conditionTreeDto = DwQueryBuilder.conditions(new JSONObject(filterTree), new ArrayList<>());
                conditionTreeDtoList.add(conditionTreeDto);
            } catch (Exception e) {
                log.error("condition tree err: ", e);
            }
        }
    }
}
