/*
 * Wraps every method marked with LogAnnotation in an around advice that builds an execution log,
 * runs the method, turns any failure into a failed RunResult and then saves a log record through a
 * remote service. The advice and the advised code share a thread-local context. The advice stores
 * the new log there before proceeding, and the rule code fills in target data, changed field
 * contents, archive notes, receivers and a save flag, which the advice reads back afterwards.
 * Aggregate rules go to buildAggLog, message rules to buildMsgLog and insertMsgRuleLog, and other
 * saved rules to commonBuildLog followed by insertExecuteLog. The context is removed in a finally
 * block, and a failed result is rethrown as DataRuleRunTimeException.
 */
package com.zalmevel.teams.datarule.aspect;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.core.entity.IdGenerator;
import com.zalmevel.teams.core.mvc.FreeException;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.config.rule.RuleType;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.AggregateRule;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.DataRuleDetail;
import com.zalmevel.teams.datarule.core.exception.DataRuleRunTimeException;
import com.zalmevel.teams.datarule.core.log.DataRuleExecuteFieldLog;
import com.zalmevel.teams.datarule.core.log.DataRuleExecuteLog;
import com.zalmevel.teams.datarule.core.log.LogThreadLocalVar;
import com.zalmevel.teams.datarule.core.remote.RemoteDataRuleConfigDataService;
import com.zalmevel.teams.datarule.run.RunResult;
import com.zalmevel.teams.datarule.run.rule.jms.MsgReceiver;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 规则执行日志
 */
@Aspect
@Component
public class RunRuleAspect {

    protected final Logger logger = LoggerFactory.getLogger(RunRuleAspect.class);

    /**
     * id 生成器
     */
    @Autowired
    private IdGenerator<Long> idGenerator;

    /**
     * Remote service that persists both the general execution logs and the message-rule logs built
     * here.
     */
    @RpcReference
    private RemoteDataRuleConfigDataService remoteDataRuleConfigDataService;

    @Pointcut("@annotation(com.zalmevel.teams.datarule.core.log.LogAnnotation)")
    public void excuteRunLogJoinPoint() {
    }

    @Pointcut("@annotation(com.zalmevel.teams.datarule.core.log.LogCommonAnnotation)")
    public void excuteLogJoinPoint() {
    }

    /**
     * Reads the advised method's arguments by position: 0 is the DataRule, 1 the source
     * ModuleData, 2 and 3 the detail map and source list, and the last one the operator. The
     * method must take at least four arguments, because index 3 is read unconditionally.
     */
    @Around("excuteRunLogJoinPoint()")
    public Object messageLogCutPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        // 返回值
        Object result = null;
        String message;
        // This log object is placed in the thread context before proceeding, so the rule code can
        // add to it, and it is read back after the call.
        DataRuleExecuteLog dataRuleExecuteLog = new DataRuleExecuteLog();
        Object[] objs = joinPoint.getArgs();
        DataRule dataRule = null;
        SimpleEmployee employee = null;
        ModuleData sourceModuleData = null;

        if (objs[0] != null) {
            dataRule = (DataRule) objs[0];
            dataRuleExecuteLog.setDataRule(dataRule);
            dataRuleExecuteLog.setDataRuleType(dataRule.getType());
        }

        if (objs[1] != null) {
            sourceModuleData = (ModuleData) objs[1];
            // When the source is present its data id must be non-null, or toString throws before
            // the rule runs.
            dataRuleExecuteLog.setSourceId(sourceModuleData.getDataId().toString());
            // valueOf throws IllegalArgumentException unless the module string exactly matches a
            // ModuleSource constant, which stops the advice before proceed.
            dataRuleExecuteLog.setSourceModule(ModuleSource.valueOf(sourceModuleData.getDataModule()));
            dataRuleExecuteLog.setSourceName(sourceModuleData.getDataName());
        } else {
            logger.info("来源表单数据为空");
        }

        //明细表单的修改记录
        @SuppressWarnings("unchecked")
        Map<String, List<FormDataDetail>> sourceFixMap = (Map<String, List<FormDataDetail>>) objs[2];

        @SuppressWarnings("unchecked")
        List<SourceMapData> sourceFormDataList = (List<SourceMapData>) objs[3];

        // The operator is always taken from the last argument, whatever the argument count.
        if (objs[objs.length - 1] != null) {
            employee = (SimpleEmployee) objs[objs.length - 1];
            // This clears authorities on the caller's own employee object, since the argument is
            // the same reference.
            employee.setAuthorities(null);
            logger.info("执行前检查人员数据：" + employee.isAdmin());
            dataRuleExecuteLog.setOperator(employee);
        }

        // The log starts as incomplete, with the current time and a freshly generated id, before
        // the rule runs.
        dataRuleExecuteLog.setComplete(0);
        dataRuleExecuteLog.setExecuteTime(new Date());
        Long logId = idGenerator.generate();
        dataRuleExecuteLog.setId(logId);

        // 保存dataruleExecuteLog
        LogThreadLocalVar.get().getValue().setDataRuleExecuteLog(dataRuleExecuteLog);

        // Before this call the thread context must already exist, because
        // LogThreadLocalVar.get().getValue() was dereferenced just above.
        try {
            result = joinPoint.proceed();
        } catch (Exception e) {
            // 规则运行出错
            logger.error("err", e);
            message = null;
            // A RuntimeException subclass is matched here first, so the FreeException and
            // DataRuleRunTimeException branches only apply to instances that are not runtime
            // exceptions.
            if (e instanceof RuntimeException) {
                logger.info("RuntimeException异常");
                RuntimeException runtimeException = (RuntimeException) e;

                message = runtimeException.getMessage();
            } else if (e instanceof FreeException && ((FreeException) e).getActionMessage() != null) {
                message = ((FreeException) e).getActionMessage().getMessage();
            } else if (e instanceof DataRuleRunTimeException) {
                logger.info("切面中捕获到规则异常");
                DataRuleRunTimeException dataRuleRunTimeException = (DataRuleRunTimeException) e;

                message = dataRuleRunTimeException.getInfo();
            }
            // A null or empty message falls back to error code 002.
            if (message == null || message.equals("")) {
                message = "规则执行失败，错误码：002";
            }

            result = RunResult.TOFAILURE(message);
        } catch (Throwable e) {
            message = e.getMessage();
            logger.error("切面中捕获异常：" + message);
            if (message == null || message.equals("")) {
                message = "规则执行失败，错误码：002";
            }

            result = RunResult.TOFAILURE(message);
        } finally {
            // A method that completes but returns null becomes failure 001.
            if (result == null) {
                result = RunResult.TOFAILURE("规则执行失败，错误码：001");
            }
            // The cast requires the advised method to return RunResult; any other type throws from
            // the finally block.
            RunResult runResult = (RunResult) result;

            logger.info("执行结果：" + JSON.toJSONString(runResult));
            try {
                // 规则后置处理
                // 更新字段历史格式内容
                Map<String, String> fixNewMap;
                // These values are written by the advised code during proceed, so they reflect
                // what the rule actually changed.
                ModuleData targetModuleData = LogThreadLocalVar.get().getValue().getTargetModuleData();
                // dataRule is dereferenced here without a null check. If argument 0 was null, the
                // resulting exception is caught by the handler below, and logging is skipped.
                logger.info(dataRule.getId() + "规则目标日志数据：" + (targetModuleData != null ? JSON.toJSONString(targetModuleData) : "NULL"));

                // The log is re-read from the context, which normally holds the object stored
                // before proceeding, now enriched by the rule.
                dataRuleExecuteLog = LogThreadLocalVar.get().getValue().getDataRuleExecuteLog();
                fixNewMap = LogThreadLocalVar.get().getValue().getUpdateFixNewContents();
                List<FixField> targetFixFields = LogThreadLocalVar.get().getValue().getTargetModuleFixFiels();
                List<DataRuleDetail> dataRuleDetails = dataRule.getRuleDetails();

                List<DataRuleExecuteFieldLog> dataRuleExecuteFieldLogList = new ArrayList<DataRuleExecuteFieldLog>();
                // For each rule detail whose target field has new content, a field log is built.
                // For example, detail target "amount" with fixNewMap {"amount":"100"} and a fix
                // field with key "AMOUNT" and title "Amount" gives newContent "100" and title
                // "Amount", because keys match case-insensitively.
                if (fixNewMap != null && dataRuleDetails != null) {
                    for (DataRuleDetail dataRuleDetail : dataRuleDetails) {
                        String value = fixNewMap.get(dataRuleDetail.getTargetField());
                        if (value != null) {
                            DataRuleExecuteFieldLog dataRuleExecuteFieldLog = new DataRuleExecuteFieldLog();
                            dataRuleExecuteFieldLog.setNewContent(value);
                            // A null operator throws here, and the outer catch handles it, so no
                            // log is saved.
                            dataRuleExecuteFieldLog.setTenantKey(employee.getTenantKey());
                            if (targetFixFields != null) {
                                for (FixField fixField : targetFixFields) {
                                    if (fixField.getKey().equalsIgnoreCase(dataRuleDetail.getTargetField())) {
                                        dataRuleExecuteFieldLog.setTargetFieldName(fixField.getTitle());
                                        break;
                                    }
                                }
                                // The entry is added even when no fix field key matches, which
                                // leaves the title unset, but only when targetFixFields is
                                // non-null.
                                dataRuleExecuteFieldLogList.add(dataRuleExecuteFieldLog);
                            }
                        }
                    }
                }

                // 检查日志是否需要保存
                boolean saveLog = LogThreadLocalVar.get().getValue().isSaveLog();
                // The save flag is set by the rule code during execution, and only when it is true
                // is a log persisted.
                logger.info(dataRule.getId() + "是否保存执行日志：" + saveLog);
                // 规则执行成功
                if (saveLog && runResult.isSuccess() && !dataRule.getType().equalsIgnoreCase(RuleType.CREATE.toString()) && !dataRule.getType().equalsIgnoreCase(RuleType.MSG.toString())) {
                    // 返回结果为true
                    // 消息提醒之外的规则类型，构建日志
                    if (runResult.isSuccess() && dataRule.getType().equalsIgnoreCase(RuleType.AGGREGATE.toString())) {
                        // 汇总规则日志记录
                        logger.info("多表统计日志记录");
                        // The aggregate branch persists its own log inside buildAggLog and does
                        // not use the field log list built above.
                        buildAggLog(dataRule, dataRuleExecuteLog, targetModuleData, sourceModuleData, employee);
                    } else {
                        // commonBuildLog only fills in the log object, and the insert happens on
                        // the next step.
                        commonBuildLog(dataRule, dataRuleExecuteLog, dataRuleExecuteFieldLogList, targetModuleData, employee);
                        // 请求RPC服务，规则处理日志插入
                        remoteDataRuleConfigDataService.insertExecuteLog(dataRuleExecuteLog, dataRule, employee, targetModuleData, sourceModuleData);
                    }
                } else if (saveLog && runResult.isSuccess() && dataRule.getType().equalsIgnoreCase(RuleType.MSG.toString())) {
                    // 规则类型为消息提醒，记录日志
                    try {
                        // 构建接收人信息
                        String receivers = buildMsgLog();
                        // 获取请求内容
                        String messageLog = LogThreadLocalVar.get().getValue().getMessageLog();
                        // 请求RPC服务，消息提醒规则日志保存
                        remoteDataRuleConfigDataService.insertMsgRuleLog(dataRule, employee, sourceModuleData, receivers, messageLog);
                    } catch (Exception e) {
                        // A failure while saving a message log is only logged, so the rule result
                        // stays unchanged.
                        logger.error("err", e);
                    } finally {
                        LogThreadLocalVar.get().removeContext();
                    }
                } else {
                    // Results that reach this branch keep code 501 or 0 as they are. Any other
                    // code is replaced by a failure carrying the same info, which then causes the
                    // throw below.
                    if (runResult.getCode() != 501 && runResult.getCode() != 0) {
                        logger.info("执行结果为false，保存一条错误日志" + runResult.getInfo());
                        // 若之前的执行结果为true，设置为false
                        runResult = RunResult.TOFAILURE(runResult.getInfo());
                    }
                }
            } catch (Exception e) {
                // Errors while building or saving logs are swallowed, so logging never changes the
                // rule's outcome.
                logger.error("err", e);
            } finally {
                // 清除线程日志上下文
                LogThreadLocalVar.get().removeContext();
            }
            // The exception is thrown from inside finally, so callers receive
            // DataRuleRunTimeException instead of a failed RunResult.
            if (!runResult.isSuccess()) {
                // 执行失败时抛出异常
                throw new DataRuleRunTimeException(runResult.getInfo());
            }
        }
        // Reached only when the result is successful, because failures throw above.
        return result;
    }

    /**
     * Skips logging when the context's isAggSyn flag is true. Otherwise it fills the source from
     * sourceModuleData when the rule is an AggregateRule, fills the target from targetModuleData,
     * and inserts the log itself.
     */
    private void buildAggLog(DataRule dataRule, DataRuleExecuteLog dataRuleExecuteLog, ModuleData targetModuleData, ModuleData sourceModuleData, SimpleEmployee employee) {
        // 处理汇总规则日志内容
        boolean isAggSyn = LogThreadLocalVar.get().getValue().isAggSyn;
        if (!isAggSyn) {
            logger.info("多表同步执行日志记录");
            StringBuilder sourceFormName;
            // 检查规则类型
            if (dataRule instanceof AggregateRule) {
                AggregateRule aggregateRule = (AggregateRule) dataRule;
                sourceFormName = new StringBuilder();
                ModuleSource sourceModule = null;
                String sourceDataId = null;
                // sourceModuleData must be non-null for aggregate rules. A null source throws, and
                // the caller's catch handles it.
                sourceFormName.append("").append(sourceModuleData.getDataName()).append("");
                sourceModule = ModuleSource.valueOf(sourceModuleData.getDataModule());
                sourceDataId = sourceModuleData.getDataId();
                dataRuleExecuteLog.setSourceName(sourceFormName.toString());
                dataRuleExecuteLog.setSourceModule(sourceModule);
                dataRuleExecuteLog.setSourceId(sourceDataId);
                dataRuleExecuteLog.setTenantKey(employee.getTenantKey());
            } else {
                logger.info("规则对象不是多表规则对象，无法调整来源数据日志");
            }
            if (targetModuleData != null) {
                // Concatenating with "" turns a null data id into the text "null" instead of
                // throwing.
                dataRuleExecuteLog.setTargetId(targetModuleData.getDataId() + "");
                dataRuleExecuteLog.setTargetModule(ModuleSource.valueOf(targetModuleData.getDataModule()));
                dataRuleExecuteLog.setTargetName(targetModuleData.getDataName());
            }
            logger.info("插入多表日志");
            //执行日志保存
            remoteDataRuleConfigDataService.insertExecuteLog(dataRuleExecuteLog, dataRule, employee, targetModuleData, sourceModuleData);
        } else {
            logger.info("多表异步定时不执行日志记录");
        }
    }

    /**
     * 消息提醒规则日志构建
     */
    private String buildMsgLog() {
        // 构建接收人信息
        List<MsgReceiver> receiverList = LogThreadLocalVar.get().getValue().getReceiverList();
        // Builds a comma-separated list of receiver names by prefixing each name with a comma and
        // then dropping the first character. For example, receivers A and B give ",A,B", which
        // becomes "A,B".
        StringBuilder receivers = new StringBuilder();
        for (MsgReceiver receiver : receiverList) {
            receivers.append(",").append(receiver.getName());
        }
        // An empty receiver list leaves an empty builder, so substring(1) throws, and the catch in
        // the message branch handles it.
        receivers = new StringBuilder(receivers.substring(1));
        logger.info("请求RPC服务，消息提醒规则插入日志");
        return receivers.toString();
    }

    private void buildUpdateLog(DataRule dataRule,
                                ModuleData sourceModuleData,
                                DataRuleExecuteLog dataRuleExecuteLog,
                                List<DataRuleExecuteFieldLog> dataRuleExecuteFieldLogList,
                                SimpleEmployee employee) {
    }

    /**
     * Adds an archive field log, a delete or restore field log when they apply, then sets the
     * target, operator and tenant on the log. The caller performs the insert.
     */
    private void commonBuildLog(DataRule dataRule, DataRuleExecuteLog dataRuleExecuteLog, List<DataRuleExecuteFieldLog> dataRuleExecuteFieldLogList, ModuleData targetModuleData, SimpleEmployee employee) {
        //归档规则
        List<String> archiveLogs = LogThreadLocalVar.get().getValue().getArchiveLogs();
        LogThreadLocalVar.get().getValue().getTargetOptions();
        if (archiveLogs != null) {
            logger.info("记录归档日志");
            StringBuilder excuteContent = new StringBuilder();
            for (String log : archiveLogs) {
                excuteContent.append(",").append(log);
            }
            // Drops the leading comma when the joined text has more than one character. For
            // example, archive logs ["a","b"] give ",a,b", which becomes "a,b".
            if (excuteContent.length() > 1) {

                excuteContent = new StringBuilder(excuteContent.substring(1));
            }
            DataRuleExecuteFieldLog dataRuleExecuteFieldLog = new DataRuleExecuteFieldLog();
            // Field logs created here get generated ids, unlike those built in the advice.
            dataRuleExecuteFieldLog.setId(idGenerator.generate());
            dataRuleExecuteFieldLog.setNewContent(excuteContent.toString());
            dataRuleExecuteFieldLogList.add(dataRuleExecuteFieldLog);
        }

        if (targetModuleData != null && targetModuleData.getDataId() != null) {

            // The target module comes from the rule definition, while the name and id come from
            // the target data.
            ModuleSource targetModule = dataRule.getTargetModule();
            String targetName = "" + targetModuleData.getDataName();
            String targetId = targetModuleData.getDataId() + "";

            // Only DELETE and RESTORE add a field log here. UPDATE relies on the field logs
            // already built from fixNewMap.
            if (dataRule.getType().equalsIgnoreCase(RuleType.DELETE.toString())) {
                //目标数据为删除
                DataRuleExecuteFieldLog dataRuleExecuteFieldLog = new DataRuleExecuteFieldLog();
                dataRuleExecuteFieldLog.setId(idGenerator.generate());
                dataRuleExecuteFieldLog.setNewContent("删除" + targetModuleData.getDataName() + "成功");
                dataRuleExecuteFieldLogList.add(dataRuleExecuteFieldLog);
            } else if (dataRule.getType().equalsIgnoreCase(RuleType.RESTORE.toString())) {
                //目标数据为还原
                DataRuleExecuteFieldLog dataRuleExecuteFieldLog = new DataRuleExecuteFieldLog();
                dataRuleExecuteFieldLog.setId(idGenerator.generate());
                dataRuleExecuteFieldLog.setNewContent("还原" + targetModuleData.getDataName() + "成功");
                dataRuleExecuteFieldLogList.add(dataRuleExecuteFieldLog);
            } else if (dataRule.getType().equalsIgnoreCase(RuleType.UPDATE.toString())) {
                logger.info(dataRule.getId() + "记录更新日志");
            }

            dataRuleExecuteLog.setTargetName(targetName);
            dataRuleExecuteLog.setTargetModule(targetModule);
            dataRuleExecuteLog.setTargetId(targetId);


        }

        // This is set regardless of target data, so the log always carries the rule's target
        // module.
        dataRuleExecuteLog.setTargetModule(dataRule.getTargetModule());

        // 插入日志
        logger.info("插入一条" + dataRule.getType() + "(" + dataRule.getName() + ")" + "执行日志");

        dataRuleExecuteLog.setExecuteFieldLogs(dataRuleExecuteFieldLogList);
        dataRuleExecuteLog.setOperator(employee);
        // The employee must be non-null here, because its tenant key is read directly.
        dataRuleExecuteLog.setTenantKey(employee.getTenantKey());


    }
}
