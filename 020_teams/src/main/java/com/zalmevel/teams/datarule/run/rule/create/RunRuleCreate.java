/*
 * Runs a data rule of the create kind. For one source record it builds one or more target records
 * and, for each, the form data for the target form and for a common form, then writes an execute
 * log. It then either queues a CreateMessage for an asynchronous processor (runRule, reached
 * through run) or returns the built data to the caller (runRuleBuildData). Both paths first load
 * the target module's API config and fixed-field config, then ask FormDataBuildCommonService to
 * split the source into a list of field maps, one per target record. The maps are handled in
 * order, and the first failure ends the run with a failed RunResult; maps handled before it stay
 * logged and, in runRule, queued. The caller's rule and employee objects are changed along the
 * way: the employee's authorities are cleared, the rule's target module is written back and, in
 * runRule, its log id is set.
 */
package com.zalmevel.teams.datarule.run.rule.create;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.common.async.bean.AsyncBean;
import com.zalmevel.common.async.producer.bean.send.AsyncSendResultBean;
import com.zalmevel.common.async.producer.client.AsyncClient;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.framework.spring.annotation.AopClass;
import com.zalmevel.teams.core.entity.IdGenerator;
import com.zalmevel.teams.datarule.core.config.api.ApiConfig;
import com.zalmevel.teams.datarule.core.config.api.ApiFactory;
import com.zalmevel.teams.datarule.core.config.api.ApiMethod;
import com.zalmevel.teams.datarule.core.config.api.ModuleMirrorLink;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.datafactory.targets.builder.FormDataBuildCommonService;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.exception.DataRuleRunTimeException;
import com.zalmevel.teams.datarule.core.log.LogAnnotation;
import com.zalmevel.teams.datarule.core.log.LogThreadLocalVar;
import com.zalmevel.teams.datarule.core.log.LogUtils;
import com.zalmevel.teams.datarule.core.log.One2ManyLog;
import com.zalmevel.teams.datarule.core.remote.RemoteDataRuleConfigDataService;
import com.zalmevel.teams.datarule.run.RunResult;
import com.zalmevel.teams.datarule.run.RunRuleService;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.teams.i18n.service.I18nService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 创建规则执行类
 */
@AopClass
@Service("create")
public class RunRuleCreate implements RunRuleService {

    protected final Logger logger = LoggerFactory.getLogger(RunRuleCreate.class);

    /**
     * Builds the field maps, the target objects and the form data for each entry.
     */
    @Autowired
    FormDataBuildCommonService formDataBuildCommonService;

    /**
     * Remote service used for the API config, the fixed-field config, error logs and execute logs.
     */
    @RpcReference
    RemoteDataRuleConfigDataService remoteDataRuleConfigDataService;

    @Autowired
    private ApiFactory apiFactory;

    /**
     * Supplies the provisional id handed to the execute-log builder.
     */
    @Autowired
    private IdGenerator<Long> idGenerator;

    @Autowired
    private I18nService i18n;

    /**
     * Used only by sendMqMsg to put the CreateMessage on the queue.
     */
    @Autowired
    private AsyncClient asyncClient;

    /**
     * Returns success only when every field map was built, logged and queued, and an empty map
     * list returns success without queuing anything. Failures while building the target record or
     * form data, and a failed send, come back as a failed result. Other errors, such as a source
     * data id that is not numeric, propagate as exceptions.
     */
    @LogAnnotation
    public RunResult runRule(DataRule rule, ModuleData moduleData,
                             Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, SimpleEmployee employee) {
        RunResult runResult = RunResult.TOSUCCESS();
        // Module name captured before any building, so that it can be written back onto the rule
        // before logging.
        String targetModule = rule.getTargetModule().toString();

        // Both config lookups run once per call and are shared by every field map below.
        ApiConfig apiConfig = remoteDataRuleConfigDataService.findApiConfig(rule.getTargetModule().toString());
        String jsonStr = remoteDataRuleConfigDataService.queryModuleFixFieldConfig(rule.getTargetModule().toString());
        JSONArray jsonArray = JSONArray.parseArray(jsonStr);
        List<FixField> fixFields = new ArrayList<>();
        // Converts each element of the fixed-field config array to a FixField, keeping the config
        // order. The list is passed unchanged to every buildModuleData call.
        for (int ii = 0; ii < jsonArray.size(); ii++) {
            FixField jsonFixField = jsonArray.getJSONObject(ii).toJavaObject(FixField.class);
            fixFields.add(jsonFixField);
        }

        // Each map drives exactly one target object, one execute log and one queued message.
        List<LinkedHashMap<String, List<FormDataDetail>>> dataMapList =
                formDataBuildCommonService.createOne2MapList(rule, employee, moduleData, sourceFixMap, sourceFormDataList);
        for (LinkedHashMap<String, List<FormDataDetail>> dataMap : dataMapList) {

            JSONObject targetObj = null;
            FormData formData = null;
            FormData commonFormData = null;
            try {
                targetObj = formDataBuildCommonService.buildModuleData(rule, moduleData.getDataName(), moduleData.getDataModule(), dataMap, fixFields, employee);

            } catch (DataRuleRunTimeException e) {
                logger.error("err", e);
                // DataRuleRunTimeException carries its text in getInfo, so that text is reported
                // here; other exceptions report getMessage.
                runResult = RunResult.TOFAILURE(e.getInfo());
                return runResult;
            } catch (Exception e) {
                logger.error("err", e);
                runResult = RunResult.TOFAILURE(e.getMessage());
                return runResult;
            }

            // 通用表单(没有明确指明类型)

            Long commonFormId = null;

            // Starts as the rule's target id and is replaced only by a positive id from
            // transTypeToFormId. For example, a target id of 12 with a translation result of 0 or
            // null keeps 12 and only logs the failed conversion.
            Long formid = rule.getTargetId();

            // 生成自定义表单

            try {
                logger.info(rule.getId() + "规则目标ID：" + formid);
                // Either config flag triggers the same transTypeToFormId call.
                if (apiConfig.isTransFormId() || apiConfig.isTransTypeidToFormid()) {
                    logger.info(rule.getId() + "人员数据：" + (employee != null ? employee.getTenantKey() : "人员为null"));

                    Long transFormId = apiFactory.invokeApi(Long.class, ApiMethod.transTypeToFormId.toString(), rule.getTargetModule().toString(), rule.getTargetId(), employee);

                    logger.info(rule.getId() + "换取类型表单ID：" + transFormId);
                    if (transFormId != null && transFormId > 0)
                        formid = transFormId;
                    else
                        logger.info(rule.getId() + "*****分类ID转换表单ID失败，分类ID：" + formid + "********");
                }

                // 获取通用表单Id
                if (apiConfig.isGetCommonFormId()) {
                    // commonFormId is only assigned a positive id, so a non-null commonFormId
                    // always means a positive id.
                    Long commomid = apiFactory.invokeApi(Long.class, ApiMethod.getCommonFormId.toString(), rule.getTargetModule().toString(), employee);

                    logger.info(rule.getId() + "换取通用表单ID：" + commomid);
                    if (commomid != null && commomid > 0)
                        commonFormId = commomid;
                }

                // 构建表单数据

                if (formid != null && formid > 0) {
                    // A null result is recorded through saveErrorLog but does not stop the run,
                    // and the entry goes on with formData null.
                    formData = formDataBuildCommonService.bulidFormData(formid, dataMap, employee, rule.getTargetModule(), rule.getRuleDetails());
                    if (formData == null)
                        remoteDataRuleConfigDataService.saveErrorLog(new DataRuleRunTimeException(SystemEnv.getHtmlLabelName(35495L, "创建表单数据失败")), moduleData, rule, employee);

                }

                // Common form data is built only for a resolved positive id, so commonFormData is
                // null whenever commonFormId is.
                if (commonFormId != null && commonFormId > 0) {
                    commonFormData = formDataBuildCommonService.bulidFormData(commonFormId, dataMap, employee, rule.getTargetModule(), rule.getRuleDetails());
                    if (commonFormData == null)
                        remoteDataRuleConfigDataService.saveErrorLog(new DataRuleRunTimeException(SystemEnv.getHtmlLabelName(35495L, "创建通用表单数据失败")), moduleData, rule, employee);
                }

            } catch (Exception e) {
                logger.error("err", e);
                runResult = RunResult.TOFAILURE(e.getMessage());
                return runResult;
            }
            // Checked only after the form data calls, so those remote calls still run for an entry
            // whose target object came back null.
            if (targetObj == null) {
                runResult = RunResult.TOFAILURE(rule.getId() + "目标数据构建错误");
                return runResult;
            }

            logger.info(rule.getId() + "创建规则发送消息,人员信息：" + employee.getTenantKey() + "-->" + targetModule);
            // Clears the authorities on the caller's own employee object before it is passed to
            // the log and the message, and the caller sees the cleared value afterwards.
            employee.setAuthorities(null);

            // Writes back the module captured at entry, so the execute log and the message's
            // target type use it even if a builder above changed the module on the shared rule.
            rule.setTargetModule(ModuleSource.valueOf(targetModule));
            // Provisional id; the value returned by insertExecuteLog replaces it and is the id
            // used for the thread-local entry, the rule and the message.
            Long logId = idGenerator.generate();

            logId = remoteDataRuleConfigDataService.insertExecuteLog(LogUtils.buildExecuteLog(rule, targetObj, moduleData, logId), rule, employee, null, moduleData);
            // Records the source-to-log link in the thread-local log state. The source data id
            // must parse as a long, otherwise NumberFormatException leaves this method uncaught.
            LogThreadLocalVar.get().getValue().getOne2ManyLogList().add(new One2ManyLog(Long.valueOf(Long.parseLong(moduleData.getDataId())), moduleData.getDataName(), ModuleSource.valueOf(moduleData.getDataModule()), logId));
            // The rule travels inside the message, so its log id must be set before sending.
            rule.setLogId(logId);
            try {
                // With a common form, the common form data goes out as formData and the target-id
                // form as typeFormData; without one, the target-id form goes first and
                // typeFormData is null. For example, commonFormId 7 sends (common form, target
                // form), and a null commonFormId sends (target form, null).
                if (commonFormId != null) {
                    sendMqMsg(targetObj, commonFormData, formData, moduleData, rule, logId, employee);
                } else
                    sendMqMsg(targetObj, formData, commonFormData, moduleData, rule, logId, employee);
            } catch (DataRuleRunTimeException e) {
                logger.error("err", e);
                runResult = RunResult.TOFAILURE(e.getInfo());
                return runResult;
            }

            logger.error(rule.getId() + "创建规则发送消息结束，创建规则结束");
        }
        return runResult;
    }

    /**
     * Builds the queue message and sends it with up to 3 attempts. Setting index to 4 stops the
     * retries after the first successful send. If all 3 attempts fail, the method throws a
     * DataRuleRunTimeException.
     */
    private void sendMqMsg(Object targetData, FormData formData, FormData typeFormData,
                           ModuleData sourceObj, DataRule rule, Long logId, SimpleEmployee employee) {


        CreateMessage createMessage = new CreateMessage();
        createMessage.setTargetObject(targetData);
        // Cleared again here so the message carries no authorities, whatever the caller did to the
        // employee beforehand.
        employee.setAuthorities(null);
        createMessage.setEmployee(employee);
        createMessage.setFormData(formData);
        createMessage.setTypeFormData(typeFormData);
        createMessage.setCreateLogId(logId);
        createMessage.setRule(rule);
        createMessage.setSourceModuleData(sourceObj);
        String targetModulStr = rule.getTargetModule().toString();
        // Derives the message's target type from the module name through the entity name given by
        // ModuleMirrorLink.
        createMessage.setTargetType(EntityType.valueOf(ModuleMirrorLink.valueOf(targetModulStr).getEntity()));

        String mqQueue = "datarule_create_rule_queue";
        int index = 0;
        // Trace: a failed send followed by a successful one sets index to 1, then 2, then 4, and
        // the method ends without error; three failures end at 3 and throw. Each attempt wraps the
        // same message in a fresh AsyncBean and retries at once, with no delay.
        while (index < 3) {
            index++;
            AsyncBean asyncBean = new AsyncBean();
            asyncBean.setQueue(mqQueue);
            asyncBean.setMessage(createMessage);
            AsyncSendResultBean asyncSendResultBean = asyncClient.send(asyncBean);
            logger.info(rule.getId() + "创建规则发送消息结果：" + JSON.toJSONString(asyncSendResultBean));
            if (asyncSendResultBean.isStatus())
                index = 4; // 结束
        }
        if (index == 3)
            throw new DataRuleRunTimeException(rule.getId() + "创建规则发送消息失败");

    }

    /**
     * Ignores the passed source and target ApiConfig, because runRule loads the target module's
     * config itself.
     */
    @Override
    @LogAnnotation
    public RunResult run(DataRule rule, ModuleData moduleData,
                         Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, ApiConfig sourceApiConfig, ApiConfig targetApiConfig, SimpleEmployee employee) {
        RunResult runResult = runRule(rule, moduleData, sourceFixMap, sourceFormDataList, employee);
        return runResult;
    }

    /**
     * Runs the same build and log steps as runRule for each field map, but puts the built data on
     * the result instead of queuing a message. The rule's log id is not set here.
     */
    public RunResult runRuleBuildData(DataRule rule, ModuleData moduleData,
                                      Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, SimpleEmployee employee) {

        RunResult runResult = RunResult.TOSUCCESS();
        String targetModule = rule.getTargetModule().toString();
        ApiConfig apiConfig = remoteDataRuleConfigDataService.findApiConfig(rule.getTargetModule().toString());
        String jsonStr = remoteDataRuleConfigDataService.queryModuleFixFieldConfig(rule.getTargetModule().toString());
        JSONArray jsonArray = JSONArray.parseArray(jsonStr);
        List<FixField> fixFields = new ArrayList<>();
        for (int ii = 0; ii < jsonArray.size(); ii++) {
            FixField jsonFixField = jsonArray.getJSONObject(ii).toJavaObject(FixField.class);
            fixFields.add(jsonFixField);
        }

        List<LinkedHashMap<String, List<FormDataDetail>>> dataMapList =
                formDataBuildCommonService.createOne2MapList(rule, employee, moduleData, sourceFixMap, sourceFormDataList);
        for (LinkedHashMap<String, List<FormDataDetail>> dataMap : dataMapList) {

            JSONObject targetObj = null;
            FormData formData = null;
            FormData commonFormData = null;
            try {
                targetObj = formDataBuildCommonService.buildModuleData(rule, moduleData.getDataName(), moduleData.getDataModule(), dataMap, fixFields, employee);

            } catch (DataRuleRunTimeException e) {
                logger.error("err", e);
                runResult = RunResult.TOFAILURE(e.getInfo());
                return runResult;
            } catch (Exception e) {
                logger.error("err", e);
                runResult = RunResult.TOFAILURE(e.getMessage());
                return runResult;
            }

            Long commonFormId = null;

            Long formid = rule.getTargetId();

            try {
                logger.info(rule.getId() + "规则目标ID：" + formid);
                if (apiConfig.isTransFormId() || apiConfig.isTransTypeidToFormid()) {
                    logger.info(rule.getId() + "人员数据：" + (employee != null ? employee.getTenantKey() : "人员为null"));

                    Long transFormId = apiFactory.invokeApi(Long.class, ApiMethod.transTypeToFormId.toString(), rule.getTargetModule().toString(), rule.getTargetId(), employee);


                    logger.info(rule.getId() + "换取类型表单ID：" + transFormId);
                    if (transFormId != null && transFormId > 0)
                        formid = transFormId;
                    else
                        logger.info(rule.getId() + "*****分类ID转换表单ID失败，分类ID：" + formid + "********");
                }

                // 获取通用表单Id
                if (apiConfig.isGetCommonFormId()) {
                    Long commomid = apiFactory.invokeApi(Long.class, ApiMethod.getCommonFormId.toString(), rule.getTargetModule().toString(), employee);

                    logger.info(rule.getId() + "换取通用表单ID：" + commomid);
                    if (commomid != null && commomid > 0)
                        commonFormId = commomid;
                }

                // 构建表单数据

                if (formid != null && formid > 0) {
                    formData = formDataBuildCommonService.bulidFormData(formid, dataMap, employee, rule.getTargetModule(), rule.getRuleDetails());
                    if (formData == null)
                        remoteDataRuleConfigDataService.saveErrorLog(new DataRuleRunTimeException(SystemEnv.getHtmlLabelName(35495L, "创建表单数据失败")), moduleData, rule, employee);

                }

                if (commonFormId != null && commonFormId > 0) {
                    commonFormData = formDataBuildCommonService.bulidFormData(commonFormId, dataMap, employee, rule.getTargetModule(), rule.getRuleDetails());
                    if (commonFormData == null)
                        remoteDataRuleConfigDataService.saveErrorLog(new DataRuleRunTimeException(SystemEnv.getHtmlLabelName(35495L, "创建通用表单数据失败")), moduleData, rule, employee);
                }

            } catch (Exception e) {
                logger.error("err", e);
                runResult = RunResult.TOFAILURE(e.getMessage());
                return runResult;
            }
            if (targetObj == null) {
                runResult = RunResult.TOFAILURE(rule.getId() + "目标数据构建错误");
                return runResult;
            }

            logger.info(rule.getId() + "创建规则发送消息,人员信息：" + employee.getTenantKey() + "-->" + targetModule);
            employee.setAuthorities(null);
            rule.setTargetModule(ModuleSource.valueOf(targetModule));
            Long logId = idGenerator.generate();
            // 同步生成执行日志

            logId = remoteDataRuleConfigDataService.insertExecuteLog(LogUtils.buildExecuteLog(rule, targetObj, moduleData, logId), rule, employee, null, moduleData);

            // Same thread-local link as in runRule, so the execute log is written and linked even
            // though nothing is sent.
            LogThreadLocalVar.get().getValue().getOne2ManyLogList().add(new One2ManyLog(Long.valueOf(Long.parseLong(moduleData.getDataId())), moduleData.getDataName(), ModuleSource.valueOf(moduleData.getDataModule()), logId));
            Map<String, Object> buildDataMap = new HashMap<>();
            List<FormData> formDataList = new ArrayList<>();
            // formDatas always holds two entries in a fixed order: the target-id form at index 0
            // and the common form at index 1, and either may be null.
            formDataList.add(formData);
            formDataList.add(commonFormData);
            buildDataMap.put("formDatas", formDataList);
            buildDataMap.put("targetObj", targetObj);
            // Called once per field map on the same RunResult; an empty map list returns success
            // with no data set.
            runResult.setData(buildDataMap);
        }

        return runResult;

    }
}
