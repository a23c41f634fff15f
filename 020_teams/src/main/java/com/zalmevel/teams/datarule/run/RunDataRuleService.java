package com.zalmevel.teams.datarule.run;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * runtime.数据规则执行接口
 *
 */
public interface RunDataRuleService {
    /**
     * 执行规则
     *
     * @param ruleId           规则ID
     * @param sourceModuleData 源触发对象业务数据
     * @param targetModuleData
     * @param sourceFixMap     源模块数据 source module
     * @param sourceFormDataList
     * @param allwaysTrans     是否必须更新
     * @param employee
     * @return
     */
    public RunResult runAndUpdate(Long ruleId, ModuleData sourceModuleData, ModuleData targetModuleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, boolean allwaysTrans, SimpleEmployee employee);

    /**
     *执行规则
     * @param ruleId 规则ID
     * @param moduleData 源触发对象业务数据
     * @param sourceFixMap 源模块数据 source module
     * @param sourceFormDataList 子表单
     * @param employee 员工信息
     * @return 返回规则执行结果
     */
    public RunResult run(Long ruleId, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, SimpleEmployee employee);

    /***
     * 获取表单模式本模块构造的值数据
     * @param dataRule
     * @param moduleData
     * @param sourceFixMap
     * @param sourceFormDataList
     * @param employee
     * @return
     */
    public RunResult runBuildData(DataRule dataRule, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, SimpleEmployee employee);
}
