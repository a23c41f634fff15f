/*
 * Runs configured data rules against the data that triggered them. run fetches the rule remotely,
 * fills empty values for rule-referenced fields missing from the submitted forms, and checks that
 * a form matches the rule's source. It then looks up a RunRuleService bean by name ("linkupdate"
 * for linkage rules, otherwise the rule type) and turns any failure into a
 * DataRuleRunTimeException unless the rule is set to continue. runAndUpdate and runBuildData hand
 * off directly to the update and create executors. Every method clears the thread-local log
 * context when it finishes, and all of them run outside any transaction.
 */
package com.zalmevel.teams.datarule.run;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.form.FreeFormAssistService;
import com.zalmevel.common.form.component.base.Component;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.core.mvc.FreeException;
import com.zalmevel.teams.datarule.core.ConfigThreadLocalVar;
import com.zalmevel.teams.datarule.core.config.api.ApiConfig;
import com.zalmevel.teams.datarule.core.config.rule.RuleType;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.DataRuleDetail;
import com.zalmevel.teams.datarule.core.exception.DataRuleRunTimeException;
import com.zalmevel.teams.datarule.core.log.LogThreadLocalVar;
import com.zalmevel.teams.datarule.core.remote.RemoteDataRuleConfigDataService;
import com.zalmevel.teams.datarule.run.rule.create.RunRuleCreate;
import com.zalmevel.teams.datarule.run.rule.update.RunRuleUpdate;
import com.zalmevel.teams.datarule.utils.SpringContextUtil;
import com.zalmevel.teams.datarule.utils.StringUtils;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.i18n.service.I18nService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.remoting.RemoteAccessException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@AopClass
public class RunDataRuleServiceImpl implements RunDataRuleService {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Used only by putOtherField, to build the component map of each submitted form's layout for
     * the trigger's module.
     */
    @Autowired
    FreeFormAssistService freeFormAssistService;

    @Autowired
    private I18nService i18n;
    /**
     * Remote source of rule definitions and API configs, and the sink for rule error logs.
     */
    @RpcReference
    private RemoteDataRuleConfigDataService remoteDataRuleConfigDataService;
    /**
     * Used only by runBuildData; run and runAndUpdate look their executors up by bean name
     * instead.
     */
    @Autowired
    RunRuleCreate runRuleCreate;

    /**
     * 调用所有类型的规则执行方法
     *
     * @param moduleData 业务对象数据
     * @return
     */
    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public RunResult run(Long ruleId, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, SimpleEmployee employee) {
        logger.info("开始执行规则，数据预览如下：");
        logger.info("人员权限：" + employee.isAdmin());
        // From here on, a fresh copy holding only id, user id, admin flag, names, IM ids, tenant
        // and department stands in for the caller's employee; other properties are not copied.
        SimpleEmployee newemployee = getCurrentUser(employee);
        logger.info("获取规则数据：" + ruleId);
        // runAndUpdate sets this flag to true instead.
        moduleData.setMustGetData(false);//default false,when datarule change mustGetData will be true want re-get moduledata
        DataRule rule = null;
        String ruleName = null;
        // Any failure while fetching the rule becomes a DataRuleRunTimeException. A null rule is
        // not an error here and is handled by the else branch further down.
        try {
            rule = remoteDataRuleConfigDataService.getDataRule(ruleId, newemployee);
            if (rule != null) {
                ruleName = rule.getName();
            }
        } catch (Exception e) {
            logger.error("err", e);
            throw new DataRuleRunTimeException("执行规则中查询规则详情失败");
        }
        // The result starts as success and is replaced by the binding check, the executor's result
        // or the error handling below.
        RunResult runResult = RunResult.TOSUCCESS();
        String errorInfo = "";

        logger.error("获取规则完成：" + (rule == null ? "规则数据异常" : rule.getName()));
        // Set when at least one submitted form matches the rule's source. Aggregate rules never
        // set it.
        boolean bindStatus = false;//标记触发位置是否与设置相同
        logger.info("执行规则:" + ruleId + moduleData.getDataName() + ",数据来源为:" + moduleData.getDataId() + ",数据模块为:" + moduleData.getDataModule());
        if (rule != null && rule.getStatus()) {  //启用才执行
            // Failures while filling fields or checking the binding are only logged, so execution
            // still goes on to the executor.
            try {
                putOtherField(rule, moduleData, sourceFormDataList, newemployee);
                logger.error(rule.getId() + "固定字段数量：" + sourceFixMap.keySet().size());
                logger.error(rule.getId() + "自定义表单数量：" + (sourceFormDataList != null ? sourceFormDataList.size() : 0));
                for (SourceMapData sourceMapData : sourceFormDataList) {
                    logger.error("规则来源ID：" + rule.getSourceId() + "____" + "来源表单ID：" + sourceMapData.getFormId());
                    logger.error("来源表单数据ID：" + sourceMapData.getFormDataId());
                    if (rule != null && !rule.getType().equalsIgnoreCase(RuleType.AGGREGATE.toString())) {
                        // Ids are compared with longValue because comparing two Long objects with
                        // == tests identity. Example: with rule source id 12, a form with id 12
                        // matches, and so does a form with id 40 whose typeId is 12.
                        if (sourceMapData.getFormId().longValue() == rule.getSourceId().longValue() || (sourceMapData.getTypeId() != null && sourceMapData.getTypeId().longValue() == rule.getSourceId().longValue())) {
                            bindStatus = true;
                        }
                    }
                }
            } catch (Exception e) {
                logger.error("err", e);
                logger.error(rule.getId() + "补全字段异常");
            }
            if (!bindStatus) {
                runResult = RunResult.TOFAILURE("触发来源ID与规则库配置不一致" + (rule != null ? "规则名：" + rule.getName() : "规则ID：" + rule.getId()));
            }

            try {
                // The source config comes from the trigger data's module, and the target config
                // only when the rule names a target module.
                ApiConfig sourceApiConfig = remoteDataRuleConfigDataService.findApiConfig(moduleData.getDataModule());
                ApiConfig targetApiConfig = null;
                if (rule.getTargetModule() != null) {
                    targetApiConfig = remoteDataRuleConfigDataService.findApiConfig(rule.getTargetModule().toString()); // 自定义表单并没有targetModule配置项，需要兼容一下
                }

                //***********************    规则触发    ******************************

                logger.error(rule.getId() + "是否是联动规则：" + rule.getIsRuleLinkage());
                if (rule.getIsRuleLinkage()) {
                    logger.error(rule.getId() + "判定为联动规则");
                    if (rule.getSourceModule() == ModuleSource.mainline || rule.getSourceModule() == ModuleSource.task) {
                        logger.info(rule.getId() + "判断为任务、项目触发的创建仅更新规则，阻塞一秒钟后执行");
                        // An interrupt here raises InterruptedException, which the catch below
                        // turns into a failure result.
                        Thread.sleep(1000);
                    }

                    RunRuleService runRuleService = null;
                    // Linkage rules always go to the "linkupdate" executor, whatever their type.
                    Object obj = SpringContextUtil.getBean("linkupdate");
                    runRuleService = (RunRuleService) obj;
                    runResult = runRuleService.run(rule, moduleData, sourceFixMap, sourceFormDataList, sourceApiConfig, targetApiConfig, newemployee);
                } else {
                    // 普通规则

                    logger.error(rule.getId() + "判定为常规规则");
                    RunRuleService runRuleService = null;
                    // The bean name is the rule type itself; for example, type "update" runs the
                    // "update" bean. If the bean is not a RunRuleService, the cast throws and the
                    // catch below reports a failure.
                    Object obj = SpringContextUtil.getBean(rule.getType());
                    runRuleService = (RunRuleService) obj;

                    runResult = runRuleService.run(rule, moduleData, sourceFixMap, sourceFormDataList, sourceApiConfig, targetApiConfig, newemployee);
                }

                // 公共类的判断
                if (!runResult.isSuccess() && rule.getType().equalsIgnoreCase("verify") && Boolean.TRUE.equals(rule.getIsContinue())) {
                    runResult.setSuccess(true);
                }

            } catch (Exception e) {
                logger.error("err", e);
                logger.error(rule.getId() + "errorrule:" + moduleData.getDataId());
                // Failing to save the error log is only logged, so the original error is still the
                // one reported.
                try {
                    remoteDataRuleConfigDataService.saveErrorLog(e, moduleData, rule, newemployee);
                } catch (Exception exception) {
                    logger.error("err", exception);
                    logger.error(rule.getId() + "保存规则错误日志失败，调度规则服务异常");
                }
                // A message is only worked out when the rule does not continue (isContinue false
                // or null). The order is the rule exception's info, then FreeException's action
                // message, then the exception's own message, then a fixed text for remote access
                // errors, then a localized label with a default. A RemoteAccessException that
                // carries a message takes the message branch.
                if ((rule.getIsContinue() != null && !rule.getIsContinue()) || (rule.getIsContinue() == null)) {
                    if (e instanceof DataRuleRunTimeException) {
                        DataRuleRunTimeException dataRuleRunTimeException = (DataRuleRunTimeException) e;
                        errorInfo = dataRuleRunTimeException.getInfo();
                    } else if (e instanceof FreeException && ((FreeException) e).getActionMessage() != null) {
                        errorInfo = ((FreeException) e).getActionMessage().getMessage();
                    } else if (e.getMessage() != null) {
                        errorInfo = e.getMessage();
                    } else if (e instanceof RemoteAccessException) {
                        errorInfo = "执行规则异常:服务调用异常";
                    } else {
                        errorInfo = SystemEnv.getHtmlLabelName(35498L, "规则执行失败");
                    }
                }
                runResult = RunResult.TOFAILURE(errorInfo);
                logger.info(rule.getId() + "规则执行失败，执行类捕获异常：" + errorInfo);
            } finally {
                // Thread-local contexts are cleared first, so they are removed even when a
                // failure is thrown below.
                ConfigThreadLocalVar.get().removeContext();
                LogThreadLocalVar.get().removeContext();
                // A rule marked to continue always ends as success, so it never throws below.
                if (null != rule && rule.getIsContinue() != null && rule.getIsContinue()) {
                    runResult = RunResult.TOSUCCESS();
                }
                if (!runResult.isSuccess()) {
                    // A failure with no info gets a default: verify rules use the rule's message,
                    // or "校验失败" when that is empty, and other rules use their id followed by code
                    // 002.
                    if (StringUtils.isEmpty(runResult.getInfo())) {
                        if (rule.getType() != null && rule.getType().equalsIgnoreCase(RuleType.VERIFY.toString())) {
                            runResult.setInfo(StringUtils.isEmpty(rule.getMessage()) ? "校验失败" : rule.getMessage());
                        } else {
                            runResult.setInfo(rule.getId() + "规则执行失败，错误码：002");
                        }
                    }

                    // Verify failures throw with the bare info. Other failures are prefixed with
                    // the rule name in 【】 when the name was fetched.
                    if (rule.getType().equalsIgnoreCase(RuleType.VERIFY.toString())) {
                        logger.info(rule.getId() + "校验规则未通过，抛出异常：" + runResult.getInfo());
                        throw new DataRuleRunTimeException(runResult.getInfo());
                    }
                    logger.info(rule.getId() + "规则执行失败，抛出异常：" + runResult.getInfo());
                    throw new DataRuleRunTimeException(ruleName != null ? "【" + ruleName + "】" + runResult.getInfo() : runResult.getInfo());
                }
            }
        } else {
            // A missing or disabled rule runs nothing: the contexts are cleared and the initial
            // success result is returned.
            try {
                logger.error("规则为空，规则ID为：" + ruleId + "___" + "规则状态为：" + (null == rule ? "规则为空" : rule.getStatus() + ""));
            } catch (Exception e) {
                logger.error("err", e);
            } finally {
                ConfigThreadLocalVar.get().removeContext();
                LogThreadLocalVar.get().removeContext();
            }

        }
        logger.info("规则执行结果：" + (runResult != null ? JSON.toJSONString(runResult) : "NULL"));
        return runResult;
    }

    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public RunResult runBuildData(DataRule dataRule, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, SimpleEmployee employee) {
        DataRule rule = dataRule;
        // A rule given without its details is fetched with them.
        if (dataRule.getRuleDetails() == null || dataRule.getRuleDetails().size() == 0) {
            rule = remoteDataRuleConfigDataService.getDataRule(dataRule.getId(), employee);
        }
        RunResult runResult;
        try {
            // The log context is cleared even if building throws. The config context is not
            // touched here.
            runResult = runRuleCreate.runRuleBuildData(rule, moduleData, sourceFixMap, sourceFormDataList, employee);
        } finally {
            LogThreadLocalVar.get().removeContext();
        }
        return runResult;
    }


    @Override
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public RunResult runAndUpdate(Long ruleId, ModuleData sourceModuleData, ModuleData targetModuleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, boolean allwaysTrans, SimpleEmployee employee) {
        logger.info("开始执行runAndUpdate更新规则");
        logger.info("执行规则:" + ruleId + sourceModuleData.getDataName() + ",数据来源为:" + sourceModuleData.getDataId() + ",数据模块为:" + sourceModuleData.getDataModule());

        logger.info("*******************************************");
        logger.info("来源数据：" + JSON.toJSONString(sourceModuleData));
        logger.info("*******************************************");
        logger.info("目标数据：" + JSON.toJSONString(targetModuleData));
        logger.info("*******************************************");
        // This clears authorities on the caller's own employee object, not on a copy.
        employee.setAuthorities(null);
        DataRule rule = remoteDataRuleConfigDataService.getDataRule(ruleId, employee);
        // When allwaysTrans is true, the fetched rule is forced to the UPDATE type before it runs.
        if (allwaysTrans) {
            rule.setType(RuleType.UPDATE.toString());   //必执行逻辑需要更改规则类型
        }
        RunResult runResult = RunResult.TOSUCCESS();
        RunRuleUpdate runRuleService = null;
        // The concrete RunRuleUpdate type is needed because runRule takes separate source and
        // target data.
        Object obj = SpringContextUtil.getBean("update");
        runRuleService = (RunRuleUpdate) obj;
        // Unlike run, this asks the executor to get the source data again rather than use what was
        // passed.
        sourceModuleData.setMustGetData(true);
        try {
            runResult = runRuleService.runRule(rule, sourceModuleData, targetModuleData, sourceFixMap, sourceFormDataList, employee);
        } finally {
            LogThreadLocalVar.get().removeContext();
        }
        return runResult;
    }

    /***
     * receive formdata list full filled the other property not bind
     * @param sourceFormDataList
     */
    private void putOtherField(final DataRule rule, ModuleData moduleData, List<SourceMapData> sourceFormDataList, SimpleEmployee employee) {
        // A null form list or rule makes this a no-op, as do empty rule details.
        if (sourceFormDataList != null && rule != null) {
            List<DataRuleDetail> ruleDetails = rule.getRuleDetails();
            if (ruleDetails == null || ruleDetails.size() == 0) { // no rule details, nothing to fill
                return;
            }
            //****************改造空数据兼容
            for (SourceMapData sourceMapData : sourceFormDataList) {
                // Components come from each form's own layout, resolved through the
                // FreeFormService of the trigger data's module.
                Map<String, Component> componentMap = freeFormAssistService.buildFreeFormService(moduleData.getDataModule()).buildComponentMap(sourceMapData.getFormLayoutId(), employee);
                if (componentMap != null && componentMap.keySet() != null) {
                    logger.info("控件Map：" + componentMap.keySet().size());
                }
                // A component gets a placeholder only if the form's map lacks its id and some rule
                // detail names it as source field, ignoring case. Example: if component "1001" is
                // absent from the map and a detail has sourceField "1001", key 1001L gets a list
                // holding one detail with content "". A non-numeric component key makes
                // Long.parseLong throw, and run only logs that.
                componentMap.forEach((comKey, comVal) -> {
                    if (StringUtils.isNotEmpty(comKey) && sourceMapData.getMap() != null && !sourceMapData.getMap().containsKey(Long.parseLong(comKey))) {
                        ruleDetails.forEach(rulVal -> {
                            if (comKey.equalsIgnoreCase(rulVal.getSourceField())) {
                                List<FormDataDetail> formDataDetails = new ArrayList<>();
                                FormDataDetail formDataDetail = new FormDataDetail();
                                formDataDetail.setContent("");
                                formDataDetails.add(formDataDetail);
                                sourceMapData.getMap().put(Long.parseLong(comKey), formDataDetails);
                            }
                        });

                    }
                });
                if (sourceMapData.getMap() != null) {
                    logger.error(sourceMapData.getFormName() + "字段数量：" + sourceMapData.getMap().keySet().size());
                }
            }
        }
    }

    /**
     * Copies nine properties into a new SimpleEmployee; run passes this copy, not the caller's
     * object, to the remote service and the executors.
     */
    public SimpleEmployee getCurrentUser(SimpleEmployee se) {
        SimpleEmployee simple = new SimpleEmployee();
        simple.setId(se.getId());
        simple.setUserId(se.getUserId());
        simple.setAdmin(se.isAdmin());
        simple.setUsername(se.getUsername());
        simple.setPinyin(se.getPinyin());
        simple.setImUid(se.getImUid());
        simple.setImCid(se.getImCid());
        simple.setTenantKey(se.getTenantKey());
        simple.setDepartment(se.getDepartment());
        return simple;
    }
}
