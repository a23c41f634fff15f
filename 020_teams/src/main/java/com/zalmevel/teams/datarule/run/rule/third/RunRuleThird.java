/*
 * Executes a third-party data rule. run fetches the rule's third-party settings remotely, then
 * either goes straight to runByDubbo when the target API config asks for it, or lets runRule
 * choose. In runRule, the esb, openapi and attend platform types go through runByDubbo. Any other
 * rule is handled only when its code is ftp, by posting the source flow id over HTTP to one of two
 * hosts picked by tenant. Exceptions raised inside those remote and HTTP calls are caught and
 * turned into a failed RunResult carrying a message.
 */
package com.zalmevel.teams.datarule.run.rule.third;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.datarule.core.config.api.ApiConfig;
import com.zalmevel.teams.datarule.core.config.api.ApiFactory;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.ThirdRule;
import com.zalmevel.teams.datarule.core.entity.ThirlRuleData;
import com.zalmevel.teams.datarule.core.exception.DataRuleRunTimeException;
import com.zalmevel.teams.datarule.core.param.DataRuleResult;
import com.zalmevel.teams.datarule.core.param.PlateFormType;
import com.zalmevel.teams.datarule.core.remote.RemoteDataRuleConfigDataService;
import com.zalmevel.teams.datarule.run.RunResult;
import com.zalmevel.teams.datarule.run.RunRuleService;
import com.zalmevel.teams.datarule.utils.HttpUtils;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("third")
public class RunRuleThird implements RunRuleService {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Value("${service.opensuites}")
    private String baseUrl;

    @RpcReference
    RemoteDataRuleConfigDataService remoteDataRuleConfigDataService;

    @Autowired
    ApiFactory apiFactory;


    public RunResult runRule(ThirdRule thirdRule, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, SimpleEmployee employee) {
        RunResult runResult = RunResult.TOSUCCESS();
        logger.info("执行第三方规则开始");
        // A missing rule counts as success, so a rule with no third-party settings does nothing.
        if (thirdRule == null) {
            return runResult;
        }
        logger.info("第三方应用ID：" + thirdRule.getCode());
        // Reads moduleData before any try block, so a null source data object throws straight out
        // of this method.
        logger.info("来源模块相关数据：" + moduleData.getDataModule() + "、" + moduleData.getDataName() + "、" + moduleData.getDataId());
        // An unknown type name matches none of the Dubbo branches and falls through to the last
        // branch.
        if (thirdRule.getPlateFormType() != null && PlateFormType.esb.name().equals(thirdRule.getPlateFormType())) {
            //esb
            logger.info("判定为ESB，走Dubbo接口");
            runResult = runByDubbo(thirdRule, moduleData, sourceFixMap, sourceFormDataList, employee);
            logger.info("ESB第三方规则的Dubbo调度结果：" + JSON.toJSONString(runResult));
        } else if (thirdRule.getPlateFormType() != null && PlateFormType.openapi.name().equals(thirdRule.getPlateFormType())) {
            //开放平台
            logger.info("判定为开放平台，走Dubbo接口");
            runResult = runByDubbo(thirdRule, moduleData, sourceFixMap, sourceFormDataList, employee);
            logger.info("开放平台第三方规则的Dubbo调度结果：" + JSON.toJSONString(runResult));
        } else if (thirdRule.getPlateFormType() != null && PlateFormType.attend.name().equals(thirdRule.getPlateFormType())) {
            //考勤
            logger.info("判定为考勤，走Dubbo接口");
            runResult = runByDubbo(thirdRule, moduleData, sourceFixMap, sourceFormDataList, employee);
            logger.info("考勤第三方规则的Dubbo调度结果：" + JSON.toJSONString(runResult));
        } else if (thirdRule != null) {
            try {
                // Matched on the rule's code, not its platform type; any other code reaches the
                // throw below and is reported with the no-matching-service failure message.
                if ("ftp".equalsIgnoreCase(thirdRule.getCode())) {
                    Map<String, String> params = new HashMap<>();
                    // The source record id is sent as flowId; the response text is only logged and
                    // does not affect the result.
                    params.put("flowId", moduleData.getDataId() + "");
                    long startTime = new Date().getTime();
                    String message = "";
                    // one tenant is served by a separate host
                    if (employee.getTenantKey().equalsIgnoreCase("tzc8lgawhx")) {
                        message = HttpUtils.httpPost("https://primary.example/ftpapp/xmlConver/xmlConverByFlow", params);
                    } else {
                        message = HttpUtils.httpPost("https://secondary.example/ftpapp/xmlConver/xmlConverByFlow", params);
                    }
                    logger.error("take time is:" + (new Date().getTime() - startTime) + "ms" + " and msg is" + message);
                } else {
                    throw new DataRuleRunTimeException("第三方规则执行异常，异常原因：未匹配到对应服务");
                }
            } catch (Exception e) {
                logger.error("err", e);
                logger.info("第三方接口异常：" + e.getMessage());
                if (e instanceof DataRuleRunTimeException) {
                    DataRuleRunTimeException dataRuleRunException = (DataRuleRunTimeException) e;
                    runResult = RunResult.TOFAILURE(dataRuleRunException.getMessage());
                } else {
                    runResult = RunResult.TOFAILURE("第三方接口调用异常");
                }
            }
        }

        return runResult;
    }

    public RunResult runByDubbo(ThirdRule thirdRule, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, SimpleEmployee employee) {
        RunResult runResult = RunResult.TOSUCCESS();

        Map<String, Object> params = new HashMap<>();

        // A null rule skips everything and returns success.
        if (thirdRule != null) {
            //组织参数
            ThirlRuleData thirlRuleData = new ThirlRuleData();
            try {
                // getPlateFormType() is a String here. When it is null this throws
                // NullPointerException, which the catch below turns into the generic remote-call
                // failure; that can happen when run calls this directly for a rule with no
                // platform type.
                if ("ftp".equalsIgnoreCase(thirdRule.getPlateFormType().toString())) {
                    thirlRuleData.setSourceId(moduleData.getDataId().toString());
                } else if (thirdRule.getThirdUrl() != null || thirdRule.getPlateFormType().equalsIgnoreCase(PlateFormType.attend.toString())) {
                    thirlRuleData.setTenantKey(employee.getTenantKey());
                    thirlRuleData.setEmployeeId(employee.getId().toString());
                    thirlRuleData.setSourceId(moduleData.getDataId().toString());
                    thirlRuleData.setSourceModule(moduleData.getDataModule());
                } else {
                    thirlRuleData.setTenantKey(employee.getTenantKey());
                    thirlRuleData.setEmployeeId(employee.getId().toString());
                    thirlRuleData.setSourceId(moduleData.getDataId().toString());
                    thirlRuleData.setSourceModule(moduleData.getDataModule());
                    thirlRuleData.setAppId(thirdRule.getCode());
                }
                //发各他方接口
                Object obj = null;
                Object objects[] = {thirlRuleData};
                logger.info("第三方规则执行前参数打印：" + JSON.toJSONString(objects));
                // The service name is built from the platform type: an esb rule goes to service
                // thirdrule_esb, method runThirdRule, with the payload as its only argument.
                obj = apiFactory.invokeThirdRuleDubbo("runThirdRule", "thirdrule_" + thirdRule.getPlateFormType().toString(), objects);

                if (obj != null) {
                    // A non-null reply is cast to DataRuleResult; any other type throws
                    // ClassCastException, which is caught as a generic failure.
                    DataRuleResult dataRuleResult = (DataRuleResult) obj;
                    // A false status copies the remote error text into the failure; on success any
                    // return data is only logged.
                    if (!dataRuleResult.isStatus()) {
                        runResult = RunResult.TOFAILURE(dataRuleResult.getErrorInfo());
                    } else {
                        if (dataRuleResult.getReturnData() != null) {
                            logger.error("第三方规则返回值：" + JSON.toJSONString(dataRuleResult.getReturnData()));
                        }
                    }
                } else {
                    runResult = RunResult.TOFAILURE("Dubbo执行结果为空");
                }
            } catch (Exception e) {
                logger.error("err", e);
                logger.info("第三方远程接口异常：" + e.getMessage());
                if (e instanceof DataRuleRunTimeException) {
                    DataRuleRunTimeException dataRuleRunException = (DataRuleRunTimeException) e;
                    runResult = RunResult.TOFAILURE(dataRuleRunException.getMessage());
                } else {
                    runResult = RunResult.TOFAILURE("第三方远程接口调用异常");
                }
            }
        }

        return runResult;
    }

    @Override
    public RunResult run(DataRule rule, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, ApiConfig sourceApiConfig, ApiConfig targetApiConfig, SimpleEmployee employee) {
        // Clears authorities on the caller's own employee object before the remote lookup, so the
        // change stays visible after this returns.
        employee.setAuthorities(null);

        ThirdRule thirdRule = remoteDataRuleConfigDataService.getThirdRule(rule.getId(), employee);

        RunResult runResult = RunResult.TOSUCCESS();
        // When the target config sets runThirdRule, the platform-type dispatch and the ftp path
        // are bypassed.
        if (targetApiConfig != null && targetApiConfig.isRunThirdRule()) {
            runResult = runByDubbo(thirdRule, moduleData, sourceFixMap, sourceFormDataList, employee);
        } else {
            runResult = runRule(thirdRule, moduleData, sourceFixMap, sourceFormDataList, employee);
        }
        return runResult;
    }
}
