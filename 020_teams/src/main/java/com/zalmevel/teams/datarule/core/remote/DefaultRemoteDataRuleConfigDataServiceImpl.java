/*
 * Implements RemoteDataRuleConfigDataService with bodies that do no work: every query returns null
 * and every void method returns without using its arguments. The class holds no fields, so
 * instances share no state and calls need no order. Any caller wired to this class gets null for
 * rules, configs, URLs, logs, lists and ids. It must check for null before dereferencing, because
 * list results come back as null rather than empty.
 */
package com.zalmevel.teams.datarule.core.remote;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.blog.share.ShareEntry;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.datarule.core.config.api.ApiConfig;
import com.zalmevel.teams.datarule.core.config.api.ApiType;
import com.zalmevel.teams.datarule.core.config.api.ServiceType;
import com.zalmevel.teams.datarule.core.config.api.ServiceUrlConfig;
import com.zalmevel.teams.datarule.core.config.rule.RuleConfig;
import com.zalmevel.teams.datarule.core.config.rule.RuleType;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.entity.AggregateRule;
import com.zalmevel.teams.datarule.core.entity.ArchiveLink;
import com.zalmevel.teams.datarule.core.entity.ArchiveRule;
import com.zalmevel.teams.datarule.core.entity.ArchiveSubFileAndDir;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.LinkageRule;
import com.zalmevel.teams.datarule.core.entity.LinkageRuleDetail;
import com.zalmevel.teams.datarule.core.entity.ModuleComponentRelate;
import com.zalmevel.teams.datarule.core.entity.MsgRule;
import com.zalmevel.teams.datarule.core.entity.ThirdRule;
import com.zalmevel.teams.datarule.core.entity.trigger.DataRuleQuartz;
import com.zalmevel.teams.datarule.core.log.DataRuleExecuteLog;
import com.zalmevel.teams.datarule.run.rule.create.CreateMessage;
import com.zalmevel.teams.datarule.utils.ResultMap;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

/**
 * Stateless, and every method ignores its arguments, so null inputs raise no exception here.
 */
public class DefaultRemoteDataRuleConfigDataServiceImpl implements RemoteDataRuleConfigDataService {

	@Override
	public RuleConfig getRuleConfig(RuleType ruleType, ModuleSource module, SimpleEmployee employee) {
		return null;
	}

	@Override
	public void deleteRuleByTenantBatch(List<Long> tenantKeys, SimpleEmployee employee) {
	}

	@Override
	public String queryModuleFixFieldConfig(String module) {
		return null;
	}

	@Override
	public List<ServiceUrlConfig> queryApiurl(String module, RuleType ruleType) {
		return null;
	}

	@Override
	public ServiceUrlConfig queryApiUrl(String module, RuleType ruleType, ApiType apiType) {
		return null;
	}

	@Override
	public ServiceUrlConfig queryApiUrl(String module, ServiceType serviceType, ApiType apiType) {
		return null;
	}

	@Override
	public DataRule getDataRule(Long id,SimpleEmployee tenantKey) {
		return null;
	}
	
	@Override
	public DataRule getDataRule(Long id) {
		return null;
	}

	@Override
	public MsgRule getMsgRule(Long Id,SimpleEmployee employee) {
		return null;
	}

	@Override
	public AggregateRule getAggregateRule(Long ruleId,SimpleEmployee employee) {
		return null;
	}

	@Override
	public ThirdRule getThirdRule(Long ruleId, SimpleEmployee employee) {
		return null;
	}

	@Override
	public ArchiveRule getArchiveRule(Long ruleId, SimpleEmployee employee) {
		return null;
	}

	@Override
	public Long saveDataRuleLinkageDetail(LinkageRuleDetail dataRuleLinkageDetail) {
		return null;
	}

	@Override
	public DataRuleQuartz getQuartzByRuleId(Long ruleId, Long sourceId) {
		return null;
	}

	@Override
	public DataRuleQuartz createDataRuleQuartz(DataRuleQuartz dataRuleQuartz) {
		return null;
	}

	@Override
	public void updateDataRuleQuartz(DataRuleQuartz dataRuleQuartz) {

	}

	@Override
	public List<LinkageRule> getDataRuleLinkageByRuleId(Long id) {
		return null;
	}

	@Override
	public List<LinkageRuleDetail> getLinkageRuleDetailsByLinkageIdAndSourceId(Long linkageId, Long sourceId) {
		return null;
	}

	@Override
	public LinkageRuleDetail getLinkageRuleDetailByLinkageIdAndSourceId(Long linkageId, Long sourceId) {
		return null;
	}

	@Override
	public List<ArchiveSubFileAndDir> showRuleSubFile(Long ruleId) {
		return null;
	}

	@Override
	public List<ArchiveLink> showRuleArchiveLink(Long ruleId) {
		return null;
	}

	@Override
	public void saveErrorLog(Exception e, ModuleData sourceObj, DataRule rule, SimpleEmployee employee) {
	}

	@Override
	public Long insertExecuteLog(DataRuleExecuteLog dataRuleExecuteLog, DataRule dataRule,
			SimpleEmployee employee,ModuleData targetObj,ModuleData sourceObj) {
		return null;
	}

	@Override
	public void insertMsgRuleLog(DataRule dataRule, SimpleEmployee employee, ModuleData sourceObj,
			String execuse, String temp) {
	}
	
	@Override 
	public void updateExecuteLog(DataRuleExecuteLog dataRuleExecuteLog) {
	}

	
	@Override
	public void updateExecLogTarget(JSONObject targetJson) {
		
	}

	@Override
	public void updateRunRuleLog(Long logId, CreateMessage createMessage) {

	}
	
	@Override
	public DataRuleExecuteLog getDataRuleExecuteLog(Long ruleId, SimpleEmployee employee) {
		return null;
	}

	@Override
	public ResultMap createThirdRule(String appId, String moduleName, String serivceType, String interfaceNm, Long ruleId, Long queryData, ModuleSource module) {
		return null;
	}

	@Override
	public ApiConfig findApiConfig(String module) {
		return null;
	}

	@Override
	public ResultMap showThirdRule(Long jikeThirdRuleId,String sysId) {
		return null;
	}

	@Override
	public String deleteThirldRule(Long jikeThirdRuleId, String sysId) {
		return null;
	}

	@Override
	public void createDataMessage(Object data,FormData oldData, FormData oldTempData,ModuleData sourceObj,DataRule dataRule,Long logId,SimpleEmployee employee) {
		
	}

	@Override
	public void msgRuleMessage(DataRule dataRule, List<Long> users,List<ShareEntry> shareEntryList, String content, EntityType entityType, ModuleData sourceObj,
			SimpleEmployee user,Long logId) {

	}

	@Override
	public List<ModuleComponentRelate> searchModuleComponentRelate(String componentId) {
		return null;
	}
}
