/*
 * Executes delete and restore data rules against the records selected in a form field. runRule
 * merges the source form details, keeps those of the rule's related field and, by rule type, walks
 * every selected option. For each option it calls the target module's delete or restore API
 * through ApiFactory and stores a ModuleData describing that option on the result. The per-type
 * subclasses call run and then read the result's data for logging. When the field has no details,
 * an error is saved remotely instead and the thread's log record is marked not to be saved.
 */
package com.zalmevel.teams.datarule.run.rule.operation;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.detail.FormDataDetailService;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.datarule.core.config.api.ApiConfig;
import com.zalmevel.teams.datarule.core.config.api.ApiFactory;
import com.zalmevel.teams.datarule.core.config.api.ApiMethod;
import com.zalmevel.teams.datarule.core.config.api.ServiceUrlConfig;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.RuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.exception.DataRuleRunTimeException;
import com.zalmevel.teams.datarule.core.log.LogThreadLocalVar;
import com.zalmevel.teams.datarule.core.remote.RemoteDataRuleConfigDataService;
import com.zalmevel.teams.datarule.run.RunResult;
import com.zalmevel.teams.datarule.run.RunRuleService;
import com.zalmevel.teams.datarule.utils.DataRuleUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "runOperation")
public class RunRuleOperation implements RunRuleService {
    /**
     * Named after this class rather than the runtime class, so subclasses log under
     * RunRuleOperation too.
     */
    protected final Logger logger = LoggerFactory.getLogger(RunRuleOperation.class);

    @RpcReference
    RemoteDataRuleConfigDataService remoteDataRuleConfigDataService;
    @Autowired
    private FormDataDetailService formDataDetailService;
    @Autowired
    private ApiFactory apiFactory;

    @Override
    public RunResult run(DataRule rule, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, ApiConfig sourceApiConfig, ApiConfig targetApiConfig, SimpleEmployee employee) {
        RunResult runResult = this.runRule(rule, moduleData, sourceFixMap, sourceFormDataList, employee);
        return runResult;
    }

    public RunResult runRule(DataRule rule, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, SimpleEmployee employee) {
        // Starts as success and stays so on every path here; only its data changes, so an empty
        // field or an unknown type still reports success.
        RunResult runResult = RunResult.TOSUCCESS();

        List<FormDataDetail> formDataDetailList = DataRuleUtil.mergeFormDataDetails(sourceFormDataList);

        // Keeps only the details belonging to the rule's related field; getRelateField() must be
        // non-null here.
        List<FormDataDetail> formDataDetails = formDataDetailService.getFormDataDetailByFieldId(formDataDetailList, rule.getRelateField().getId(), null);
        if (formDataDetails.size() > 0) {
            // A type other than delete or restore matches no case and leaves the result without
            // data.
            switch (rule.getType()) {
                case "delete":runDeleteRule(rule, formDataDetails, moduleData, runResult, employee);break;
                case "restore":runRestoreRule(rule, formDataDetails, moduleData, runResult, employee);break;
            }
        } else {
            // Marks the thread's log record as not to be saved and records the missing related
            // data as an error through the remote config service; the returned result still
            // reports success.
            LogThreadLocalVar.get().getValue().setSaveLog(false);
            remoteDataRuleConfigDataService.saveErrorLog(new DataRuleRunTimeException("规则关联数据不能为空"), moduleData, rule, employee);
        }

        return runResult;
    }

    private void runDeleteRule(DataRule rule, List<FormDataDetail> formDataDetails, ModuleData sourceModuleData, RunResult runResult, SimpleEmployee employee) {
        for (FormDataDetail dataDetail : formDataDetails) {
            // A null detail, or one with no options, is logged and skipped, and the remaining
            // details are still processed.
            if (dataDetail == null || dataDetail.getDataOptions() == null || dataDetail.getDataOptions().size() == 0) {
                logger.error("删除规则的关联控件为空");
            } else {
                logger.error(rule.getId() + "删除数据数量：" + dataDetail.getDataOptions().size());
                for (FormDataOption dataOption : dataDetail.getDataOptions()) {
                    // Option ids must be numeric. A non-numeric id throws NumberFormatException
                    // out of the loop, after the API calls for earlier options have already been
                    // made.
                    Long optionId = Long.parseLong(dataOption.getOptionId());

                    //调用数据项操作接口
                    ServiceUrlConfig serviceUrlConfig = new ServiceUrlConfig();
                    serviceUrlConfig.setModule(rule.getTargetModule().toString());
                    serviceUrlConfig.setMethod(ApiMethod.runDataRuleDelete.toString());

                    logger.error(rule.getId() + "删除接口调度前：");
                    // One API call per option: module and method select the endpoint, the option
                    // id names the item, and the source module data plus the rule id, name and
                    // target module travel along as context.
                    apiFactory.invokeApi(Long.class, serviceUrlConfig, optionId, rule.getTargetModule().toString(), sourceModuleData, new RuleData(rule.getId(), rule.getName(), rule.getTargetModule().toString()), employee);
                    logger.error(rule.getId() + "删除接口调度后：");

                    //添加目标模块相关信息
                    ModuleData targetData = new ModuleData();
                    targetData.setDataModule(rule.getTargetModule().toString());
                    targetData.setDataId(optionId + "");
                    targetData.setDataName(dataOption.getContent());

                    logger.info(rule.getId() + "删除目标：" + optionId);
                    // Each option overwrites the data, so with options 11 and 12 selected the
                    // result ends up holding only the target for 12.
                    runResult.setData(targetData);
                }
            }
        }
    }

    private void runRestoreRule(DataRule rule, List<FormDataDetail> formDataDetails, ModuleData sourceModuleData, RunResult runResult, SimpleEmployee employee) {
        for (FormDataDetail dataDetail : formDataDetails) {
            if (dataDetail == null || dataDetail.getDataOptions() == null || dataDetail.getDataOptions().size() == 0) {
                logger.error("恢复规则的关联控件为空");
            } else {
                logger.error(rule.getId() + "恢复数据数量：" + dataDetail.getDataOptions().size());
                for (FormDataOption dataOption : dataDetail.getDataOptions()) {
                    Long optionId = Long.parseLong(dataOption.getOptionId());

                    //调用数据项操作接口
                    ServiceUrlConfig serviceUrlConfig = new ServiceUrlConfig();
                    serviceUrlConfig.setModule(rule.getTargetModule().toString());
                    serviceUrlConfig.setMethod(ApiMethod.runDataRuleRestore.toString());

                    logger.error("调用恢复接口");
                    apiFactory.invokeApi(Long.class, serviceUrlConfig, optionId, rule.getTargetModule().toString(), sourceModuleData, new RuleData(rule.getId(), rule.getName(), rule.getTargetModule().toString()), employee);
                    logger.error(rule.getId() + "恢复接口调度后：");

                    //添加目标模块相关信息
                    ModuleData targetData = new ModuleData();
                    // Unlike delete, the restored target is labelled with the rule's module rather
                    // than its target module.
                    targetData.setDataModule(rule.getModule());
                    targetData.setDataId(optionId + "");
                    targetData.setDataName(dataOption.getContent());

                    logger.info(rule.getId() + "恢复目标：" + optionId);
                    runResult.setData(targetData);
                }
            }
        }
    }

}
