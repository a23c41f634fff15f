package com.zalmevel.teams.datarule.run;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.teams.datarule.core.config.api.ApiConfig;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * runtime.规则执行接口
 *
 */
public interface RunRuleService {

    /**
     * 将触发数据，按照规则设置执行.
     *
     * @param rule             规则详情
     * @param sourceModuleData
     * @param sourceFixMap
     * @param sourceFormData
     * @param sourceApi        来源模块API
     * @param targetApi        目标模块API
     * @param employee
     */
    public abstract RunResult run(DataRule rule, ModuleData sourceModuleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormData, ApiConfig sourceApi, ApiConfig targetApi, SimpleEmployee employee);
}
