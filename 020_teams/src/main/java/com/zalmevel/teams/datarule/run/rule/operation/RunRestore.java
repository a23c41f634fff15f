/*
 * Runs a data rule of type restore by handing it to RunRuleOperation. When a restored item comes
 * back, it writes that target to the info log as JSON and stores it on the thread's log record;
 * the result is passed back as received.
 */
package com.zalmevel.teams.datarule.run.rule.operation;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.datarule.core.config.api.ApiConfig;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.log.LogAnnotation;
import com.zalmevel.teams.datarule.core.log.LogThreadLocalVar;
import com.zalmevel.teams.datarule.run.RunResult;
import com.zalmevel.teams.datarule.run.RunRuleService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@AopClass
@Service("restore")
public class RunRestore extends RunRuleOperation implements RunRuleService {

    @Override
    @LogAnnotation
    public RunResult run(DataRule rule, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, ApiConfig sourceApiConfig, ApiConfig targetApiConfig, SimpleEmployee employee) {
        // For restore, the returned target names the rule's own module rather than its target
        // module, with the option id as data id and the option content as name.
        RunResult runResult = super.run(rule, moduleData, sourceFixMap, sourceFormDataList, sourceApiConfig, targetApiConfig, employee);

        // Skipped when the base run found no related options or the rule type matched no branch;
        // the thread's log record then gets no target module data.
        if (runResult.getData() != null) {
            ModuleData targetModuleData = (ModuleData) runResult.getData();
            logger.info(rule.getId() + "恢复规则目标日志：" + (targetModuleData != null ? JSON.toJSONString(targetModuleData) : "NULL"));
            LogThreadLocalVar.get().getValue().setTargetModuleData(targetModuleData);
        }

        return runResult;
    }


}
