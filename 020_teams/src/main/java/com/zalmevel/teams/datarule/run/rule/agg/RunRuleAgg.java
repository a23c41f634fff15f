/*
 * Recomputes a target form field from a multi-table aggregate formula whenever related source data
 * changes, and can defer that work to a stored scheduled job. run gathers related record ids from
 * the source form data details and from a cached detail list, drops duplicates, and calls runRule
 * once for each target id. runQuartzRule is the scheduled entry point into the same runRule.
 * runRule loads the aggregate rule and the target form data. It then either records a scheduled
 * job (five or more source tables when isQuartz is false), or builds filter conditions for each
 * field term, calls the module's statistics API, evaluates the assembled arithmetic expression
 * with a JavaScript script engine, and saves the formatted result into the target field.
 * Per-execution state travels through LogThreadLocalVar: the sync flag, source and target module
 * data, the source string and the log id.
 */
package com.zalmevel.teams.datarule.run.rule.agg;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.FreeFormAssistService;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.detail.FormDataDetailService;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.metadata.Form;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.common.form.stat.FilterFormData;
import com.zalmevel.common.form.stat.domain.search.FilterFormDataIds;
import com.zalmevel.context.WeaverSentinelContext;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.cache.MemcacheClient;
import com.zalmevel.teams.core.entity.IdGenerator;
import com.zalmevel.teams.datarule.core.config.api.ApiConfig;
import com.zalmevel.teams.datarule.core.config.api.ApiFactory;
import com.zalmevel.teams.datarule.core.config.api.ApiMethod;
import com.zalmevel.teams.datarule.core.config.api.ServiceUrlConfig;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.AggregateRule;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.FormulaDetail;
import com.zalmevel.teams.datarule.core.entity.SourceObject;
import com.zalmevel.teams.datarule.core.entity.trigger.DataRuleQuartz;
import com.zalmevel.teams.datarule.core.exception.DataRuleRunTimeException;
import com.zalmevel.teams.datarule.core.log.DataRuleExecuteLog;
import com.zalmevel.teams.datarule.core.log.LogAnnotation;
import com.zalmevel.teams.datarule.core.log.LogThreadLocalVar;
import com.zalmevel.teams.datarule.core.param.DataRuleResult;
import com.zalmevel.teams.datarule.core.remote.RemoteDataRuleConfigDataService;
import com.zalmevel.teams.datarule.run.RunResult;
import com.zalmevel.teams.datarule.run.RunRuleService;
import com.zalmevel.teams.datarule.utils.DataRuleAggPramUtil;
import com.zalmevel.teams.datarule.utils.DataRuleUtil;
import com.zalmevel.teams.datarule.utils.StringUtils;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.utils.WeaverDubboSentinelUtil;
import com.zalmevel.workflow.list.api.rest.publicapi.WflSearchConditionRest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.annotation.Resource;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.apache.dubbo.rpc.RpcException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered as the "aggregate" RunRuleService bean, so rules of the aggregate kind are dispatched
 * here; run expects the rule it receives to be an AggregateRule.
 */
@AopClass
@Service("aggregate")
public class RunRuleAgg implements RunRuleService {

    protected final Logger logger = LoggerFactory
            .getLogger(RunRuleAgg.class);

    /**
     * Whole-string match limited to whitespace, digits, '.', 'e'/'E', the operators + - * / % and
     * parentheses. For example "3.5e2*(2-1)" passes, while "Math.max(1,2)" fails on its letters
     * and comma.
     */
    private static final Pattern ARITHMETIC_PART = Pattern.compile("[\\s0-9.eE+\\-*/%()]*");

    @RpcReference
    RemoteDataRuleConfigDataService remoteDataRuleConfigDataService;

    @Autowired
    FreeFormAssistService freeFormAssistService;

    /**
     * Holds lists of form data details under keys of the form "rule_dataDetail_" + id + "_" +
     * employeeId; run reads one such key and deletes another.
     */
    @Resource
    private MemcacheClient<List<FormDataDetail>> memcacheClient;

    @Autowired
    private FormDataDetailService formDataDetailService;

    @Autowired
    private ApiFactory apiFactory;

    /**
     * Used only when the thread has no execute log yet, to give the new log an id.
     */
    @Autowired
    protected IdGenerator<Long> idGenerator;

    /**
     * Remote workflow-group service; transCndString uses it to convert old-style conditions when
     * the source module is workflow.
     */
    @RpcReference(group = "workflow")
    private WflSearchConditionRest wflSearchConditionRest;

    /**
     * Any RpcException from the lookup leaves dataRule null; only the no-provider case is logged.
     * Execution then continues into the overload below with whatever was loaded.
     */
    public void runQuartzRule(Long ruleId, ModuleData sourceModule, Long targetId, String sourceStr, SimpleEmployee employee, Boolean isQuartz) {
        DataRule dataRule = null;
        try {
            dataRule = remoteDataRuleConfigDataService.getDataRule(ruleId);
        } catch (RpcException ex) {
            if (WeaverDubboSentinelUtil.isRpcNoProviderException(ex)) {
                logger.info("规则配置服务不可用，规则ID：" + ruleId);
            }
        }
        runQuartzRule(dataRule, sourceModule, targetId, sourceStr, employee, isQuartz);
    }

    /**
     * Clears the employee's authorities and resets the sync flag before running. sourceStr is only
     * tested for emptiness and is never passed on; sourceModule becomes runRule's sourceLogObj.
     * isQuartz is forwarded unchanged, so a false value can still defer a large rule.
     */
    public void runQuartzRule(DataRule dataRule, ModuleData sourceModule, Long targetId, String sourceStr, SimpleEmployee employee, Boolean isQuartz) {
        employee.setAuthorities(null);
        LogThreadLocalVar.get().getValue().setAggSyn(false);

        if (StringUtils.isNotEmpty(sourceStr)) {
            runRule(dataRule, targetId, employee, isQuartz, sourceModule);
        } else {
            logger.info("****************定时器没有来源模块信息****************");
        }
    }

    @Override
    @LogAnnotation
    public RunResult run(DataRule rule, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, ApiConfig sourceApiConfig, ApiConfig targetApiConfig, SimpleEmployee employee) {
        // Fans one source change out to every related target record: each distinct related option
        // id found in the merged and cached details gets its own runRule call. A success result is
        // returned whenever no exception escapes.
        RunResult runResult = new RunResult();
        employee.setAuthorities(null);
        // The cast requires the caller to pass an AggregateRule; any other DataRule subtype fails
        // here with ClassCastException.
        AggregateRule aggRule = (AggregateRule) rule;
        aggRule.setTargetId(rule.getTargetId());
        aggRule.setTargetModule(rule.getTargetModule());
        aggRule.setTargetName(rule.getTargetName());
        
        // Stays 0 when there is no source data, so the cache lookup below then uses the key
        // "rule_dataDetail_0_<employeeId>".
        Long formDataId = 0L;
        if (sourceFormDataList != null && sourceFormDataList.size() > 0) {
            formDataId = sourceFormDataList.get(0).getFormData().getId();
        }
        List<FormDataDetail> dataDetails = DataRuleUtil.mergeFormDataDetails(sourceFormDataList);
        List<FormDataDetail> relateDataDetails = new ArrayList<>();

        //查询缓存中是否有已实时获取的控件数据,用于获取多表控件值
        List<FormDataDetail> oldDataDetails = memcacheClient.get("rule_dataDetail_" + formDataId+"_"+employee.getId());
        logger.info( "缓存获取完毕"+ (oldDataDetails!=null ?JSON.toJSONString(oldDataDetails) : "多表缓存关联数据为空，不进行特殊处理"));
        /*多表控件是个多值控件，可能可以选很多次，所以typeId相同的就取最后一个节点*/
        if (aggRule.getSourceObjects() != null && aggRule.getSourceObjects().size() > 0) {
            // For each source object, details of its relate field are collected from the live
            // details and then from the cached ones. Both results go into one list, which is
            // de-duplicated below.
            for (SourceObject obj : aggRule.getSourceObjects()) {
                // 取多表模块控件value
                List<FormDataDetail> findRelateDataDetails = null;
                try {
                    //上游服务降级：查询多表控件数据
                    WeaverSentinelContext.setDowngradeType(false);
                    findRelateDataDetails = formDataDetailService.getFormDataDetailByFieldId(dataDetails, obj.getRelateId(), null);
                } catch (RpcException ex) {
                    if (WeaverDubboSentinelUtil.isRpcNoProviderException(ex)) {
                        logger.error("FormDataDetailService服务不可用！");
                        findRelateDataDetails = new ArrayList<>();
                    }
                }
                relateDataDetails.addAll(findRelateDataDetails);

                if (oldDataDetails != null) {
                    List<FormDataDetail> findOldDataDetails = null;
                    try {
                        //上游服务降级：查询缓存中特殊处理多表控件数据
                        WeaverSentinelContext.setDowngradeType(false);
                        findOldDataDetails = formDataDetailService.getFormDataDetailByFieldId(oldDataDetails, obj.getRelateId(), null);
                    } catch (RpcException e) {
                        if (WeaverDubboSentinelUtil.isRpcNoProviderException(e)) {
                            logger.error("FormDataDetailService服务不可用！");
                            findOldDataDetails = new ArrayList<>();
                        }
                    }
                    relateDataDetails.addAll(findOldDataDetails);
                }
            }
        }

        // The delete key uses moduleData's data id, while the read above used the first source
        // form data id. Entries under the read key stay cached unless both ids are equal.
        memcacheClient.delete("rule_dataDetail_" + moduleData.getDataId()+"_"+employee.getId());

        // De-duplicates by the option id of each detail's last option and keeps the first detail
        // seen for each id. Details that are null or have no options are removed first. Example:
        // last option ids 7, 9, 7 keep the first 7 and the 9, so runRule runs twice.
        if (relateDataDetails.size() > 0) {
            Iterator<FormDataDetail> it = relateDataDetails.iterator();
            Map<Long, FormDataDetail> map = new HashMap<>();
            while (it.hasNext()) {
                FormDataDetail dataDetail = it.next();
                if ((dataDetail == null) || (dataDetail.getDataOptions() == null) || dataDetail.getDataOptions().size() == 0) {
                    it.remove();
                } else {
                    String optionId = dataDetail.getDataOptions().get(dataDetail.getDataOptions().size() - 1).getOptionId();
                    Long key = optionId != null ? Long.valueOf(Long.parseLong(optionId)) : null;
                    if (map.containsKey(key)) {
                        it.remove();
                    } else {
                        map.put(key, dataDetail);
                    }
                }
            }
            // Each surviving detail still has at least one option, so taking its last one is in
            // range. isQuartz is passed as false so that rules with five or more source tables
            // take the deferral path.
            for (FormDataDetail dataDetail : relateDataDetails) {
                FormDataOption option = dataDetail.getDataOptions().get(dataDetail.getDataOptions().size() - 1);
                if (option != null) {
                    logger.info(rule.getId() + "目标数据：" + (option !=null ? option.getOptionId():"NULL"));
                    runRule(aggRule, Long.parseLong(option.getOptionId()), employee, false, moduleData);
                }
            }
        }else {
            logger.info(rule.getId() + "关联数据为空");
            // Turns off the normal log save for this execution before writing a dedicated error
            // log remotely. A no-provider failure of that remote write is logged; the run still
            // reports success.
            LogThreadLocalVar.get().getValue().setSaveLog(false);
            try {
                // 上游服务降级：记录日志
                WeaverSentinelContext.setDowngradeType(false);
                remoteDataRuleConfigDataService.saveErrorLog(new DataRuleRunTimeException("多表统计规则关联数据值不能为空"), moduleData,
                        rule, employee);
            } catch (RpcException e) {
                if (WeaverDubboSentinelUtil.isRpcNoProviderException(e)) {
                    logger.info("规则服务不可用，保存错误日志记录失败：" + "多表统计规则关联数据值不能为空");
                }
            }
        }

        // Success and code 0 are set even when no target was found or every runRule returned
        // early.
        runResult.setSuccess(true);
        runResult.setCode(0);
        return runResult;
    }

    /**
     * Computes and saves the aggregate value for one target record, or defers to a scheduled job
     * record. The aggregate rule is reloaded remotely by id; dataRule itself supplies only the
     * target module, target id and rule id. sourceLogObj may be null on scheduled runs, where the
     * source is taken from the stored job instead.
     */
    public void runRule(DataRule dataRule, Long targetId, SimpleEmployee employee, Boolean isQuartz, ModuleData sourceLogObj) {
        LogThreadLocalVar.get().getValue().setDataRule(dataRule);
        AggregateRule aggRule = remoteDataRuleConfigDataService.getAggregateRule(dataRule.getId(), employee);

        FormData targetData = null;

        //目标ID有可能需要换取最新的表单数据ID
        Long formDataId = targetId;
        // When the target module's API config asks for form data and the module is not biaoge,
        // targetId is exchanged through that module's getFormDataId API. The exchanged id is used
        // only to load the form data; targetId itself is still used in filters, the job record and
        // the log data.
        ApiConfig apiConfig = remoteDataRuleConfigDataService.findApiConfig(dataRule.getTargetModule().toString());
        if (apiConfig.isGetFormdata() && dataRule.getTargetModule() != ModuleSource.biaoge) {
            ServiceUrlConfig formServiceUrlConfig = new ServiceUrlConfig();
            formServiceUrlConfig.setMethod(ApiMethod.getFormDataId.toString());
            formServiceUrlConfig.setModule(dataRule.getTargetModule().toString());
            formDataId = apiFactory.invokeApi(Long.class, formServiceUrlConfig, targetId, dataRule.getTargetId(), employee);
        }
        logger.info(dataRule.getId() + "数据ID：" + formDataId);

        targetData = freeFormAssistService.buildFreeFormService(
                dataRule.getTargetModule().toString()).getFormdataAndLayoutById(formDataId, employee);
        // A missing target ends the run quietly: nothing is computed, saved or scheduled.
        if (targetData == null) {
            logger.info(dataRule.getId() + "目标数据为空");
            return;
        }
        logger.info(dataRule.getId() + "目标数据有值");
        // Looks up the existing job for this rule and target; its source JSON array is the
        // starting list for the deferral branch below.
        DataRuleQuartz dataRuleQuartz = remoteDataRuleConfigDataService.getQuartzByRuleId(dataRule.getId(), targetId);
        JSONArray sourceArray = new JSONArray();
        if (dataRuleQuartz != null && StringUtils.isNotEmpty(dataRuleQuartz.getSource())) {
            sourceArray = JSON.parseArray(dataRuleQuartz.getSource());
        }

        //isQuartz 为 false 时，多表达到五张及以上走定时器
        if (isQuartz != null && !isQuartz) {
            List<SourceObject> sourceObjects = aggRule.getSourceObjects();
            if (sourceObjects != null && sourceObjects.size() >= 5) {
                // The flag is set false and then true around the log call, so on leaving this
                // branch it stays true.
                LogThreadLocalVar.get().getValue().setAggSyn(false);
                try {
                    logger.info(dataRule.getId() + "大于五张表，放入定时器");
                }catch (Exception e){
                    logger.error("err",e);
                }
                LogThreadLocalVar.get().getValue().setAggSyn(true);



                // This branch reads sourceLogObj without a null check, so non-scheduled callers
                // must supply it.
                String modouleSource = sourceLogObj.getDataModule();
                String dataId = sourceLogObj.getDataId() + "";
                String dataName = sourceLogObj.getDataName();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("module", modouleSource);
                jsonObject.put("id", dataId);
                jsonObject.put("name", dataName);
                // At most 50 source entries are recorded. With 50 already stored, the new source
                // is not added, but the job is still updated.
                if (sourceArray.size() < 50) {
                    sourceArray.add(jsonObject);
                }
                // Creates the job when none exists for the rule and target, otherwise rewrites it.
                // The job type comes from the number of source tables, and the source list is
                // stored as JSON text.
                if (dataRuleQuartz == null) {
                    remoteDataRuleConfigDataService.createDataRuleQuartz(
                            new DataRuleQuartz(employee, dataRule.getId(), targetId,
                                    DataRuleQuartz.getType(sourceObjects.size()), sourceArray.toJSONString()));
                    logger.info(dataRule.getId() + "多表进入创建定时器：" + dataRule.getId());
                } else {
                    DataRuleQuartz dataRuleQuartz1 = new DataRuleQuartz(employee, dataRule.getId(), targetId,
                            DataRuleQuartz.getType(sourceObjects.size()), sourceArray.toJSONString());
                    remoteDataRuleConfigDataService.updateDataRuleQuartz(dataRuleQuartz1);
                    logger.info(dataRule.getId() + "多表进入更新定时器：" + dataRule.getId());
                }
                return;
            }
        }
        LogThreadLocalVar.get().getValue().setAggSyn(false);
        logger.info(dataRule.getId() + "开始公式计算");
        // Built by concatenation in formula order: field terms become "(value)", number terms
        // "(n)", and other terms (operators) are appended bare. Example: field sum 12.0, then "+",
        // then number 3 give "(12.0)+(3)", which evaluates to 15.
        String expression = "";

        List<FormulaDetail> formulaDetails = aggRule.getFormulaDetails();
        for (FormulaDetail formulaDetail : formulaDetails) {
            if ("field".equalsIgnoreCase(formulaDetail.getType())) {
                String queryStr = formulaDetail.getQueryStr();//老多表查询条件
                Map<String, Object> param = new HashMap<>();//调接口参数
                String filterFormDataString = null;//新多表查询条件
                List<FilterFormData> filterFormDatas = new ArrayList<>();//老多表转新多表查询条件
                ModuleSource moduleSource = null;
                // Field terms need source objects; without them only an error is logged and the
                // term adds nothing to the expression.
                if (aggRule.getSourceObjects() != null && aggRule.getSourceObjects().size() != 0) {
                    // If several source objects share the formula's relate id, the last match
                    // decides the module.
                    for (SourceObject obj : aggRule.getSourceObjects()) {
                        if (formulaDetail.getRelateId().longValue() == obj.getRelateId().longValue()) {
                            moduleSource = obj.getSourceModule();
                        }
                    }

                    // Skipping a field term leaves no operand for it in the expression;
                    // neighbouring operators are still appended.
                    if (moduleSource == null) {
                        logger.info(aggRule.getId() + "多表来源模块类型为空");
                        continue;
                    }
                    FormField relateField = freeFormAssistService.buildFreeFormService(
                            moduleSource.toString()).getFormFieldById(formulaDetail.getRelateId(), employee);
                    if (relateField == null || relateField.getId() == null) {
                        logger.info(aggRule.getId() + "多表更新关联控件为空");
                        continue;
                    }
                    logger.info(dataRule.getId() + "多表关联控件数据："+ JSON.toJSONString(relateField));

                    // The relate field's form supplies the module for the statistics API and, for
                    // workflow sources, the form id passed to transCndString.
                    Form form = freeFormAssistService.buildFreeFormService(moduleSource.toString()).getById(relateField.getFormId(), employee);
                    if (StringUtils.isEmpty(formulaDetail.getSearchStr())) {  //新规则的searchStr中存放查询条件，为空为老数据
                        logger.info(dataRule.getId() + "判定为多表老数据");
                        if (!StringUtils.isEmpty(queryStr) && formulaDetail.getFieldId() != null
                                && formulaDetail.getType() != null) {
                            logger.info(dataRule.getId() + "转换老条件");
                            // Base condition: the relate field equals targetId, carrying the
                            // component key and, for subform fields, the subform id. It is used
                            // only in the non-workflow branch and when the stored query has no
                            // filterFormDatas.
                            FilterFormData oldFilter = new FilterFormData();
                            oldFilter.setFieldId(relateField.getId() + "");

                            //要把组件key也塞进来，多明细情况下需要
                            oldFilter.setComponentKey(relateField.getComponentKey());
                            if (relateField.getSubForm() != null) {
                                oldFilter.setSubFormId(relateField.getSubForm().getId()  + "");
                            }

                            oldFilter.setTerm("eq");
                            oldFilter.setIds(Arrays.asList(targetId + ""));
                            filterFormDatas.add(oldFilter);
                            //把老条件拼成新条件
                            JSONObject queryObj = JSONObject.parseObject(queryStr);
                            // param is assembled from the old query object; the formula's formId
                            // and the form's module are passed in with it.
                            param = DataRuleAggPramUtil.assemblyParam(queryObj,formulaDetail.getFormId(), form.getModule(), employee);
                            if (queryObj.containsKey("filterFormDatas")) {
                                JSONArray jsonArray = queryObj.getJSONArray("filterFormDatas");

                                // For a workflow source, the relate-field condition is appended
                                // with ids as objects of the form {"id": targetId} rather than
                                // strings. The base condition built above is not added in this
                                // case.
                                if (sourceLogObj.getDataModule().equalsIgnoreCase(ModuleSource.workflow.toString())) { //来源是流程，优先插入当前值,然后按照ID来筛选
                                    FilterFormData oldFlowFilter = new FilterFormData();
                                    oldFlowFilter.setFieldId(relateField.getId() + "");
                                    //要把组件key也塞进来，多明细情况下需要
                                    oldFlowFilter.setComponentKey(relateField.getComponentKey());
                                    if (relateField.getSubForm() != null) {
                                        oldFlowFilter.setSubFormId(relateField.getSubForm().getId()  + "");
                                    }
                                    oldFlowFilter.setTerm("eq");
                                    JSONObject flowCndjsonObject = JSON.parseObject(JSON.toJSONString(oldFlowFilter));
                                    FilterFormDataIds oldIdCnd = new FilterFormDataIds();
                                    oldIdCnd.setId(targetId  + "");
                                    flowCndjsonObject.put("ids", Arrays.asList(oldIdCnd));
                                    logger.info(dataRule.getId() + "审批多表拼接条件组装关联控件：" + flowCndjsonObject.toJSONString());
                                    jsonArray.add(flowCndjsonObject);
                                    queryObj.put("filterFormDatas",jsonArray);
                                    logger.info(dataRule.getId() + "审批多表组装条件后：" + queryObj.toJSONString());
                                } else {
                                    // 新表单多表需将ids参数由FilterFormDataIds类型转为String数组
                                    for (Object obj : jsonArray) {
                                        JSONObject jsonObj = (JSONObject) obj;
                                        if (jsonObj.containsKey("ids")) {
                                            JSONArray idObjectsArray = jsonObj.getJSONArray("ids");
                                            JSONArray ids = new JSONArray();
                                            for (Object idObject : idObjectsArray) {
                                                JSONObject idJsonObject = (JSONObject) idObject;
                                                if (idJsonObject.containsKey("id")) {
                                                    ids.add(idJsonObject.getString("id"));
                                                }
                                            }
                                            jsonObj.put("ids", ids);
                                        }
                                    }
                                    filterFormDatas.addAll(jsonArray.toJavaList(FilterFormData.class));
                                    queryObj.put("filterFormDatas",JSONArray.parseArray(JSON.toJSONString(filterFormDatas)));
                                }
                            } else {
                                queryObj.put("filterFormDatas",JSONArray.parseArray(JSON.toJSONString(filterFormDatas)));
                            }

                            logger.info(dataRule.getId() + "转换条件前：" + queryObj.toJSONString());
                            // The final condition text depends on the source module: workflow
                            // conditions are converted remotely, and some modules pass through
                            // unchanged (see transCndString).
                            filterFormDataString = transCndString(sourceLogObj,queryObj.toJSONString(),form.getId());
                            logger.info(dataRule.getId() + "转换条件完毕："+filterFormDataString);
                        } else {
                            // Old records without a usable queryStr, fieldId or type are built the
                            // same way as new-style rules.
                            logger.info(dataRule.getId() + "没有queryStr的多表条件当新版本多表条件构建：");
                            param = DataRuleAggPramUtil.assemblyParam(formulaDetail.getFormId(),form.getModule(),employee);
                            JSONObject jsonObject = DataRuleAggPramUtil.buildJSON(relateField,targetId,queryStr);
                            logger.info(dataRule.getId() + "当新版本构建完："+jsonObject.toJSONString());
                            filterFormDataString = jsonObject.toJSONString();
                        }

                    } else {
                        logger.info(dataRule.getId() + "新版多表统计条件拼接：" +queryStr);
                        param = DataRuleAggPramUtil.assemblyParam(formulaDetail.getFormId(),form.getModule(),employee);
                        JSONObject jsonObject = DataRuleAggPramUtil.buildJSON(relateField,targetId,queryStr);
                        filterFormDataString = jsonObject.toJSONString();
                    }
                    logger.error(dataRule.getId() + "多表Map条件："+ JSON.toJSONString(param));
                    Double value = 0D;
                    logger.info(dataRule.getId()+"多表条件："+filterFormDataString);

                    try {
                        // For modules other than biaoge and workflow, the formula's formId is
                        // treated as a category id and swapped for a real form id; the category id
                        // is kept as groupId and taskTypeId. For workflow, formId is forced back
                        // to the formula's formId. Failures here are only logged, and param keeps
                        // its earlier formId.
                        Long transId = transTypeToFormId(formulaDetail.getFormId(), moduleSource.toString(), employee);
                        logger.info(dataRule.getId() + "换区分类ID："+ transId);
                        if (transId != null) {
                            param.remove("formId");
                            param.put("formId", transId);
                            param.put("groupId",formulaDetail.getFormId());
                            param.put("taskTypeId",formulaDetail.getFormId());
                            logger.error(dataRule.getId() + "换取分类后的结果："+JSON.toJSONString(param));
                        }
                        if (moduleSource == ModuleSource.workflow) {
                            param.put("formId", formulaDetail.getFormId());
                        }
                    }catch (Exception e){
                        logger.error("err",e);
                    }

                    //数据ID、目标模块数据ID 放入参数中
                    param.put("relateField", targetData.getId());
                    param.put("sourceDataId",sourceLogObj.getDataId());
                    //统计
                    ServiceUrlConfig statServiceUrlConfig = new ServiceUrlConfig();
                    statServiceUrlConfig.setMethod(ApiMethod.runDataRuleAggStat.toString());
                    statServiceUrlConfig.setModule(form.getModule().toString());
                    logger.error(dataRule.getId() +"多表统计接口调用前");
                    // The statistics call is routed by the relate form's module and receives the
                    // params, the condition text, the field to aggregate and the function type
                    // name.
                    DataRuleResult dataRuleResult = apiFactory.invokeApi(DataRuleResult.class, statServiceUrlConfig,
                            param, filterFormDataString, formulaDetail.getFieldId(), formulaDetail.getFunctionType().name(), employee);
                    logger.error(dataRule.getId() + " 多表统计接口返回结果："+ (dataRuleResult != null ? JSON.toJSONString(dataRuleResult) : "NULL"));
                    // A null result or null returnData counts as 0, so the term contributes
                    // "(0.0)".
                    if (dataRuleResult != null && dataRuleResult.getReturnData() != null) {
                        value = Double.parseDouble(dataRuleResult.getReturnData().toString());
                    } else {
                        value = 0D;
                    }

                    expression += "(" + value + ")";
                } else {
                    logger.error(aggRule.getId() + "多表来源对象为空");
                }
            } else if ("number".equalsIgnoreCase(formulaDetail.getType())) {
                // Number and operator terms are checked against ARITHMETIC_PART, so only
                // arithmetic text reaches the script engine. A failed check aborts the whole run
                // with DataRuleRunTimeException.
                expression += "(" + arithmeticPart(formulaDetail.getValue()) + ")";
            } else {
                expression += arithmeticPart(formulaDetail.getValue());
            }
        }

        ScriptEngineManager factory = new ScriptEngineManager();
        ScriptEngine engine = factory.getEngineByName("JavaScript");
        try {
            logger.info(dataRule.getId() + " the rule expression is " + expression);
            // A malformed expression raises ScriptException, which the catch below turns into
            // DataRuleRunTimeException.
            Object value = engine.eval(expression);
            logger.error(dataRule.getId() + "-->多表计算结果" + value + "");
            if (value == null) {
                value = 0D;
            }

            // Keeps at most six decimal places and drops trailing zeros: 15.0 becomes "15" and 1/3
            // becomes "0.333333".
            DecimalFormat df=  new DecimalFormat("#.######");
            String content= df.format(value);

            logger.info(aggRule.getTargetField() + "");

            // An existing detail for the target field is cloned so its other properties carry
            // over. Otherwise a new detail is built and bound to the target data, field, operator,
            // tenant and layout.
            List<FormDataDetail> targetDetails = freeFormAssistService.buildFreeFormService(
                    dataRule.getTargetModule().toString()).getByFormDataIdAndField(targetData.getId(),
                            Arrays.asList(aggRule.getTargetField()), employee);
            FormDataDetail targetDetail = new FormDataDetail();
            if (targetDetails != null && targetDetails.size() > 0) {
                targetDetail = targetDetails.get(0).clone();
            } else {
                targetDetail.setCreateTime(new Date());
                targetDetail.setFormData(targetData);
                targetDetail.setFormField(new FormField(aggRule.getTargetField()));
                targetDetail.setOperator(employee);
                targetDetail.setTenantKey(employee.getTenantKey());
                targetDetail.setFormLayout(targetData.getFormLayout());
            }
            // The previous content is captured before both new and current content are overwritten
            // with the computed value.
            targetDetail.setOldContent(targetDetail.getContent());
            targetDetail.setNewContent(content);
            targetDetail.setContent(content);

            List<FormDataDetail> dataDetails = new ArrayList<>();
            dataDetails.add(targetDetail);
            // The target's details are replaced by this single detail. Together with fieldIds,
            // this limits the save to the target field.
            targetData.setDataDetails(dataDetails);

            List<Long> fieldIds = new ArrayList<>();
            fieldIds.add(aggRule.getTargetField());

            //组装多表更新的来源信息
            String sourceStr = null;
            // Re-reads the stored job source, falling back to an empty array when it is null or
            // parses to null.
            if (dataRuleQuartz != null) {
                sourceStr = dataRuleQuartz.getSource();
                sourceArray = JSON.parseArray(sourceStr != null ? sourceStr :"[]");
                if (sourceArray == null) {
                    sourceArray = new JSONArray();
                }
            }
            JSONObject jsonObject = new JSONObject();
            // Without a caller-supplied source (scheduled runs), the first stored entry becomes
            // the source, and sourceStr stays the stored job text. With a source, it is appended
            // to the list and sourceStr becomes the extended list, which has no 50-entry cap.
            if (sourceLogObj == null && sourceArray.size() > 0) {
                jsonObject = sourceArray.getJSONObject(0);
                sourceLogObj = new ModuleData();
                sourceLogObj.setDataId(jsonObject.getLong("id") + "");
                sourceLogObj.setDataModule(jsonObject.getString("module"));
                sourceLogObj.setDataName(jsonObject.getString("name"));
            } else if (sourceLogObj != null) {
                jsonObject = new JSONObject();
                jsonObject.put("id", sourceLogObj.getDataId() + "");
                jsonObject.put("name", sourceLogObj.getDataName());
                jsonObject.put("module", sourceLogObj.getDataModule());
                sourceArray.add(jsonObject);
                sourceStr = sourceArray.toJSONString();
            } else {
                logger.error(aggRule.getId() + "来源对象为空");
            }

            LogThreadLocalVar.get().getValue().setSourceModuleData(sourceLogObj);
            LogThreadLocalVar.get().getValue().setTargetObject(targetData);
            LogThreadLocalVar.get().getValue()
                    .setTargetModuleData(new ModuleData(targetId + "", targetData.getName(), dataRule.getTargetModule().toString()));
            LogThreadLocalVar.get().getValue().setAggSourceString(sourceStr);
            // Reuses the thread's execute log id when present; otherwise it creates a log with a
            // generated id and stores it on the thread so the same id is used later. Failures here
            // leave logId at 0.
            Long logId = 0L;
            try {
                LogThreadLocalVar.get().getValue().setAggSyn(false);
                if(null != LogThreadLocalVar.get().getValue().getDataRuleExecuteLog()){
                    logId = LogThreadLocalVar.get().getValue().getDataRuleExecuteLog().getId();
                }else {
                    logger.info( "日志对象为空");
                    DataRuleExecuteLog dataRuleExecuteLog = new DataRuleExecuteLog();
                    //日志对象为空，新建一个并生成日志ID
                    dataRuleExecuteLog.setId(idGenerator.generate());
                    logId = dataRuleExecuteLog.getId();
                    LogThreadLocalVar.get().getValue().setDataRuleExecuteLog(dataRuleExecuteLog);
                }
            }catch (Exception e){
                logger.error("err",e);
            }

            logger.info("执行更新统计结果到目标数据：" +targetData.getId() + "-->" +targetData.getName());
            logger.info(dataRule.getTargetModule().toString());
            logger.error(dataRule.getId()+ "是否更新钉取："+ (sourceLogObj != null ? sourceLogObj.isMustGetData() :"NULL"));
            // Saves only the fields in fieldIds, passing along the source string and log id.
            freeFormAssistService.buildFreeFormService(
                    dataRule.getTargetModule().toString()).saveFieldData(targetData, fieldIds, sourceStr,logId, employee);
        } catch (ScriptException e) {
            logger.error("err",e);
            throw new DataRuleRunTimeException("数据格式有误");
        }

    }


    private String transCndString(ModuleData sourceLogObj,String queryStr, Long formId) {
        // Returns the query unchanged for biaoge, mainline and task. Workflow goes through the
        // remote converter, and its result is wrapped as {"formDatas": <converted JSON>}. Any
        // other module leaves the initial value unchanged.
        String filterFormDataString = "";
        switch (sourceLogObj.getDataModule()) {
            case "biaoge":
                filterFormDataString = queryStr;
                break;
            case "workflow":
                //调用审批接口转换查询条件
                 logger.info( "转换老规则条件前：" + queryStr);
                WeaResult<String> weaResult = null;
                // A no-provider failure and any non-RPC exception both end the run with the same
                // DataRuleRunTimeException.
                try {
                    //上游服务降级：转换多表更新条件
                    WeaverSentinelContext.setDowngradeType(false);
                    weaResult = wflSearchConditionRest.convertCondition(queryStr);
                } catch (RpcException e) {
                    if (WeaverDubboSentinelUtil.isRpcNoProviderException(e)) {
                        logger.error("审批转换条件服务不可用");
                        throw new DataRuleRunTimeException("转换多表更新条件错误，审批服务不可用");
                    }
                } catch (Exception e) {
                    logger.error("审批转换条件服务异常");
                    throw new DataRuleRunTimeException("转换多表更新条件错误，审批服务不可用");
                }
                JSONObject flowJson = JSON.parseObject(weaResult.getData());
                JSONObject formDatas = new JSONObject();
                formDatas.put("formDatas", flowJson);
                filterFormDataString = formDatas.toJSONString();
                logger.info("转换老规则条件后：" + filterFormDataString);
                break;
            case "mainline":
                filterFormDataString = queryStr;
                break;
            case "task":
                filterFormDataString = queryStr;
                break;
            default:
                break;
        }
        return filterFormDataString;
    }



    //公式中的数值与运算符，只允许算术内容
    private String arithmeticPart(Object value) {
        // A null value is not checked and becomes the text "null". Any other value must match
        // ARITHMETIC_PART as a whole, or DataRuleRunTimeException is thrown.
        String part = String.valueOf(value);
        if (value != null && !ARITHMETIC_PART.matcher(part).matches()) {
            throw new DataRuleRunTimeException("数据格式有误");
        }
        return part;
    }

    //表格和审批以外的模块，根据分类ID查询表单ID
    private Long transTypeToFormId(Long typeId, String module,SimpleEmployee employee) {
        // Returns null for biaoge and workflow, compared case-insensitively, and makes no remote
        // call for them. Any other module asks its transTypeToFormId API to map the category id to
        // a form id.
        Long formId = null;
        if (!ModuleSource.biaoge.toString().equalsIgnoreCase(module)) {
            if (!ModuleSource.workflow.toString().equalsIgnoreCase(module)) {
                logger.info("查询分类表单ID，分类ID为："+typeId);
                ServiceUrlConfig serviceUrlConfig = new ServiceUrlConfig();
                serviceUrlConfig.setMethod(ApiMethod.transTypeToFormId.toString());
                serviceUrlConfig.setModule(module);
                formId = apiFactory.invokeApi(Long.class, serviceUrlConfig, typeId, employee);
                logger.info("查询分类表单ID"+ formId);
            }
        }
        return formId;
    }
}
