/*
 * Runs a linkage rule for one source record. It loads the linkage configs of the rule, keeps only
 * the first, and for the type ThePrimaryRuleExecutesOnceThenTheSecondaryRuleExecutes picks between
 * creating target data with the primary rule and updating it through the child rule. Which branch
 * runs depends on the one-to-many flag and on a stored linkage detail for the source id. When a
 * detail has a target id, the update runner runs the child rule. Otherwise the create runner runs
 * the primary rule, first saving a new detail when none existed. The result of the last runner
 * called is returned.
 */
package com.zalmevel.teams.datarule.run.rule.linkage;

import com.alibaba.fastjson.JSON;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.datarule.core.config.api.ApiConfig;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.LinkageRule;
import com.zalmevel.teams.datarule.core.entity.LinkageRuleDetail;
import com.zalmevel.teams.datarule.core.remote.RemoteDataRuleConfigDataService;
import com.zalmevel.teams.datarule.run.RunResult;
import com.zalmevel.teams.datarule.run.RunRuleService;
import com.zalmevel.teams.datarule.run.rule.create.RunRuleCreate;
import com.zalmevel.teams.datarule.run.rule.update.RunRuleUpdate;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name linkupdate, and it delegates the actual work to the beans named
 * update and create.
 */
@Service("linkupdate")
public class RunRuleLinkage implements RunRuleService{

    protected final Logger logger = LoggerFactory.getLogger(RunRuleLinkage.class);

    @Resource(name = "update")
    RunRuleUpdate runUpdate;

    @Resource(name = "create")
    RunRuleCreate runCreate;

    @RpcReference
    RemoteDataRuleConfigDataService remoteDataRuleConfigDataService;

    @Override
    public RunResult run(DataRule rule, ModuleData moduleData, Map<String, List<FormDataDetail>> sourceFixMap, List<SourceMapData> sourceFormDataList, ApiConfig sourceApiConfig, ApiConfig targetApiConfig, SimpleEmployee employee) {
        logger.info(rule.getId() + "进入联动规则");
        RunResult runResult = RunResult.TOSUCCESS();
        // On the branch that is not one-to-many, this id goes through Long.parseLong, so it must
        // be a numeric string there or a NumberFormatException is thrown.
        String sourceId = moduleData.getDataId();
        List<LinkageRule> dataRuleLinkages = remoteDataRuleConfigDataService.getDataRuleLinkageByRuleId(rule.getId());
        List<LinkageRule> newDataRuleLinkages = new ArrayList<>();
        // At most one linkage is processed. A null or empty result leaves the loop body unrun, and
        // the initial TOSUCCESS result is returned.
        if (dataRuleLinkages!=null && dataRuleLinkages.size()>0)newDataRuleLinkages.add(dataRuleLinkages.get(0));
        logger.info(rule.getId() + "联动规则：" + JSON.toJSONString(newDataRuleLinkages));
        for(LinkageRule dataRuleLinkage : newDataRuleLinkages){
            // Any other linkage type matches no case and leaves runResult unchanged. A null type
            // makes the String switch throw a NullPointerException.
            switch (dataRuleLinkage.getLinkageType()){
                case "ThePrimaryRuleExecutesOnceThenTheSecondaryRuleExecutes":{
                    List<LinkageRuleDetail> linkageRuleDetails = new ArrayList<>();
                    // A null flag counts as false, so only an explicit true takes the one-to-many
                    // path.
                    if (rule.getAllowOne2Many()!=null && rule.getAllowOne2Many()){
                        logger.info(rule.getId() + "一对多已经开启，不执行创建仅更新");
                        //一对多第一次走创建
                        runResult = runCreate.runRule(rule, moduleData, sourceFixMap, sourceFormDataList, employee);
                    }
                    else{
                        logger.info(rule.getId() + "联动规则执行创建");
                        LinkageRuleDetail linkageRuleDetail = remoteDataRuleConfigDataService.getLinkageRuleDetailByLinkageIdAndSourceId(dataRuleLinkage.getId(), Long.parseLong(sourceId));
                        if(linkageRuleDetail != null){
                            linkageRuleDetails.add(linkageRuleDetail);
                        }
                        // The detail is attached even when the lookup returned null, so the
                        // primary rule always carries the linkage on this path.
                        dataRuleLinkage.setLinkageRuleDetail(linkageRuleDetail);
                        rule.setLinkageRule(dataRuleLinkage);
                        logger.info(rule.getId() + "获取联动明细：" + (linkageRuleDetail != null ? JSON.toJSONString(linkageRuleDetail) : "NULL"));
                    }
                    // The list is filled only by the lookup just above, so it holds at most one
                    // detail and is always empty on the one-to-many path.
                    if (linkageRuleDetails!=null && linkageRuleDetails.size() > 0){
                        logger.info(rule.getId() + "存在联动明细，执行联动更新规则");
                        for(LinkageRuleDetail linkageRuleDetail: linkageRuleDetails){
                            if (linkageRuleDetail != null){
                                if(linkageRuleDetail.getTargetId() != null){
                                    // Clears the authorities on the caller's employee object, so
                                    // the child rule lookup and the update run below both see it
                                    // without authorities.
                                    employee.setAuthorities(null);
                                    DataRule secondaryRule = remoteDataRuleConfigDataService.getDataRule(Long.valueOf(dataRuleLinkage.getChildRuleId()), employee);
                                    logger.info(rule.getId() + "执行联动规则，联动规则信息：" + (secondaryRule!= null ? secondaryRule.getId() + "-->" + secondaryRule.getName() : "NULL"));
                                    dataRuleLinkage.setLinkageRuleDetail(linkageRuleDetail);
                                    // If the child rule is not found, no runner is called and
                                    // runResult keeps its earlier value.
                                    if (secondaryRule != null) {
                                        secondaryRule.setLinkageRule(dataRuleLinkage);
                                        runResult = runUpdate.runRule(secondaryRule, moduleData, sourceFixMap, sourceFormDataList, employee);
                                    }
                                }
                                else{
                                    logger.info(rule.getId() + "执行联动规则中的创建规则，因为目标数据为空");
                                    dataRuleLinkage.setLinkageRuleDetail(linkageRuleDetail);
                                    // The save flag is set because this detail has no target yet,
                                    // and the primary rule creates the target instead of updating
                                    // one.
                                    dataRuleLinkage.setSaveLinkageRuleDetail(true);
                                    rule.setLinkageRule(dataRuleLinkage);
                                    runResult = runCreate.runRule(rule, moduleData, sourceFixMap, sourceFormDataList, employee);
                                }
                            }
                            else logger.info(dataRuleLinkage.getId() + "联动明细为空：");
                        }
                    }
                    else{
                        // On the one-to-many path the create already ran above, so no detail is
                        // built and that result is kept.
                        if ((rule.getAllowOne2Many()!=null && rule.getAllowOne2Many())){
                            //如果是一对多，则不需要生成联动明细了
                        }else{
                            logger.info(rule.getId() + "第一次执行，没有联动明细，进行封装保存联动明细");
                            //生成联动明细，进行联动规则的更新
                            LinkageRuleDetail linkageRuleDetail = new LinkageRuleDetail();
                            linkageRuleDetail.setSourceId(sourceId);
                            linkageRuleDetail.setSourceModule(rule.getSourceModule());
                            linkageRuleDetail.setTargetModule(rule.getTargetModule());
                            linkageRuleDetail.setLinkageRuleId(String.valueOf(dataRuleLinkage.getId()));
                            linkageRuleDetail.setTenantKey(employee.getTenantKey());
                            Long detailId = remoteDataRuleConfigDataService.saveDataRuleLinkageDetail(linkageRuleDetail);
                            //重新赋值ID
                            linkageRuleDetail.setId(detailId);
                            dataRuleLinkage.setSaveLinkageRuleDetail(true);
                            dataRuleLinkage.setLinkageRuleDetail(linkageRuleDetail);
                            rule.setLinkageRule(dataRuleLinkage);
                            runResult = runCreate.runRule(rule, moduleData, sourceFixMap, sourceFormDataList, employee);
                        }
                    }
                }break;
            }
        }
        // This is the result of the last create or update call, or TOSUCCESS if no runner was
        // called.
        return runResult;
    }
}
