/*
 * Carries out an update data rule: from a triggering record and its source form data it works out
 * which target records to change, then writes new values into them. Both runRule methods merge the
 * per-source detail maps into one map keyed by field id, choose the target options, and pass them
 * to executeUpdate. For each target option, executeUpdate loads or creates the target form data
 * and writes custom-form fields through runDataRuleDetail, which builds each field with
 * changeTargetFormData or changeTargetSubFormFormData. It then writes fixed module fields through
 * runFixedDataRuleDetail, which calls the module's runDataRuleUpdate API. Along the way the
 * methods record the source, target options and new values in the per-thread holder of
 * LogThreadLocalVar.
 */
package com.zalmevel.teams.datarule.run.rule.update;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zalmevel.common.form.FreeFormAssistService;
import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.component.base.EditableComponent;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.detail.FormDataDetailService;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.data.option.FormDataOptionService;
import com.zalmevel.common.form.data.text.FormDataText;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.stat.FilterFormData;
import com.zalmevel.context.WeaverSentinelContext;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.rest.RemoteExcelformulaService;
import com.zalmevel.excel.formula.data.ExpressDataService;
import com.zalmevel.excel.formula.excute.ExcelformulaExcuteService;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.core.entity.IdGenerator;
import com.zalmevel.teams.core.orm.mybatis.Page;
import com.zalmevel.teams.datarule.core.config.api.ApiConfig;
import com.zalmevel.teams.datarule.core.config.api.ApiFactory;
import com.zalmevel.teams.datarule.core.config.api.ApiMethod;
import com.zalmevel.teams.datarule.core.config.api.ServiceUrlConfig;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.config.module.BuildType;
import com.zalmevel.teams.datarule.core.config.rule.RuleConfig;
import com.zalmevel.teams.datarule.core.config.rule.RuleType;
import com.zalmevel.teams.datarule.core.datafactory.DataUtil;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.RuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.datafactory.UpdateType;
import com.zalmevel.teams.datarule.core.datafactory.targets.BuildData;
import com.zalmevel.teams.datarule.core.datafactory.targets.builder.FormDataBuildCommonService;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.DataRuleDetail;
import com.zalmevel.teams.datarule.core.entity.LinkageRuleDetail;
import com.zalmevel.teams.datarule.core.exception.DataRuleRunTimeException;
import com.zalmevel.teams.datarule.core.log.LogAnnotation;
import com.zalmevel.teams.datarule.core.log.LogThreadLocalVar;
import com.zalmevel.teams.datarule.core.param.DataRuleResult;
import com.zalmevel.teams.datarule.core.remote.DataRuleRelateService;
import com.zalmevel.teams.datarule.core.remote.RemoteDataRuleConfigDataService;
import com.zalmevel.teams.datarule.core.service.impl.RuleModuleService;
import com.zalmevel.teams.datarule.run.RunResult;
import com.zalmevel.teams.datarule.run.RunRuleService;
import com.zalmevel.teams.datarule.utils.CreateRuleUtil;
import com.zalmevel.teams.datarule.utils.DataRuleUtil;
import com.zalmevel.teams.datarule.utils.StringUtils;
import com.zalmevel.teams.datarule.utils.ValidateFieldUtil;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.i18n.service.I18nService;
import com.zalmevel.utils.WeaverDubboSentinelUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.dubbo.rpc.RpcException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description 执行规则更新至一个文档
 */
@AopClass
@Service("update")
public class RunRuleUpdate implements RunRuleService
        {

    protected final Logger logger = LoggerFactory.getLogger(RunRuleUpdate.class);

    /**
     * Resolved per module name with buildFreeFormService. It loads target form data with its
     * layout, creates missing form data, and reads field maps, component maps and the current
     * field values.
     */
    @Autowired
    FreeFormAssistService freeFormAssistService;

    /**
     * buildService(module) returns the service whose saveFieldData stores changed custom-form
     * fields at the end of runDataRuleDetail.
     */
    @Autowired
    RuleModuleService ruleModuleService;

    /**
     * Filters detail lists by field id and, optionally, by row index. It is used to pick relation
     * values, source values and the current target values of a field.
     */
    @Autowired
    private FormDataDetailService formDataDetailService;

    /**
     * Used by the select-type branches to rebuild source options against the option list of the
     * target component.
     */
    @Autowired
    private FormDataOptionService formDataOptionService;

    /**
     * Calls module-specific operations named by a ServiceUrlConfig, which pairs a module with an
     * ApiMethod. Examples are getting the common form id, mapping a data id to a form data id,
     * linking new form data, and the final runDataRuleUpdate.
     */
    @Autowired
    private ApiFactory apiFactory;

    @Autowired
    private I18nService i18n;

    /**
     * RPC service that supplies the target ApiConfig, the rule config, the fixed-field config
     * JSON, and error logging for failed runs.
     */
    @RpcReference
    private RemoteDataRuleConfigDataService remoteDataRuleConfigDataService;

    /**
     * Runs a formula search in getCndDataOption and returns the target form data that match it.
     */
    @Autowired
    private ExcelformulaExcuteService excelformulaExcuteService;

    /**
     * Loads the ExpressFormula for rule.getExpressId() within the employee's tenant.
     */
    @RpcReference
    private RemoteExcelformulaService remoteExcelformulaService;

    /**
     * Evaluates the Excel formula of a fixed field against the value computed for it in
     * runFixedDataRuleDetail.
     */
    @Autowired
    private FormDataBuildCommonService formDataBuildCommonService;


    /**
     * Supplies a log id for saveFieldData when the thread's execution log has no id of its own.
     */
    @Autowired
    private IdGenerator<Long> idGenerator;

    @Autowired
    private ExpressDataService expressDataService;

    /**
     * Contract-group RPC. It links newly created contract form data to its record in place of the
     * generic updateModuleDataByFormData API call.
     */
    @RpcReference(group = "contract")
    private DataRuleRelateService contractDataRuleRelateService;

    /**
     * 执行规则更新
     *
     * @param rule                规则信息
     * @param moduleData          触发模块信息
     * @param targetModule        联动规则目标信息
     * @param sourceFixMap        来源固定字段值
     * @param sourceFormDataList  源模块表单
     * @param employee            当前用户
     */
    public RunResult runRule(DataRule rule, ModuleData moduleData, ModuleData targetModule, Map<String, List<FormDataDetail>> sourceFixMap,
            List<SourceMapData> sourceFormDataList, SimpleEmployee employee) {

        // Variant for a target that is already known. Instead of resolving relation values, it
        // wraps the target module's data id and module into one FormDataDetail holding a single
        // option, then validates and delegates to executeUpdate like the five-argument form. It
        // does not record the source module or form list in the thread log.
        RunResult runResult = new RunResult();
        //构建模块来源基础信息
        RuleData ruleData = new RuleData(rule.getId(), rule.getName(), rule.getTargetModule().toString());
        List<FormDataDetail> allFormData = new ArrayList<>();
        Map<Long, List<FormDataDetail>> formDataMap = new HashMap<>();
        // Flattens every source map. allFormData collects all detail lists, and formDataMap is
        // keyed by source field id. If two sources share a field id, putAll keeps the list from
        // the later source.
        for (SourceMapData sourceMapData : sourceFormDataList) {
            Map<Long, List<FormDataDetail>> longListMap = sourceMapData.getMap();
            longListMap.forEach((item, value) -> {
                allFormData.addAll(value);
            });
            formDataMap.putAll(longListMap);
        }
        // The logged total is the number of distinct field ids in formDataMap, not the number of
        // details.
        logger.info("合并表单数据完毕,数据总量：" + formDataMap.keySet().size());

        List<FormDataDetail> dataDetails = new ArrayList<>();
        FormDataDetail formDataDetail = new FormDataDetail();
        List<FormDataOption> formDataOptions = new ArrayList<>();
        FormDataOption formDataOption = new FormDataOption();
        formDataOption.setOptionId(targetModule.getDataId());
        // ModuleSource.valueOf throws IllegalArgumentException when the target's module string is
        // not exactly the name of an enum constant.
        formDataOption.setType(ModuleSource.valueOf(targetModule.getDataModule()));
        formDataOptions.add(formDataOption);
        formDataDetail.setDataOptions(formDataOptions);
        dataDetails.add(formDataDetail);
        logger.info("RunAndUpdate构建关联数据："+ JSON.toJSONString(formDataOptions));
        // A failed parameter check returns code 500 with success=false before any target is read
        // or written.
        if (!DataRuleUtil.checkParam(rule, sourceFormDataList, dataDetails, employee, moduleData)) {
            // 校验参数
            runResult.setCode(500);
            runResult.setSuccess(false);
            runResult.setInfo("规则执行的参数校验不通过");
            return runResult;
        }
        runResult = executeUpdate(dataDetails, rule, ruleData, moduleData, sourceFixMap, sourceFormDataList, formDataMap, employee);
        return runResult;

    }
    /**
     * 执行规则更新
     *
     * @param rule                规则信息
     * @param moduleData          触发模块信息
     * @param sourceFixMap        来源固定字段值
     * @param sourceFormDataList  源模块表单
     */
    public RunResult runRule(DataRule rule, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap,
            List<SourceMapData> sourceFormDataList, SimpleEmployee employee) {

        RunResult runResult = new RunResult();
        // Records the triggering record and its source forms in the per-thread log holder, for log
        // entries written later in this run.
        LogThreadLocalVar.get().getValue().setSourceModuleData(moduleData);
        LogThreadLocalVar.get().getValue().setFormDataList(sourceFormDataList);
        //构建模块来源基础信息
        RuleData ruleData = new RuleData(rule.getId(),rule.getName(),rule.getTargetModule().toString());
        List<FormDataDetail> allFormData = new ArrayList<>();
        Map<Long, List<FormDataDetail>> formDataMap = new HashMap<>();
        for (SourceMapData sourceMapData : sourceFormDataList) {
            Map<Long, List<FormDataDetail>> longListMap = sourceMapData.getMap();
            // Sources without a map add nothing. Such a source still counts as element 0 for the
            // formula and self-update branches, which read
            // sourceFormDataList.get(0).getFormData().
            if(longListMap != null){
                longListMap.forEach((item, value) -> {
                    allFormData.addAll(value);
                });
                formDataMap.putAll(longListMap);
            }
        }

        // Target options are chosen by the first rule that matches: the linkage target, the
        // previous flow target of a chained rule, a formula search, the triggering record itself,
        // and otherwise the values of the rule's relation field in the source data.
        List<FormDataDetail> dataDetails = null ;
        // The linkage branch applies only when the linkage type string equals this exact value;
        // other linkage types fall through to the later checks.
        if (rule.getLinkageRule() != null && rule.getLinkageRule().getLinkageType()
                .equals("ThePrimaryRuleExecutesOnceThenTheSecondaryRuleExecutes")) {
            dataDetails = getFormDataDetail(rule);
        }else if(rule.getLinkRuleId() != null && rule.getLinkRuleId() > 0){
            // A positive link rule id means the target is whatever an earlier rule in the flow
            // updated, read from the thread's flow map by getSubFormFormDataDetail.
            dataDetails = getSubFormFormDataDetail(rule);
        }else if(rule.getExpressId() != null && rule.getExpressId()>0){
            FormData sourceFormData = sourceFormDataList.get(0).getFormData() ;
            // The record's data id is passed both as source id and as form data id, and the first
            // source supplies the form data the formula is evaluated against. A missing or
            // ambiguous match has already been logged inside getCndDataOption, so an empty result
            // returns success here.
            dataDetails = getCndDataOption(rule, moduleData, Long.parseLong(moduleData.getDataId()),
                    Long.parseLong(moduleData.getDataId()), sourceFormDataList.get(0).getFormData() , employee);
            if( dataDetails == null || dataDetails.size() == 0){
                return RunResult.TOSUCCESS() ;
            }
        }else if(rule.getSourceId() != null && rule.getTargetId() != null
                && rule.getTargetId().equals(rule.getSourceId())
                && (rule.getRelateField()==null ||
                rule.getRelateField().getId() == 0)
                && rule.getLinkageRule() == null){
            dataDetails = new ArrayList<>();
            FormDataDetail formDataDetail = new FormDataDetail();
            List<FormDataOption> dataOptions = new ArrayList<>();
            FormDataOption formDataOption = new FormDataOption();
            formDataOption.setOptionId(moduleData.getDataId());
            // Long.parseLong(null) would throw NumberFormatException, so the numeric id is set
            // only when a data id exists. The option id string is set either way.
            if(moduleData.getDataId()!=null){
                formDataOption.setId(Long.parseLong(moduleData.getDataId()));
            }
            formDataOption.setContent(moduleData.getDataName());
            dataOptions.add(formDataOption);
            formDataDetail.setDataOptions(dataOptions);
            dataDetails.add(formDataDetail);
            logger.info(rule.getId()+"更新当前数据"+(formDataDetail!=null ? JSON.toJSONString(formDataDetail):"NULL"));
        }else{
            dataDetails = new ArrayList<>();
            //查询关联控件关联的模块数据ID
            dataDetails = formDataDetailService.getFormDataDetailByFieldId(allFormData,rule.getRelateField().getId(),null);
            logger.info("普通关联控件更新："+(dataDetails!=null ? JSON.toJSONString(dataDetails):"NULL"));
        }

        // When there are no relation values, the run turns off the normal execution log, saves an
        // error log instead, and reports success to the caller.
        if (dataDetails ==null || dataDetails.size() == 0) {
            LogThreadLocalVar.get().getValue().setSaveLog(false);
            remoteDataRuleConfigDataService.saveErrorLog(new DataRuleRunTimeException("规则关联数据值不能为空") ,
                    moduleData, rule, employee);
            return RunResult.TOSUCCESS();
        }

        // A lambda cannot assign a local variable, so an AtomicInteger serves as the flag. It
        // becomes 1 if any detail has at least one option. For example, [null options, 2 options]
        // sets it to 1 and the run goes on, while [empty, null] leaves it at 0 and the run stops.
        AtomicInteger optionSize = new AtomicInteger() ;
        optionSize.set(0);
        dataDetails.forEach(dataDetail ->{
            if( dataDetail.getDataOptions() != null && dataDetail.getDataOptions().size()>0){
                optionSize.set(1);
            }
        });
        if(optionSize.get() ==0){
            LogThreadLocalVar.get().getValue().setSaveLog(false);
            remoteDataRuleConfigDataService.saveErrorLog(new DataRuleRunTimeException("规则关联数据值不能为空") ,
                    moduleData, rule, employee);
            return RunResult.TOSUCCESS();
        }


        // Validation happens only after target resolution, because checkParam also receives the
        // resolved dataDetails.
        if (!DataRuleUtil.checkParam(rule, sourceFormDataList, dataDetails, employee, moduleData)) {
            // 校验参数
            runResult.setCode(500);
            runResult.setSuccess(false);
            runResult.setInfo("规则执行的参数校验不通过");
            return runResult;
        }
        runResult = executeUpdate(dataDetails, rule, ruleData, moduleData, sourceFixMap, sourceFormDataList, formDataMap, employee);
        return runResult;

    }

    /**
     * Works through every option of every resolved detail. It locates or creates the target form
     * data, applies custom-form details for rules whose type is update, and always applies
     * fixed-field details. It collects each processed option into the thread log's target options.
     * The result it returns is the one from the last option's fixed-field run.
     */
    private RunResult executeUpdate(List<FormDataDetail> dataDetails, DataRule rule, RuleData ruleData, ModuleData moduleData,
            Map<String, List<FormDataDetail>> sourceFixMap,
            List<SourceMapData> sourceFormDataList, Map<Long, List<FormDataDetail>> formDataMap,
            SimpleEmployee employee){

        // Starts as success and is replaced by the result of runFixedDataRuleDetail for each
        // option. An earlier failure result is overwritten by a later success.
        RunResult runResult = RunResult.TOSUCCESS();

        List<DataRuleDetail> dataRuleDetails = rule.getRuleDetails();

        // The target module's ApiConfig decides whether missing form data may be built and whether
        // data ids are mapped to form data ids. It is dereferenced without a null check in the
        // non-self branch.
        ApiConfig targetApiConfig = remoteDataRuleConfigDataService.findApiConfig(ruleData.getTargetModule());//目标接口调度
        logger.info("更新规则目标配置："+ (targetApiConfig!=null ? JSON.toJSONString(targetApiConfig):"NULL"));

        // Options are appended to the list already held in the thread log, so targets from earlier
        // rules in the same thread stay in it, and the list is stored back after the loop.
        List<FormDataOption> targetOptions = LogThreadLocalVar.get().getValue().getTargetOptions();

        for (FormDataDetail relateDataDetail : dataDetails) {

            if( relateDataDetail==null || relateDataDetail.getDataOptions()== null
                    || relateDataDetail.getDataOptions().size()==0){
                logger.info(rule.getId()+"relateDataDetail关联数据为空");
                continue;
            }
            List<FormDataOption> dataOptions = relateDataDetail.getDataOptions();
            logger.info(rule.getId()+"关联数据信息："+(dataOptions!=null ? JSON.toJSONString(dataOptions):"NULL"));
            for(FormDataOption dataOption : dataOptions){

                FormData targetData = null;
                FormData targetCommonData = null;
                String optionId = dataOption.getOptionId();
                // Uses the same self-update test as runRule. The first source's form data becomes
                // the target directly, except for the subWorkflow module, where targetData stays
                // null and only fixed fields are updated.
                if (rule.getSourceId() != null && rule.getTargetId() != null
                        && rule.getTargetId().equals(rule.getSourceId())
                        && (rule.getRelateField() == null || rule.getRelateField().getId() == 0)
                        && rule.getLinkageRule() == null) {
                    logger.info(rule.getId() + "进入到更新当前数据逻辑");
                    if (rule.getModule() ==null || !rule.getModule().equalsIgnoreCase("subWorkflow")){
                        targetData = sourceFormDataList.get(0).getFormData();
                    }
                } else {

                    if(relateDataDetail == null || relateDataDetail.getDataOptions()== null
                            || relateDataDetail.getDataOptions().size()==0){
                        logger.info(rule.getId() + "relateDataDetail关联数据为空");
                        continue ;
                    }

                    // Asks the target module for its common form id. buildFormId keeps the
                    // original value because commonFormId is set to null below for some modules,
                    // while creation still needs the real form id.
                    ServiceUrlConfig commonFormApi = new ServiceUrlConfig();
                    commonFormApi.setModule(rule.getTargetModule().toString());
                    commonFormApi.setMethod(ApiMethod.getCommonFormId.toString());
                    Long commonFormId = this.apiFactory.invokeApi(Long.class, commonFormApi, employee);
                    Long buildFormId = commonFormId;
                    logger.info(rule.getId() + "获取通用表单ID：" + commonFormId);
                    if (commonFormId != null && commonFormId > 0L) {
                        ServiceUrlConfig getFormDataIDAPI = new ServiceUrlConfig();
                        getFormDataIDAPI.setModule(rule.getTargetModule().toString());
                        getFormDataIDAPI.setMethod(ApiMethod.getFormDataId.toString());
                        // For contract, task and mainline targets, getFormDataId is called with a
                        // null form id, and the lookup relies on the option id alone.
                        if (rule.getTargetModule() == ModuleSource.contract
                                || rule.getTargetModule() == ModuleSource.task
                                || rule.getTargetModule() == ModuleSource.mainline) {
                            commonFormId = null;
                        }
                        // Long.parseLong on the option id is outside the try below, so a
                        // non-numeric option id throws out of executeUpdate.
                        Long commonFormDataId = this.apiFactory.invokeApi(Long.class, getFormDataIDAPI,
                                Long.valueOf(Long.parseLong(optionId)), commonFormId, employee);
                        logger.info(rule.getId() + "获取通用表单数据ID：" + commonFormDataId);
                        if (commonFormDataId != null)
                            targetCommonData = this.freeFormAssistService.buildFreeFormService(rule.getTargetModule().toString())
                                    .getFormdataAndLayoutById(commonFormDataId, employee);
                        logger.info(rule.getId() + "获取通用表单数据：" + ((targetCommonData != null) ?  "有值" : "无值"));
                        // If no common form data exists and the ApiConfig allows building, it is
                        // created for task, mainline, contract and employee targets. The new form
                        // data id is then linked to the option's record through
                        // updateModuleDataByFormData. Any failure is only logged, which leaves
                        // targetCommonData null or unlinked.
                        try {
                            if (null == targetCommonData) {
                                if (targetApiConfig.isBuildCommonFormData()) {
                                    logger.info(rule.getId() + "通用表单目标数据为空");
                                    logger.info(rule.getId() + "构建目标表单，表单ID为：" + commonFormId);
                                    if (rule.getTargetModule() == ModuleSource.task
                                            || rule.getTargetModule() == ModuleSource.mainline
                                            || rule.getTargetModule() == ModuleSource.contract
                                            || rule.getTargetModule() == ModuleSource.employee) {
                                        targetCommonData = this.freeFormAssistService.buildFreeFormService(rule.getTargetModule().toString())
                                                .createFormData(buildFormId, employee);
                                        logger.info(rule.getId() + "构建目标数据：" + ((targetCommonData != null) ? "构建通用FormData成功" : "构建表单数据失败"));
                                        if (null != targetCommonData) {
                                            ServiceUrlConfig updateFormdataApi = new ServiceUrlConfig();
                                            updateFormdataApi.setModule(rule.getTargetModule().toString());
                                            updateFormdataApi.setMethod(ApiMethod.updateModuleDataByFormData.toString());
                                            this.apiFactory.invokeApi(RunResult.class, updateFormdataApi, targetCommonData.getId(),
                                                    Long.valueOf(Long.parseLong(optionId)), employee);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            logger.error(rule.getId() + "构建通用表单失败");
                            logger.error("err",e);
                        }
                    }

                    optionId = dataOption.getOptionId() ;
                    logger.info(rule.getId() + "当前选中数据ID：" + optionId);
                    // When the module supports it, the record id is translated into the form data
                    // id of the target form (rule.getTargetId()). For example, option "1001"
                    // mapped to 55 makes the lookup below use "55". When there is no mapping, or
                    // the call returns null, the raw option id is used.
                    if (targetApiConfig.isGetFormdata()) {
                        logger.info(rule.getId() + "获取表单数据ID");
                        ServiceUrlConfig serviceUrlConfig = new ServiceUrlConfig();
                        serviceUrlConfig.setModule(rule.getTargetModule().toString());
                        serviceUrlConfig.setMethod(ApiMethod.getFormDataId.toString());
                        Long parseId =null;
                        if (targetApiConfig.isTransDataidToFormDataId() && optionId!=null){
                            parseId = this.apiFactory.invokeApi(Long.class, serviceUrlConfig,
                                    Long.valueOf(Long.parseLong(optionId)), rule.getTargetId(), employee);
                            logger.info(rule.getId() + targetApiConfig.getModule()+
                                    "转换数据ID为表单数据ID："+parseId);
                        }else {
                            logger.info(rule.getId() + targetApiConfig.getModule()
                                    +"的接口调度配置不支持置换表单数据ID");
                        }

                        logger.info(rule.getId() + "分类表单数据ID：" + parseId);
                        if (parseId != null) {
                            optionId = parseId+"";
                            logger.info(rule.getId() + "找到了选项ID关联的数据ID：" + parseId);
                        }
                    }
                    // Loads the target form data with its layout by the possibly translated id.
                    // The log target built later still uses the untranslated option id.
                    targetData = this.freeFormAssistService.buildFreeFormService(rule.getTargetModule().toString())
                            .getFormdataAndLayoutById(Long.parseLong(optionId), employee);
                    logger.info(rule.getId()+"直接查询目标数据"+(targetData==null?"目标数据为空":"目标数据有值"));

                    //目标表单数据不存在时构建一个
                    try {
                        // When the target form data is missing, a form id is obtained from the
                        // rule's target type, the form data is created, and it is linked to the
                        // record. Contract targets are linked through the contract RPC with the
                        // target id as a string; other targets use the generic API. Exceptions are
                        // logged and swallowed, so processing continues with targetData possibly
                        // null.
                        if(null == targetData){
                            if (targetApiConfig.isBuildCommonFormData()){
                                logger.info(rule.getId()+"目标数据为空");
                                //构建目标表单
                                ServiceUrlConfig typeFormApi = new ServiceUrlConfig();
                                typeFormApi.setModule(rule.getTargetModule().toString());
                                typeFormApi.setMethod(ApiMethod.transTypeToFormId.toString());
                                Long typeFormId = this.apiFactory.invokeApi(Long.class, typeFormApi, rule.getTargetId(), employee);
                                logger.info(rule.getId()+"构建目标表单，表单ID为："+typeFormId);
                                if(null != typeFormId){
                                    //构建目标数据
                                    targetData = this.freeFormAssistService.buildFreeFormService(rule.getTargetModule().toString())
                                            .createFormData(typeFormId, employee);
                                    logger.info(rule.getId()+"构建目标数据："+(targetData!=null? "构建FormData成功" : "构建表单数据失败"));
                                    if(null != targetData){
                                        if (rule.getTargetModule()  == ModuleSource.contract){
                                            try {
                                                logger.info(rule.getId()+"调度关联接口"+rule.getTargetId()+"-->"+optionId);
                                                contractDataRuleRelateService.updateModuleDataByFormData(targetData.getId(),rule.getTargetId()+"",
                                                        Long.parseLong(optionId),employee);
                                            }catch (NumberFormatException e){
                                                logger.error("err",e);
                                            }
                                        }else{
                                            ServiceUrlConfig updateFormdataApi = new ServiceUrlConfig();
                                            updateFormdataApi.setModule(rule.getTargetModule().toString());
                                            updateFormdataApi.setMethod(ApiMethod.updateModuleDataByFormData.toString());
                                            this.apiFactory.invokeApi(RunResult.class, updateFormdataApi, targetData.getId(),
                                                    Long.valueOf(Long.parseLong(optionId)), employee);
                                        }
                                    }
                                }
                            }

                        }
                    }catch (Exception e) {
                        logger.error("err",e);
                    }

                }

                boolean mustHaveFormData = true;
                // 获取配置
                employee.setAuthorities(null);
                RuleConfig ruleConfig = this.remoteDataRuleConfigDataService.getRuleConfig(RuleType.UPDATE, rule.getTargetModule(),employee);
                logger.info(rule.getId()+"规则执行配置："+(ruleConfig!=null ? JSON.toJSONString(ruleConfig):"NULL"));
                // mustHaveFormData defaults to true and follows the module's rule config when one
                // exists. Here it only decides whether the missing-target message is logged.
                if (ruleConfig != null) {
                    mustHaveFormData = ruleConfig.isMustUpdateForm();
                    logger.info(rule.getTargetModule()+"是否必须存在表单数据："+mustHaveFormData);
                }

                if(targetData== null && mustHaveFormData){ // 判断目标数据存不存在
                    logger.info(rule.getId()+"**********************变更的表单数据不存在**********************");
                }

                // Custom-form details run only for rules whose type is update, compared
                // case-insensitively. The fixed-field update further down runs for every rule
                // type.
                if (rule.getType().equalsIgnoreCase("update")) {

                    if (dataRuleDetails != null && dataRuleDetails.size() > 0) {

                        // For task, mainline and contract targets, the details are first applied
                        // to the common form data and then to the type-specific form data.
                        // runDataRuleDetail returns at once for a null target, so either call may
                        // do nothing.
                        if (rule.getTargetModule() == ModuleSource.task || rule.getTargetModule() == ModuleSource.mainline
                                || rule.getTargetModule() == ModuleSource.contract) {

                            logger.info(rule.getId()+"执行更新规则明细(通用表单)");
                            runDataRuleDetail(rule, dataRuleDetails, relateDataDetail, moduleData, sourceFixMap,formDataMap, targetCommonData,employee);

                        }

                        logger.info(rule.getId()+"执行更新规则明细（自定义表单）");
                        runDataRuleDetail(rule, dataRuleDetails, relateDataDetail, moduleData, sourceFixMap,
                                formDataMap, targetData,employee);

                    }else{
                        logger.info(rule.getId()+"规则明细为空，不执行更新");
                    }

                }
                // Called once per option, even when custom-form fields were already written. Field
                // names that are purely numeric are skipped inside, so each detail affects only
                // one of the two paths.
                runResult = runFixedDataRuleDetail(dataRuleDetails, relateDataDetail, moduleData, sourceFixMap,
                        formDataMap, dataOption, rule.getTargetModule(),ruleData,employee);

                //日志对象设置
                if (targetData != null) {
                    LogThreadLocalVar.get().getValue().setTargetObject(targetData);
                } else if (targetCommonData != null) {
                    LogThreadLocalVar.get().getValue().setTargetObject(targetCommonData);
                }
                // The log target uses the untranslated option id and its display content, together
                // with the target module name.
                ModuleData targetModuleData = new ModuleData();
                logger.info(rule.getId()+"日志目标" + dataOption.getOptionId() +","+ rule.getTargetModule().toString()+","+rule.getTargetName());
                targetModuleData.setDataId(dataOption.getOptionId());
                targetModuleData.setDataModule(rule.getTargetModule().toString());
                targetModuleData.setDataName(dataOption.getContent());
                logger.info(rule.getId()+"规则目标日志数据："+(targetModuleData!=null ? JSON.toJSONString(targetModuleData):"NULL"));
                LogThreadLocalVar.get().getValue().setTargetModuleData(targetModuleData);
                targetOptions.add(dataOption);
            }
        }
        LogThreadLocalVar.get().getValue().setTargetOptions(targetOptions);
        return runResult;
    }


    /**
     * 执行规则
     *
     *  @param rule                规则信息
     *  @param moduleData          触发模块信息
     *  @param sourceFixMap        来源固定字段值
     *  @param sourceApiConfig     来源模块接口调度
     *  @param targetApiConfig     目标模块接口调度
     */

    @Override
    @LogAnnotation
    public RunResult run(DataRule rule, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap,
            List<SourceMapData> sourceFormDataList, ApiConfig sourceApiConfig, ApiConfig targetApiConfig,
            SimpleEmployee employee) {

        // Entry point for the update rule type. It uses the five-argument runRule, which resolves
        // targets and fetches the target ApiConfig itself.
        RunResult runResult = runRule(rule,moduleData,sourceFixMap,sourceFormDataList,employee);

        return runResult;
    }


    /**
     * Builds a map from keys to values for the target module's fixed fields, meaning rule details
     * whose target is not a numeric field id. It runs formulas, validation, removals and defaults
     * on that map, then sends it in one runDataRuleUpdate call for the option's record. A remote
     * error or a false status is rethrown as DataRuleRunTimeException, while a failure to build
     * one field only sets a failure result.
     */
    private RunResult runFixedDataRuleDetail(List<DataRuleDetail> details, FormDataDetail dataDetail, ModuleData sourceObj,
            Map<String, List<FormDataDetail>> sourceFixMap, Map<Long, List<FormDataDetail>> sourceFormDataMap,
            FormDataOption dataOption, ModuleSource targetModule, RuleData ruleData,SimpleEmployee employee) {

        RunResult runResult = RunResult.TOSUCCESS();

        if (targetModule != null) {
            // This changes the option object itself. The same object is later appended to the
            // thread's target options, so the logged options carry the target module.
            dataOption.setType(targetModule);
        }

        LogThreadLocalVar.get().setTargetAndSource(dataOption);

        //映射字段与数据映射关系
        Map<String, Object> map = new HashMap<>();
        //构建后的数据映射关系
        Map<String, List<BuildData>> BuildaDatamap = new HashMap<String, List<BuildData>>();

        List<FixField> targetFixFields = new ArrayList<>();
        // The target module's fixed-field definitions arrive as a JSON array. Each element is
        // converted to a FixField, and fixFieldMap is then used to look up the definition for each
        // detail's target field.
        String jsonStr = remoteDataRuleConfigDataService.queryModuleFixFieldConfig(ruleData.getTargetModule());
        JSONArray jsonArray = JSONArray.parseArray(jsonStr);
        for (int ii = 0; ii < jsonArray.size(); ii++) {
            FixField jsonFixField = jsonArray.getJSONObject(ii).toJavaObject(FixField.class);
            targetFixFields.add(jsonFixField);
        }
        LogThreadLocalVar.get().getValue().setTargetModuleFixFiels(targetFixFields);
        Map<String,FixField> fixFieldMap = DataUtil.transFixFieldToMap(targetFixFields);
        Map logMap = new HashMap() ;
        //选择的关联模块Id
        String targteId = dataOption.getOptionId()+"";

        for (DataRuleDetail ruleDetail : details) {
            // 获取配置明细信息
            String targetFixFieldName=ruleDetail.getTargetField();
            FixField linkFixField = fixFieldMap.get(targetFixFieldName);
            // Details with no fixed-field definition are skipped, and so are numeric target
            // fields, which are custom-form field ids handled by runDataRuleDetail. For example,
            // target "1234" is skipped and "participants" is processed when it has a definition.
            if (linkFixField==null){
                logger.error(ruleData.getRuleId()+"规则明细与配置不匹配："+JSON.toJSONString(ruleDetail));
                continue ;
            }
            if (targetFixFieldName.matches("[0-9]+")) {
                continue;
            }
            LogThreadLocalVar.get().addRuleDetail(ruleDetail); //更新设置规则明细

            // fixedValue is what goes into the update map. logValue is the text shown in the log.
            // optionNewContent gathers ",content" for each option and has its first character
            // dropped when read.
            String fixedValue = "" ;
            String logValue = "" ;
            String optionNewContent = "";
            try {

                FormDataDetail newDetail = new FormDataDetail();
                if (ruleDetail.getType().equalsIgnoreCase("constant")) {
                    String content = ruleDetail.getContent();

                    //常量更新变成特定的选项格式
                    logger.error("更新来源为常量："+content);
                    FormDataDetail detail = null ;
                    try{
                        // Constant content is normally a serialized FormDataDetail. When that
                        // parse throws, the content is read as generic JSON, and if it has
                        // dataOptions their optionIds are joined with commas and no trailing
                        // comma. For example, options 7 "A" and 9 "B" give content "7,9" and
                        // logValue "A B ".
                        detail = JSON.parseObject(content, new TypeReference<FormDataDetail>(){});
                    }catch (Exception e){
                        logger.error("err",e);
                        JSONObject unCommonJson = JSON.parseObject(content);
                        logger.error("非常规JSON:"+(unCommonJson!=null ?unCommonJson.toString():"NULL"));
                        if(unCommonJson.containsKey("dataOptions")){
                            String ids = "" ;
                            JSONArray optionJson = unCommonJson.getJSONArray("dataOptions");
                            if(optionJson.size()>0){
                                //构建选项,不逗号结尾
                                for(int i=0;i<optionJson.size();i++){
                                    ids = ids + optionJson.getJSONObject(i).getString("optionId");
                                    logValue = logValue + optionJson.getJSONObject(i).getString("content")+" " ;
                                    if( i < optionJson.size()-1 ){
                                        ids = ids + ",";
                                    }
                                }

                            }
                            logger.error("常量的异常处理值："+ids);
                            detail = new FormDataDetail() ;
                            detail.setContent(ids);
                        }

                    }
                    // A null parse result, for example from the content "null", leaves newDetail
                    // as an empty detail, so the field gets an empty value.
                    if (detail != null)
                        newDetail = detail;
                }

                if (ruleDetail.getType().equalsIgnoreCase("variable")) {
                    logger.info("更新类型来自变量");
                    // A numeric source field is a source form field id looked up in the merged
                    // map. With showMerge or merge set, all of its details are combined by
                    // DataRuleUtil.getMergeDetails. Otherwise the value comes from the row whose
                    // index matches the relation detail's data index, and the first match is used.
                    if (StringUtils.isNumeric(ruleDetail.getSourceField())) {
                        List<FormDataDetail> sourceDetails = sourceFormDataMap.get(Long.parseLong(ruleDetail.getSourceField()));
                        if ((ruleDetail.getShowMerge() != null && ruleDetail.getShowMerge())
                                || (ruleDetail.getMerge()!= null && ruleDetail.getMerge())) {
                            if(sourceDetails != null && sourceDetails.size()>0){
                                logger.error("更新合并来源："+ruleDetail.getSourceField()+"--->"+ruleDetail.getTargetField());
                                newDetail = DataRuleUtil.getMergeDetails(ruleDetail, sourceDetails);
                                logValue = newDetail.getContent(); //返回更新的值
                            }
                        } else {
                            if(sourceDetails != null && sourceDetails.size()>0){
                                logger.info(ruleData.getRuleId()+"获取明细："+dataDetail.getDataIndex());
                                List<FormDataDetail> sourceDetailsSub = formDataDetailService.getFormDataDetailByFieldId(sourceDetails,
                                        Long.parseLong(ruleDetail.getSourceField()), dataDetail.getDataIndex());
                                logger.info(ruleData.getRuleId()+"获取明细的数据："+(sourceDetailsSub!=null ? JSON.toJSONString(sourceDetailsSub):"NULL"));
                                if(sourceDetailsSub !=null && sourceDetailsSub.size()>0){
                                    newDetail = sourceDetailsSub.get(0);
                                }
                            }
                        }
                        logger.info("自定义变量值为："+(newDetail != null ?  JSON.toJSONString(newDetail) : "NULL"));
                    } else {
                        // A non-numeric source field names a fixed field of the source module, and
                        // the first value recorded for it in sourceFixMap is used.
                        if (sourceFixMap != null) {
                            try{
                                List<FormDataDetail> sources = sourceFixMap.get(ruleDetail.getSourceField());
                                if (sources != null && sources.size() > 0) {
                                    newDetail = sources.get(0);
                                }
                                logger.info("来自固定字段变量值为："+(newDetail != null ? JSON.toJSONString(newDetail):"NULL"));
                            }catch (Exception e){
                                logger.error("err",e);
                            }
                        }
                    }

                }

                // The value starts as the plain content, which becomes the text content when a
                // FormDataText is present.
                fixedValue = newDetail.getContent() == null ? "" : newDetail.getContent();
                FormDataText formDataText = newDetail.getDataText();
                if (formDataText != null) {
                    fixedValue = formDataText.getContent();
                }
                List<FormDataOption> optDetails = newDetail.getDataOptions() ;

                // Option ids that are not null are appended with trailing commas and the last
                // character is then cut off. For example, an empty content with options 3 and 5
                // gives "3,5", and option contents A and B give ",A,B". When the field is a
                // primary key, only the first id ("3") is kept.
                if (optDetails != null && optDetails.size() > 0) {

                    for (FormDataOption formDataOption : optDetails) {
                        if (formDataOption.getOptionId() != null) {
                            fixedValue +=formDataOption.getOptionId()+",";
                            optionNewContent += ","+formDataOption.getContent();
                        }
                    }
                    if (fixedValue != null && fixedValue.length() > 0) {
                        fixedValue = fixedValue.substring(0, fixedValue.length() - 1);
                        //参为一个主键，更新到主键
                        if(linkFixField.getKey() !=null && linkFixField.getKey().equalsIgnoreCase("primary")){
                            fixedValue = fixedValue.split(",")[0];
                        }
                    }
                }
                // The log shows the constant-derived text first. Otherwise it shows the option
                // contents without their leading comma, so ",A,B" becomes "A,B". When neither
                // exists it shows the raw value.
                if (StringUtils.isEmpty(optionNewContent) && StringUtils.isEmpty(logValue)) {
                    logValue = fixedValue;
                }else if (StringUtils.isEmpty(logValue)) {
                    logValue = optionNewContent.substring(1);
                }

            } catch (Exception e) {
                logger.error("err",e);
                // Any exception while building the value makes the raw detail content the value
                // sent.
                fixedValue = ruleDetail.getContent();
            }

            // The map key is the field definition's key, which may differ from the rule's target
            // field name.
            String targetProperName = linkFixField.getKey();
            // 获取是否与原来的值追加
            if ((ruleDetail.getTargetField().equals("participants")&&map.containsKey("participants"))||
                    (ruleDetail.getTargetField().equals("participanters")&&map.containsKey("participanters"))){
                map.put(targetProperName, map.get(targetFixFieldName)+","+fixedValue);
            }else if ((ruleDetail.getTargetField().equals("sharer")&&map.containsKey("sharer")||
                    ruleDetail.getTargetField().equals("sharers")&&map.containsKey("sharers"))){
                map.put(targetProperName, map.get(targetFixFieldName)+","+fixedValue);
            }else {
                logger.info(targetFixFieldName+"____"+fixedValue+"____"+linkFixField.getExcelFormula());
                // When the field definition carries an Excel formula, the computed value is passed
                // through it. A null formula result keeps the value from before.
                if(linkFixField.getExcelFormula() !=null && !linkFixField.getExcelFormula().equalsIgnoreCase("")){
                    if (fixedValue!=null){
                        logger.error("计算前："+fixedValue);
                        Object excelResult = this.formDataBuildCommonService.calculationValue(fixedValue,linkFixField,employee);
                        if(excelResult!=null){
                            fixedValue = excelResult.toString();
                        }
                    }else{
                        logger.error("函数参数值为空，不计算");
                    }

                    logger.info("函数二次计算后："+targetFixFieldName+"____"+fixedValue);
                }
                // An empty participants or sharer value is left out of the map rather than sent as
                // blank.
                if ((fixedValue==null || fixedValue.trim().equalsIgnoreCase(""))
                        && (ruleDetail.getTargetField().equals("participants") || ruleDetail.getTargetField().equals("sharer"))){
                    logger.info("参与人或者共享人没有选择值,不加入到数据Map中");
                }else{
                    map.put(targetProperName, fixedValue);
                }
            }
            // The log value is checked against the field definition and recorded under the field
            // key for the update log.
            ValidateFieldUtil.valiNullLog(linkFixField,logValue);
            logMap.put(linkFixField.getKey(),logValue);
            //结构转化
            if (StringUtils.isNotEmpty(linkFixField.getUpdateType())) {
                if (linkFixField.getUpdateType().equalsIgnoreCase(UpdateType.RELY_CREATE.toString())) {
                    Object buildData = DataUtil.buildTargetData(fixedValue, linkFixField);
                    logger.error(JSON.toJSONString(buildData));
                    if (buildData!=null) {
                        map.put(targetProperName, buildData);
                    }
                } else if(linkFixField.getUpdateType().equalsIgnoreCase(UpdateType.BUILD_OPTION.toString())){
                    FixField buildOptionConf = new FixField();
                    buildOptionConf.setBuildDataType(BuildType.LIST2MAP);
                    Object buildData = DataUtil.buildTargetData(fixedValue,buildOptionConf);
                    logger.error(JSON.toJSONString(buildData));
                    if (buildData!=null) {
                        map.put(targetProperName, buildData);
                    }
                }
            }
            //构建目标数据
            try{
                // Builds the BuildData for this field from every detail. A failure marks the whole
                // result as failed, naming the field's title, but the loop continues and the
                // update is still sent.
                List<BuildData> targetData = DataUtil.buildTargetData(targetFixFieldName, details, sourceFixMap,
                        fixFieldMap);
                BuildaDatamap.put(targetFixFieldName, targetData);
            }catch (Exception e){
                logger.error("err",e);
                runResult = RunResult.TOFAILURE("固定字段"+fixFieldMap.get(targetFixFieldName).getTitle()+"构建失败");
            }

            // A DataRuleRunTimeException raised by value validation stops the method. Any other
            // exception is only logged and leaves the rest of this pass undone.
            try{
                // Keys to drop are collected in this lambda and removed from the HashMap after the
                // iteration. The NOTNULL branch runs when customFunc is set.
                List<String> removeKeys = new ArrayList<>();
                // Each map entry is matched, case-insensitively, against every field definition by
                // key or by proper name, so one entry may be validated more than once.
                map.forEach((key,value)->{
                    for (FixField fixField :targetFixFields){
                        if(key!=null && (fixField.getKey().equalsIgnoreCase(key.toString())
                                || fixField.getProperName().equalsIgnoreCase(key.toString()))){
                            logger.error("执行校验："+key);
                            ValidateFieldUtil.checkUpdateValue(value,fixField); //值有效性检测

                            if(fixField.getCustomFunc() !=null && !fixField.getCustomFunc().equalsIgnoreCase("")){
                                switch (fixField.getCustomFunc()) {
                                    case "NOTNULL":   // 限制为空不更新
                                        if(value == null || value.toString().equalsIgnoreCase("")){
                                            logger.error("移除为空的数据，配置了为空不更新："+JSON.toJSONString(fixField));
                                            removeKeys.add(key);
                                        }
                                        break;
                                }
                            }
                        }
                    }
                });
                // The removals wait until forEach has finished, because structural changes to the
                // HashMap during its forEach would throw ConcurrentModificationException.
                removeKeys.forEach(map::remove);

                // This pass runs after every detail, not once. Default-only fields, meaning those
                // supported as neither source nor target and with supportRule "all", get their
                // default value when they are absent. If such a field names a linked oldKey, the
                // default is added only while the linked key holds a non-empty value.
                fixFieldMap.forEach((key,value)->{
                    if(!value.isSupportSource() && !value.isSupportTarget()  && value.getSupportRule().equalsIgnoreCase("all")){
                        //该字段为默认值属性，不参与数据传递与更新，设置默认值,如果之前没有则加入转换数据
                        logger.error(key + "是默认值属性，不加入数据构建循环里，直接给默认值");
                        if(!map.containsKey(key)){
                            String linkKey = value.getOldKey();
                            logger.error("联动Key："+linkKey);
                            //关联联动键值，先取被关联联动字段，然后才能为默认值
                            if(StringUtils.isNotEmpty(linkKey)){
                                if(map.containsKey(linkKey) && map.get(linkKey) != null
                                        && !map.get(linkKey).toString().equalsIgnoreCase("")){
                                    map.put(key, value.getDefaultValue());
                                }
                            }else{
                                if( StringUtils.isEmpty(value.getOldKey()) ){
                                    map.put(key, value.getDefaultValue());
                                }
                            }
                        }
                    } else {
                        // When a definition with an oldKey has the current detail's key and the
                        // oldKey is not yet in the map, the value moves from the key to the
                        // oldKey. For example, with key "owner" and oldKey "ownerId", the value
                        // stored under "owner" ends up under "ownerId".
                        if(value.getOldKey()!=null && !value.getOldKey().equals("") && !map.containsKey(value.getOldKey()) &&
                                value.getKey().equalsIgnoreCase(linkFixField.getKey())){
                            map.put(value.getOldKey(), map.get(targetProperName));
                            map.remove(value.getKey());
                        }
                    }
                });
            }catch (DataRuleRunTimeException e){
                logger.error("err", e);
                throw e;
            }catch (Exception e){
                logger.error("err",e);
            }
            // The new content stored for the log is the option contents without their leading
            // comma, or the sent value when no option content was gathered.
            String newContent = null ;
            if(StringUtils.isEmpty(optionNewContent)){
                newContent = fixedValue ;
            }else{
                newContent = optionNewContent.substring(1);
            }
            LogThreadLocalVar.get().setFixNewContent(ruleDetail,newContent);
        }

        // The update is sent only when at least one key survived. The map, the record id, the
        // module name, the triggering record and the rule data are passed to runDataRuleUpdate
        // together.
        if (!map.isEmpty()) {
            ServiceUrlConfig serviceUrlConfig = new ServiceUrlConfig();
            serviceUrlConfig.setMethod(ApiMethod.runDataRuleUpdate.toString());
            serviceUrlConfig.setModule(targetModule.toString());
            LogThreadLocalVar.get().getValue().setUpdateFixNewContents(logMap);
            logger.info(ruleData.getRuleId()+"更新固定字段目标：" + targteId);
            logger.info(ruleData.getRuleId()+"最终的更新值为："+(map!=null ? JSON.toJSONString(map) :"null"));
            logger.info("**********************************************");
            try{
                logger.error(ruleData.getRuleId()+"请求更新接口runDataRuleUpdate");
                Object result = this.apiFactory.invokeApi(Object.class, serviceUrlConfig, map,
                        Long.valueOf(Long.parseLong(targteId)), targetModule.toString(), sourceObj,ruleData,employee);
                //接口返回错误信息拦截

                if(result!=null){
                    DataRuleResult dataRuleResult = (DataRuleResult)result;
                    if(!dataRuleResult.isStatus()){
                        throw new DataRuleRunTimeException(dataRuleResult.getErrorInfo());
                    }
                }
            } catch (DataRuleRunTimeException ruleRunTimeException){
                logger.error("err",ruleRunTimeException);
                logger.error(ruleRunTimeException.getMessage());
                throw new DataRuleRunTimeException(ruleRunTimeException.getInfo());
            } catch (Exception exception) {
                logger.error("err",exception);
                logger.error(exception.getMessage());
                throw new DataRuleRunTimeException(exception.getMessage());
            }finally {
                logger.error(ruleData.getRuleId()+"请求更新接口结束runDataRuleUpdate");
            }

        } else {
            logger.info("更新Map为空");
        }
        return runResult;

    }

    /**
     * 规则明细执行更新,通用表单
     *
     *  @param rule                规则信息
     *  @param details             规则明细信息
     *  @param relateDataDetail    关联数据
     *  @param sourceObj           源业务对象
     *  @param sourceFixMap        来源固定字段值
     *  @param formDataMap         源通用表单
     *  @param targetData          目标表单
     */
    private void runDataRuleDetail(DataRule rule, List<DataRuleDetail> details, FormDataDetail relateDataDetail,
            ModuleData sourceObj, Map<String, List<FormDataDetail>> sourceFixMap,
            Map<Long, List<FormDataDetail>> formDataMap, FormData targetData,SimpleEmployee employee) {

        // Nothing is written without target form data and its layout, because both the field map
        // and the component map are looked up from them.
        if (targetData == null || targetData.getFormLayout() == null) {
            return;
        }

        ModuleSource module = targetData.getModule();

        // fieldMap is keyed by field id and comes from the form. componentMap is keyed by field id
        // as a string and comes from the layout.
        Map<Long, FormField> fieldMap = this.freeFormAssistService.buildFreeFormService(module.toString()).getFieldMapByFormId(targetData.getForm().getId(),employee);

        Map<String, Component> componentMap = this.freeFormAssistService.buildFreeFormService(module.toString()).buildComponentMap(targetData.getFormLayout().getId(),employee);
        if (fieldMap == null || fieldMap.size() == 0) {
            try{
                logger.info(rule.getId()+"获取目标表单控件为空:"+targetData.getForm().getId());
            }catch (Exception e){
                logger.error("err",e);
            }
        }

        if ((componentMap == null || componentMap.size() == 0) && fieldMap != null && fieldMap.size() > 0) {
            try{
                logger.info(rule.getId()+"获取目标表单布局为空:"+targetData.getFormLayout().getId());
            }catch (Exception e){
                logger.error("err",e);
            }
        } else {
            logger.info(JSON.toJSONString(componentMap.keySet()));
        }
        List<DataRuleDetail> fieldRuleDetails = new ArrayList<>();
        Iterator<DataRuleDetail> it = details.iterator();
        List<Long> targetFieldIds = new ArrayList<>();
        // Only numeric target fields that have a component in the layout are kept. Fixed-field
        // names such as "owner" are handled by runFixedDataRuleDetail instead.
        while(it.hasNext()){
            DataRuleDetail ruleDetail = it.next();
            String targetFieldStr =ruleDetail.getTargetField();
            //Modify时,暂时直接跳过固定字段
            if (StringUtils.isNumeric(targetFieldStr) && componentMap.containsKey(targetFieldStr)) {
                fieldRuleDetails.add(ruleDetail);
                targetFieldIds.add(Long.parseLong(targetFieldStr));
            } else {
                logger.error(targetFieldStr+"目标字段不存在表单控件中");
            }
        }
        List<FormDataDetail> targetDataDetails = new ArrayList<>();
        // Loads the current values of the kept fields. If the module's service throws,
        // getByFormDataIdAndField is tried instead with the same ids.
        try{
            targetDataDetails = this.freeFormAssistService.buildFreeFormService(module.toString()).getFormDataByDataIdAndField(
                    targetData.getId(), targetFieldIds, true,employee);
        }catch (Exception e){
            logger.error(rule.getId()+"目标模块没有实现getFormDataByDataIdAndField接口，抛出异常，改为调用getByFormDataIdAndField");
            targetDataDetails = this.freeFormAssistService.buildFreeFormService(module.toString())
                    .getByFormDataIdAndField(
                    targetData.getId(), targetFieldIds,employee);
        }

        //赋值后的新数据明细
        List<FormDataDetail> newDataDetails = new ArrayList<>();

        for (DataRuleDetail ruleDetail : fieldRuleDetails) {

            // A component in the layout does not guarantee an entry in fieldMap, and targetField
            // is dereferenced further down.
            FormField targetField = fieldMap.get(Long.parseLong(ruleDetail.getTargetField()));
            List<FormDataDetail> sourceDetails = new ArrayList<>();

            if (ruleDetail.getType().equalsIgnoreCase("constant")) {
                logger.error(rule.getId()+"目标字段"+ruleDetail.getTargetField()+"为常量："+ruleDetail.getContent());
                String content = ruleDetail.getContent();
                // Constant content is parsed as a FormDataDetail. Here a parse failure is not
                // caught and ends the method.
                FormDataDetail detail = JSON.parseObject(content, new TypeReference<FormDataDetail>(){});
                if (detail != null)
                    sourceDetails.add(detail);
                else{
                    logger.error(rule.getId()+"常量字段" + ruleDetail.getSourceField()+"内容为空");
                }

            }
            if (ruleDetail.getType().equalsIgnoreCase("variable")) {

                // 处理变量
                if (StringUtils.isNumeric(ruleDetail.getSourceField())) {
                    logger.error(rule.getId()+"规则更新目标："+ruleDetail.getSourceField()+"-->"+ruleDetail.getTargetField());
                    List<FormDataDetail> sourceFormDetails = formDataMap.get(Long.parseLong(ruleDetail.getSourceField()));

                    sourceDetails = formDataDetailService.getFormDataDetailByFieldId(sourceFormDetails,
                            Long.parseLong(ruleDetail.getSourceField()),relateDataDetail.getDataIndex());

                } else {
                    sourceDetails = CreateRuleUtil.getDataFixDetail(sourceObj, sourceFixMap, ruleDetail,employee);
                }
                logger.error(rule.getId()+"更变表单控件的来源数据" + (sourceDetails!=null ? JSON.toJSONString(sourceDetails):"NULL"));
            }
            List<FormDataDetail> targetDetails = new ArrayList<>();
            try{
                // Current values of this target field. A failure is logged and leaves an empty
                // list, so the field is then written as a new detail.
                targetDetails = formDataDetailService.getFormDataDetailByFieldId(targetDataDetails,
                        targetField.getId(),null);
                logger.info(targetField  +"-->" + JSON.toJSONString(targetDetails));
            }catch (Exception e){
                logger.error("err",e);
                logger.error(ruleDetail.getSourceField() +"____" + ruleDetail.getTargetField());
            }

            //父表字段ID
            List<FormDataDetail> parentDetails = null;
            // Parent values are taken from the details already built in this call, so the detail
            // for a parent field must come before the details of its child fields in the rule.
            if (ruleDetail.getParentId() != null ) {
                logger.info(rule.getId()+"更新主表");
                parentDetails = formDataDetailService.getFormDataDetailByFieldId(newDataDetails,
                        Long.parseLong(ruleDetail.getParentId()),null);
            }

            // A sub-form field may produce several rows. A main-form field produces one detail,
            // which also replaces the old values in targetDataDetails, so a later detail on the
            // same field builds on this result.
            if (targetField.getSubForm() != null) {
                logger.info(rule.getId()+"更新明细表数据");
                newDataDetails.addAll(changeTargetSubFormFormData(ruleDetail, sourceDetails, targetDetails,
                        parentDetails, componentMap.get(ruleDetail.getTargetField()), targetField, targetData,employee));
            } else {
                FormDataDetail newDetail = changeTargetFormData(rule, ruleDetail, sourceDetails, targetDetails,
                        parentDetails, componentMap.get(ruleDetail.getTargetField()), targetField, targetData,employee);
                targetDataDetails.removeAll(targetDetails);
                targetDataDetails.add(newDetail);
                logger.info(rule.getId()+"更新主表数据");
                newDataDetails.add(newDetail);
            }

        }

        // The form data now carries only the changed details, and saveFieldData receives the
        // matching list of field ids.
        targetData.setDataDetails(newDataDetails);

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        // The source reference is a one-element JSON array holding module, id and name.
        // EntityType.valueOf needs the source module string to be a constant name.
        jsonObject.put("module", EntityType.valueOf(sourceObj.getDataModule()));
        jsonObject.put("id", sourceObj.getDataId()+"");
        jsonObject.put("name", sourceObj.getDataName());
        jsonArray.add(jsonObject);


        Long logId = null;
        // The id of the current execution log is reused when there is one, so the saved field data
        // can be tied to that log.
        if (LogThreadLocalVar.get().getValue().getDataRuleExecuteLog() != null) {
            logId = LogThreadLocalVar.get().getValue().getDataRuleExecuteLog().getId();
            logger.error(rule.getId()+"-->" + targetData.getId() +"-->"+ targetData.getName()+"更新规则生成日志ID"+logId);
        } else {
            logId = idGenerator.generate();
        }
        logger.info(rule.getId()+"执行表单更新接口，目标数据："+(newDataDetails != null ? JSON.toJSONString(newDataDetails) : "NULL"));
        logger.error(rule.getId()+"是否更新钻取："+sourceObj.isMustGetData());
        try{
            this.ruleModuleService.buildService(module.toString()).saveFieldData(targetData,
                    targetFieldIds, jsonArray.toJSONString(), logId, sourceObj.isMustGetData(),employee);
            logger.info(rule.getId()+"执行更新接口完毕");
        }catch (Exception e){
            logger.info(rule.getId()+"更新异常："+e.getClass().getName());
            logger.info(rule.getId()+"更新异常："+e.getMessage());
            logger.error("err",e);
            // Save failures are logged with their class and message and then rethrown to the
            // caller.
            throw e;
        }

    }


    /*
     * 更新目标明细数据
     */
    private List<FormDataDetail> changeTargetSubFormFormData(DataRuleDetail ruleDetail, List<FormDataDetail> sourceDetails,
            List<FormDataDetail> targetDetails, List<FormDataDetail> parentDetails, Component component, FormField targetField,
            FormData targetData,SimpleEmployee employee) {
        // Pairs source rows with existing target rows by position, applies the detail's operator
        // to each pair, and returns a clone of every row that ends up with content, options or
        // text. With no source rows it returns an empty list and leaves the target rows unchanged.
        List<FormDataDetail> newDetails = new ArrayList<>();
        int temp = 0;

        //来源数据对应的内容
        Map<Long, String> contentMap = new HashMap<>();
        Map<Long, String> oldContentMap = new HashMap<>();

        if(targetDetails==null || targetDetails.size()==0){
            logger.error("目标字段列表targetDetails为空！");
        }
        if(sourceDetails ==null || sourceDetails.size() ==0){
            logger.error("来源字段列表sourceDetails为空！");
            return newDetails ;
        }
        for (FormDataDetail sourceDetail : sourceDetails) {

            FormDataDetail targetDetail = null;
            // Positional pairing. With three source rows and two target rows, the third source row
            // gets a new target detail.
            if (targetDetails!=null && targetDetails.size()>temp) {
                targetDetail = targetDetails.get(temp);
            }
            temp++;

            String oldContent = "";
            if(targetDetail==null){
                targetDetail = new FormDataDetail();
                targetDetail.setCreateTime(new Date());
                targetDetail.setFormData(targetData);
                targetDetail.setFormField(new FormField(Long.parseLong(ruleDetail.getTargetField())));
                targetDetail.setOperator(employee);
                targetDetail.setTenantKey(employee.getTenantKey());
                targetDetail.setFormLayout(targetData.getFormLayout());
                // A new row takes the source row's index, or else the running counter. The counter
                // has already been incremented, so a third row without an index gets index 3.
                if(sourceDetail.getDataIndex()!= null){
                    targetDetail.setDataIndex(sourceDetail.getDataIndex());
                }else{
                    targetDetail.setDataIndex((long)temp);
                }
                if (null != targetField.getSubForm())
                    targetDetail.setSubForm(targetField.getSubForm());
            }else{
                if(sourceDetail.getDataIndex()!= null){
                    targetDetail.setDataIndex(sourceDetail.getDataIndex());
                }
                // The old content is the text content when present, or else the content followed
                // by the option contents joined by commas.
                oldContent=targetDetail.getContent()==null?"":targetDetail.getContent();
                FormDataText formDataText = targetDetail.getDataText();
                if(formDataText!=null){
                    oldContent = formDataText.getContent();
                }
                List<FormDataOption> optDetails = targetDetail.getDataOptions() ;
                if(optDetails!=null && optDetails.size()>0){
                    for(FormDataOption formDataOption : optDetails){
                        oldContent +=formDataOption.getContent()+",";
                    }
                    if(oldContent!=null && oldContent.length()>0){
                        oldContent = oldContent.substring(0,oldContent.length()-1);
                    }
                }
            }
            String content = "";
            // Money, number and monitor fields are calculated. Null target content counts as "0"
            // and empty source content as 0. For example, target "10", source "2.5" and operator
            // "-" give 7.5. Division by zero and unknown operators leave 0.
            if (targetField.getComponentKey().equalsIgnoreCase(ComponentType.Money.toString())
                    || targetField.getComponentKey().equalsIgnoreCase(ComponentType.NumberComponent.toString())
                    || targetField.getComponentKey().equalsIgnoreCase(ComponentType.Monitor.toString())) {

                if (targetDetail.getContent() == null) {
                    targetDetail.setContent("0");
                }
                Double newContent = 0D;
                Double sourceContent = StringUtils.isNotEmpty(sourceDetail.getContent())
                        ? Double.parseDouble(sourceDetail.getContent()) : 0D;
                switch (ruleDetail.getOperate()) {
                    case "+":
                        newContent = Double.parseDouble(targetDetail.getContent()) + sourceContent;
                        break;
                    case "-":
                        newContent = Double.parseDouble(targetDetail.getContent()) - sourceContent;
                        break;
                    case "*":
                        newContent = Double.parseDouble(targetDetail.getContent()) * sourceContent;
                        break;
                    case "/":
                        if (sourceContent != 0D) {
                            newContent = Double.parseDouble(targetDetail.getContent()) / sourceContent;
                        }
                        break;
                    case "=":
                        newContent = sourceContent;
                        break;
                }

                // Formats without grouping separators and with at most five fraction digits, so
                // 10/3 becomes "3.33333".
                DecimalFormat decimalFormat = new DecimalFormat("##########################.#####");
                content= decimalFormat.format(newContent);
                targetDetail.setContent(content);
            } else {
                // For other field types only "=" copies the source, including its text,
                // coordinates and options. Any other operator leaves the target row's values as
                // they were.
                switch (ruleDetail.getOperate()) {
                    case "=":
                        content =sourceDetail.getContent()==null?"":sourceDetail.getContent();
                        targetDetail.setContent(sourceDetail.getContent());

                        FormDataText formDataText = sourceDetail.getDataText();
                        targetDetail.setDataText(formDataText);
                        if(formDataText!=null){
                            content = formDataText.getContent();
                        }

                        List<FormDataOption> optDetails = sourceDetail.getDataOptions() ;
                        if(sourceDetail.getLongitude()!=null && sourceDetail.getLatitude() !=null){
                            targetDetail.setLongitude(sourceDetail.getLongitude());
                            targetDetail.setLatitude(sourceDetail.getLatitude());
                        }

                        // For variable details on radio, select, checkbox and image choice fields,
                        // the options are rebuilt against the component's option list. The parent
                        // value is the first option of the parent row that has the same data
                        // index.
                        if( ruleDetail.getType().equalsIgnoreCase("variable") && ( targetField.getComponentKey().equalsIgnoreCase(ComponentType.RadioBox.toString())
                                || targetField.getComponentKey().equalsIgnoreCase(ComponentType.Select.toString())
                                || targetField.getComponentKey().equalsIgnoreCase(ComponentType.CheckBox.toString())
                                || targetField.getComponentKey().equalsIgnoreCase(ComponentType.ImageCheckBox.toString())
                                || targetField.getComponentKey().equalsIgnoreCase(ComponentType.ImageRadioBox.toString()))){
                            String parent = null;
                            if (parentDetails != null && parentDetails.size() > 0) {
                                for (FormDataDetail parentDetail : parentDetails) {
                                    if (Objects.equals(parentDetail.getDataIndex(), targetDetail.getDataIndex())
                                            && parentDetail.getDataOptions() != null
                                            && parentDetail.getDataOptions().size() > 0 ) {
                                        parent = parentDetail.getDataOptions().get(0).getContent();
                                        break;
                                    }
                                }
                            }
                            optDetails = this.formDataOptionService.bulidFormDataOptions(optDetails,
                                    (List) (ComponentConfig.invokeMethod(component, "getOptions")), parent);
                        }
                        if(optDetails!=null && optDetails.size()>0){
                            for(FormDataOption formDataOption : optDetails){
                                content +=formDataOption.getContent()+",";
                            }
                            if(content!=null && content.length()>0){
                                content = content.substring(0,content.length()-1);
                            }
                        }
                        targetDetail.setDataOptions(optDetails);
                        break;
                }
                // A TextArea row with plain content but no text object gets a FormDataText holding
                // the computed content.
                if (targetField.getComponentKey().equalsIgnoreCase(ComponentType.TextArea.toString()) && StringUtils.isNotEmpty(targetDetail.getContent())
                        && targetDetail.getDataText() == null) {
                    FormDataText text = new FormDataText();
                    text.setContent(content);
                    targetDetail.setDataText(text);
                }
            }
            //来源数据对应的内容
            contentMap.put(sourceDetail.getId(),content);
            oldContentMap.put(sourceDetail.getId(),oldContent);
            targetDetail = targetDetail.clone();

            // Rows with no content, no options and no text are dropped.
            if (targetDetail.getContent() != null || targetDetail.getDataOptions() != null || targetDetail.getDataText() != null) {
                newDetails.add(targetDetail);
            }

        }
        logger.info("更新的明细新数据：");
        logger.info(newDetails != null ? JSON.toJSONString(newDetails) : "NULL");
        return newDetails;

    }

    /*
     * 更新目标表单字段
     */
    private FormDataDetail changeTargetFormData(DataRule rule, DataRuleDetail ruleDetail, List<FormDataDetail> sourceDetails,
            List<FormDataDetail> targetDetails, List<FormDataDetail> parentDetails, Component component, FormField targetField,
            FormData targetData, SimpleEmployee employee) {

        // Produces the new value of one main-form field. It starts from a clone of the first
        // existing value, or from a new detail, applies the operator with the chosen source
        // detail, and returns a clone. optionOldContent and optionNewContent gather before and
        // after text for the log.
        FormDataDetail targetDetail = null;
        String optionNewContent = "" ,optionOldContent ="";
        // 得出目标字段数据明细
        if (targetDetails != null && targetDetails.size() != 0) {
            targetDetail = targetDetails.get(0).clone();
        } else {
            // 说明该字段在目标表单之前没有值，需要新增
            targetDetail = new FormDataDetail();
            targetDetail.setCreateTime(new Date());
            targetDetail.setFormData(targetData);
            targetDetail.setFormField(new FormField(Long.parseLong(ruleDetail.getTargetField())));
            targetDetail.setOperator(employee);
            targetDetail.setTenantKey(employee.getTenantKey());
            targetDetail.setFormLayout(targetData.getFormLayout());
        }

        // With no source values the source is an empty detail. A component without a sub-form id
        // that has several source values gets them merged, and otherwise the first value is used.
        // The component is cast to EditableComponent whenever source values exist.
        FormDataDetail sourceDetail = new FormDataDetail();
        if (sourceDetails != null  && sourceDetails.size() > 0) {
            EditableComponent editableComponent = (EditableComponent) (Object) component;
            if(StringUtils.isEmpty(editableComponent.getSubFormId())
                    && sourceDetails != null && sourceDetails.size() > 1){
                sourceDetail = DataRuleUtil.getMergeDetails(ruleDetail,sourceDetails);
            }else{
                sourceDetail = sourceDetails != null ? sourceDetails.get(0) : null ;
            }
        }

        // Numeric arithmetic follows the sub-form version. Here, though, "=" with an empty source
        // gives null, which clears the field instead of writing 0.
        if (targetField.getComponentKey().equalsIgnoreCase(ComponentType.Money.toString())
                || targetField.getComponentKey().equalsIgnoreCase(ComponentType.NumberComponent.toString())
                || targetField.getComponentKey().equalsIgnoreCase(ComponentType.Monitor.toString())) {

            if (targetDetail.getContent() == null) {
                targetDetail.setContent("0");
            }
            Double newContent = 0D;
            Double sourceContent = StringUtils.isNotEmpty(sourceDetail.getContent())
                    ? Double.parseDouble(sourceDetail.getContent()) : 0D;
                //取出以前的值作为日志记录记录自增长
                optionOldContent = " " + targetDetail.getContent();
            switch (ruleDetail.getOperate()) {
                case "+":
                    newContent = Double.parseDouble(targetDetail.getContent()) + sourceContent;
                    break;
                case "-":
                    newContent = Double.parseDouble(targetDetail.getContent()) - sourceContent;
                    break;
                case "*":
                    newContent = Double.parseDouble(targetDetail.getContent()) * sourceContent;
                    break;
                case "/":
                    if (sourceContent != 0D) {
                        newContent = Double.parseDouble(targetDetail.getContent()) / sourceContent;
                    }
                    break;
                case "=":
                    if(StringUtils.isNotEmpty(sourceDetail.getContent())){
                        newContent = sourceContent;
                    }else{
                        newContent = null;
                    }
                    break;
            }
            DecimalFormat decimalFormat = new DecimalFormat("##########################.#####");
            targetDetail.setContent(newContent != null ?decimalFormat.format(newContent) : null);
        } else {
            switch (ruleDetail.getOperate()) {
                case "=":
                    //取出以前的值作为日志记录记录
                    if(targetDetail.getRichContent()!=null){
                        optionOldContent = " " + targetDetail.getRichContent();
                    }else if(targetDetail.getContent() !=null){
                        optionOldContent = " " + targetDetail.getContent();
                    }

                    // A TextArea source whose plain content is empty uses its text object's
                    // content, so that plain-text targets still receive the value.
                    if(sourceDetail.getFormField()!= null){
                        FormField sourceField = sourceDetail.getFormField();
                        if(sourceField.getComponentKey() != null
                                && sourceField.getComponentKey().equalsIgnoreCase(ComponentType.TextArea.toString())
                                && StringUtils.isEmpty(sourceDetail.getContent())
                                && sourceDetail.getDataText() != null){
                            sourceDetail.setContent(sourceDetail.getDataText().getContent());
                        }
                    }
                    targetDetail.setContent(sourceDetail.getContent());
                    targetDetail.setLongitude(sourceDetail.getLongitude());
                    targetDetail.setLatitude(sourceDetail.getLatitude());
                    FormDataText formDataText = sourceDetail.getDataText();
                    targetDetail.setDataText(formDataText);

                    List<FormDataOption> optDetails = sourceDetail.getDataOptions() ;

                    // The select-type branch rebuilds the options against the component, using as
                    // parent the first option of the first parent detail. It also appends the
                    // target's current option contents to the old log text.
                    if( ruleDetail.getType().equalsIgnoreCase("variable") && (targetField.getComponentKey().equalsIgnoreCase(ComponentType.RadioBox.toString())
                            || targetField.getComponentKey().equalsIgnoreCase(ComponentType.Select.toString())
                            || targetField.getComponentKey().equalsIgnoreCase(ComponentType.CheckBox.toString())
                            || targetField.getComponentKey().equalsIgnoreCase(ComponentType.ImageCheckBox.toString())
                            || targetField.getComponentKey().equalsIgnoreCase(ComponentType.ImageRadioBox.toString()))){
                        String parent = null;
                        if (parentDetails != null && parentDetails.size() > 0) {
                            FormDataDetail parentDetail = parentDetails.get(0);
                            if(parentDetail.getDataOptions() != null
                                    && parentDetail.getDataOptions().size() > 0){
                                parent = parentDetail.getDataOptions().get(0).getContent();
                            }
                        }
                        optDetails = this.formDataOptionService.bulidFormDataOptions(optDetails,
                                (List) (ComponentConfig.invokeMethod(component, "getOptions")), parent);

                        //获取原来的日志值作为替换新的日志值
                        if(targetDetail.getDataOptions()!=null){
                            for(FormDataOption targetOption : targetDetail.getDataOptions()){
                                if(targetOption != null){
                                    optionOldContent = optionOldContent+ "," + targetOption.getContent();
                                }
                            }
                        }
                    }

                    //拿更新前的日志值拼接
                    if(optionOldContent.length()==0 && targetDetail.getDataOptions()!=null
                            && targetDetail.getDataOptions().size()>0){
                        for(FormDataOption optDetail : targetDetail.getDataOptions()){
                            optionOldContent = optionOldContent + "," + optDetail.getContent();
                        }
                    }

                    targetDetail.setDataOptions(optDetails);
                    if(optionNewContent.length()==0 && optDetails!=null && optDetails.size()>0){
                        for(FormDataOption optDetail : optDetails){
                            optionNewContent = optionNewContent +"," + optDetail.getContent();
                        }
                    }
                    break;
            }

            //日志记录富文本
            if (targetField.getComponentKey().equalsIgnoreCase(ComponentType.TextArea.toString())) {
                logger.info("文本框兼容多行文本框");
                if(StringUtils.isNotEmpty(targetDetail.getContent()) && targetDetail.getDataText() == null) {
                    FormDataText text = new FormDataText();
                    text.setContent(targetDetail.getContent());
                    targetDetail.setDataText(text);
                    logger.info("更新富文本："+targetField.getTitle() +"为："+targetDetail.getContent());
                }
            }
        }
        // Any rich content of the new text is added to the new log text. Strings gathered with a
        // leading separator lose their first character, and when no option text exists the new log
        // text is the plain content.
        if(targetDetail.getDataText()!=null && targetDetail.getDataText().getRichContent()!=null){
            optionNewContent = optionNewContent +" "+ targetDetail.getDataText().getRichContent() ;
        }
        if(optionNewContent!=""){
            optionNewContent = optionNewContent.substring(1);
        }else{
            optionNewContent = targetDetail.getContent();
        }
        if(optionOldContent!=null && optionOldContent!=""){
            optionOldContent = optionOldContent.substring(1);
        }

        return targetDetail.clone();
    }


    /**
     * Finds the first option id that the rule details give for one target field name. It reads, in
     * order: the first dataOptions entry of a constant's JSON, the first option of a numeric
     * source field's row, or the first option recorded for that name in sourceMap. It returns null
     * when no detail yields an id.
     */
    private String getTypeDataOption(List<DataRuleDetail> details, FormDataDetail dataDetail,
            List<FormDataDetail> formDataDetailList, LinkedHashMap<String, List<FormDataDetail>> sourceMap, String type) {
        for (DataRuleDetail detail : details) {
            if (detail.getTargetField().equalsIgnoreCase(type)) {
                if (detail.getType().equals("constant")) {
                    String content = detail.getContent();

                    // A constant stored as the literal string "null" is skipped, as is a constant
                    // whose JSON has no dataOptions. For example,
                    // {"dataOptions":[{"optionId":"8"}]} yields "8".
                    if(content.equals("null")){
                        continue;
                    }
                    Object dataOptions = JSON.parseObject(content).get("dataOptions");
                    if (dataOptions == null) {
                        continue;
                    }
                    JSONArray dataOptions1 = JSON.parseArray(JSON.parseObject(content).get("dataOptions").toString());

                    if (dataOptions1 != null && dataOptions1.size() > 0) {
                        Object optionId1 = JSON.parseObject(dataOptions1.get(0).toString()).get("optionId");
                        return optionId1.toString();
                    }
                } else if (StringUtils.isNumeric(detail.getSourceField())) {
                    List<FormDataDetail> formDataDetailByFieldId = this.formDataDetailService.getFormDataDetailByFieldId(
                            formDataDetailList,
                            Long.parseLong(detail.getSourceField()), dataDetail.getDataIndex());

                    if (formDataDetailByFieldId != null && formDataDetailByFieldId.size() > 0) {
                        FormDataDetail formDataDetail = formDataDetailByFieldId.get(0);
                        if (formDataDetail.getDataOptions().size() > 0) {
                            return formDataDetail.getDataOptions().get(0).getOptionId().toString();
                        }
                    }
                } else {
                    List<FormDataDetail> slist = sourceMap.get(type);
                    if (slist != null && slist.size() > 0 && slist.get(0) != null) {
                        return slist.get(0).getDataOptions().get(0).getOptionId()+"";

                    }
                }
            }
        }

        return null;
    }

    /**
     * Reads the target id and module that an earlier rule in the flow left in the thread's flow
     * map and wraps them as a single option. The map must hold "targetId", because its value's
     * toString() is parsed as a long.
     */
    private List<FormDataDetail> getSubFormFormDataDetail(DataRule rule){
        logger.error(rule.getId()+"构建联动规则关联数据");
        Map<String, Object> flowUpdateLocalMap = LogThreadLocalVar.get().getFlowLocalMap(); //找到上一个更新到的流程对象ID
        Long targetId = Long.parseLong(flowUpdateLocalMap.get("targetId").toString());
        ModuleSource targetModule = (ModuleSource) flowUpdateLocalMap.get("targetModule") ;

        List<FormDataDetail> formDataDetails = new ArrayList<>();
        FormDataDetail formDataDetail = new FormDataDetail();
        List<FormDataOption> formDataOptions = new ArrayList<>();
        FormDataOption formDataOption = new FormDataOption();
        formDataOption.setOptionId(targetId+"");
        formDataOption.setType(targetModule);
        formDataOptions.add(formDataOption);
        formDataDetail.setDataOptions(formDataOptions);
        formDataDetails.add(formDataDetail);
        if(formDataDetails!=null){
            logger.error(rule.getId()+"联动规则关联数据："+JSON.toJSONString(formDataDetails));
        }else{
            logger.error(rule.getId()+"联动规则关联数据为空");
        }


        return formDataDetails ;
    }

    /**
     * Wraps the linkage rule's target record as a single option. Targets in formdatareport and
     * biaoge are typed as form.
     */
    private List<FormDataDetail> getFormDataDetail(DataRule rule) {

        LinkageRuleDetail linkageRuleDetail = rule.getLinkageRule().getLinkageRuleDetail();

        List<FormDataDetail> formDataDetails = new ArrayList<>();
        FormDataDetail formDataDetail = new FormDataDetail();
        List<FormDataOption> formDataOptions = new ArrayList<>();
        FormDataOption formDataOption = new FormDataOption();
        formDataOption.setOptionId(linkageRuleDetail.getTargetId()+"");
        if(linkageRuleDetail.getTargetModule().equals(ModuleSource.formdatareport) || linkageRuleDetail.getTargetModule().equals(ModuleSource.biaoge)){
            formDataOption.setType(ModuleSource.form);
        }else{
            formDataOption.setType(linkageRuleDetail.getTargetModule());
        }
        formDataOptions.add(formDataOption);
        formDataDetail.setDataOptions(formDataOptions);
        formDataDetails.add(formDataDetail);


        return formDataDetails;
    }

    /**
     * 获取公式表达式的公式
     *
     * @param rule 规则
     */
    private List<FormDataDetail> getCndDataOption(DataRule rule, ModuleData moduleData, Long sourceId, Long formDataId,
            FormData formData, SimpleEmployee employee) {

        // Resolves the one target record that the rule's formula selects. It returns null, after
        // saving an error log for most failures, when the formula cannot be loaded, the search
        // throws a RuntimeException, or the search matches zero records or more than one.
        ExpressFormula expressFormula = null ;

        try{
            WeaverSentinelContext.setDowngradeType(false);
            expressFormula = remoteExcelformulaService.queryById(rule.getExpressId(), employee.getTenantKey());
        }catch (RpcException ex){
            if (WeaverDubboSentinelUtil.isRpcNoProviderException(ex)) {
                logger.error("函数服务不可用");
            } else {
                logger.error(ex.getMessage(), ex);
                remoteDataRuleConfigDataService.saveErrorLog(ex, moduleData, rule, employee);
            }
        }catch (Exception e) {
            logger.error(e.getMessage(), e);
        }

        if (expressFormula == null) {
            return null;
        }
        logger.error("来源表单数据ID："+formDataId);
        logger.error(rule.getSourceModule().toString());
        logger.error("规则条件检索目标："+rule.getTargetId());
        logger.error(JSON.toJSONString(expressFormula));
        List<FormData> formDataList = new ArrayList<>();
        try {

            // Runs the formula over the rule's target form in the target module, using the source
            // form data and source module as input.
            if (StringUtils.isNotEmpty(moduleData.getDataModule()) && moduleData.getDataModule().equalsIgnoreCase("biaoge")) {
                // 获取Excel表单条件检索数据
                formDataList = this.excelformulaExcuteService.excuteByUpdateDataId(expressFormula.getId(), rule.getTargetId(),
                        rule.getTargetModule(), employee, formData ,  rule.getSourceModule());

            } else {
                formDataList = this.excelformulaExcuteService.excuteByUpdateDataId(expressFormula.getId(),
                        rule.getTargetId(), rule.getTargetModule(), employee,  formData ,  rule.getSourceModule());

            }
        } catch (RuntimeException e) {
            logger.error("err",e);
            remoteDataRuleConfigDataService.saveErrorLog(new DataRuleRunTimeException(e.getMessage())
                    , moduleData, rule, employee);
            return null;
        }  catch (Exception e) {
            logger.error("err",e);
        }


        // Exactly one match is required. For example, a search that returns two records saves the
        // "no unique data" error and yields null.
        if (formDataList == null || formDataList.size() == 0) {
            logger.error("目标表未找到数据，更新规则无法执行");
            i18n.getLanType();
            String lanstr = "目标表未找到数据，更新规则无法执行";
            this.remoteDataRuleConfigDataService.saveErrorLog(new DataRuleRunTimeException(lanstr)
                    , moduleData, rule, employee);
            return null ;
        } else if (formDataList.size() > 1) {
            i18n.getLanType();
            String lanstr = "目标表未找到唯一数据，更新规则无法执行";
            this.remoteDataRuleConfigDataService.saveErrorLog(new DataRuleRunTimeException(lanstr)
                    , moduleData, rule, employee);
            return null ;
        }
        logger.error("条件更新检索结果："+JSON.toJSONString(formDataList));
        FormData resultformData = formDataList.get(0);
        List<FormDataDetail> formDataDetails = new ArrayList<>();
        FormDataOption formDataOption = new FormDataOption();
        // A biaoge target is typed as form and any other target as workflow. A result without an
        // id leaves the option empty, although it is still returned inside one detail.
        if(resultformData!=null && resultformData.getId()!=null){
            if (rule.getTargetModule() == ModuleSource.biaoge) {
                formDataOption.setOptionId(resultformData.getId()+"");
                formDataOption.setType(ModuleSource.form);
                formDataOption.setContent(resultformData.getName());
            }else{
                formDataOption.setOptionId(resultformData.getId()+"");
                formDataOption.setType(ModuleSource.workflow);
                formDataOption.setContent(resultformData.getName());
            }
        }


        FormDataDetail formDataDetail = new FormDataDetail();
        formDataDetail.setDataOptions(Arrays.asList(formDataOption));
        formDataDetails.add(formDataDetail);



        return formDataDetails;
    }

    /**
     * 获取目标分页数据
     *
     * @param paramMap 参数
     */
    public List<FormData> searchByExcelCnd(Map<String, Object> paramMap, ModuleSource module, SimpleEmployee employee) {
        // paramMap must hold "param" and "filterFormDatas". They are passed, with an empty page
        // and the employee, to getStatFormDatas of the module's extension service, which is called
        // in the group "datarule_extend_" plus the module name. The result is cast to a list of
        // FormData, and a null result gives an empty list.
        Map<String, Object> param = (Map<String, Object>) paramMap.get("param");
        List<FilterFormData> filterFormDatas = (List<FilterFormData>) paramMap.get("filterFormDatas");

        List<FormData> datas = new ArrayList<>();
        new FormDataOption();

        // 分页条件
        Page<FormData> pageDatas = new Page<>();
        Object[] params = new Object[]{
                  param, filterFormDatas, pageDatas, employee};
        Object result = this.apiFactory.invokeCommonDubbo("com.zalmevel.teams.datarule.core.remote.DataRuleExtendService",
                module.toString(), "getStatFormDatas", "datarule_extend_" + module, params);
        logger.error("统计结果："+(result!=null ? JSON.toJSONString(result):"NULL"));
        if (result != null) {
            datas = (List<FormData>) result ;
        }

        return datas;
    }


}
