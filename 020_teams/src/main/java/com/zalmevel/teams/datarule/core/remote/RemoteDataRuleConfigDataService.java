/*
 * Declares operations for reading rule definitions and configuration by id, module or rule type,
 * for managing triggers and linkage details, and for writing execution logs and sending messages.
 * Ids are boxed Long, so null ids are legal at the type level. Many reads also take the acting
 * SimpleEmployee. The implementation shown returns null or does nothing for every method, so code
 * written against this contract must tolerate null results.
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

public interface RemoteDataRuleConfigDataService {

	/**
	 * Looks up the configuration for one rule type within a module, on behalf of the given
	 * employee.
	 */
	public RuleConfig getRuleConfig(RuleType ruleType, ModuleSource module, SimpleEmployee employee);

	public void deleteRuleByTenantBatch(List<Long> tenantKeys, SimpleEmployee employee);

	public String queryModuleFixFieldConfig(String module);

	/**
	 * Returns every service URL config for a module and rule type, while the two queryApiUrl
	 * overloads below return a single config for a given ApiType.
	 */
	public List<ServiceUrlConfig> queryApiurl(String module, RuleType ruleType);

	public ServiceUrlConfig queryApiUrl(String module, RuleType ruleType, ApiType apiType);

	public ServiceUrlConfig queryApiUrl(String module, ServiceType serviceType, ApiType apiType);

	/**
	 * The SimpleEmployee parameter is named tenantKey here; the one-argument overload takes only
	 * the rule id.
	 */
	public DataRule getDataRule(Long id, SimpleEmployee tenantKey);

	public DataRule getDataRule(Long id);

	public MsgRule getMsgRule(Long Id, SimpleEmployee employee);

	public AggregateRule getAggregateRule(Long ruleId, SimpleEmployee employee);

	public ThirdRule getThirdRule(Long ruleId, SimpleEmployee employee);

	public ArchiveRule getArchiveRule(Long ruleId, SimpleEmployee employee);

	/**
	 * Returns a boxed Long, which a caller must null-check before unboxing to long.
	 */
	public Long saveDataRuleLinkageDetail(LinkageRuleDetail dataRuleLinkageDetail);

	/**
	 * Looked up by the pair of rule id and source id.
	 */
	public DataRuleQuartz getQuartzByRuleId(Long ruleId, Long sourceId);

	public DataRuleQuartz createDataRuleQuartz(DataRuleQuartz dataRuleQuartz);

	public void updateDataRuleQuartz(DataRuleQuartz dataRuleQuartz);

	public List<LinkageRule> getDataRuleLinkageByRuleId(Long id);

	/**
	 * The plural and singular versions take the same linkage id and source id; one returns a list,
	 * the other a single detail.
	 */
	public List<LinkageRuleDetail> getLinkageRuleDetailsByLinkageIdAndSourceId(Long linkageId, Long sourceId);

	public LinkageRuleDetail getLinkageRuleDetailByLinkageIdAndSourceId(Long linkageId, Long sourceId);

	public List<ArchiveSubFileAndDir> showRuleSubFile(Long ruleId);

	public List<ArchiveLink> showRuleArchiveLink(Long ruleId);

	/**
	 * Takes the exception itself plus the source record and the rule it relates to.
	 */
	public void saveErrorLog(Exception e, ModuleData sourceObj, DataRule rule,SimpleEmployee employee);

	/**
	 * Returns a Long; updateRunRuleLog and msgRuleMessage each also take a Long log id.
	 */
	public Long insertExecuteLog(DataRuleExecuteLog dataRuleExecuteLog, DataRule dataRule, SimpleEmployee employee,
			ModuleData targetObj, ModuleData sourceObj);

	public void insertMsgRuleLog(DataRule dataRule, SimpleEmployee employee, ModuleData sourceObj, String execuse,
			String temp);

	public void updateExecuteLog(DataRuleExecuteLog dataRuleExecuteLog);
	
	public void updateExecLogTarget(JSONObject targetJson);

	/**
	 * Parameter is named triggerLogId here but logId in the implementation; arguments bind by
	 * position.
	 */
	public void updateRunRuleLog(Long triggerLogId, CreateMessage createMessage);

	public DataRuleExecuteLog getDataRuleExecuteLog(Long ruleId, SimpleEmployee employee);

	/**
	 * The last three parameters are named sourceId, dataRuleId and sourceModule here but ruleId,
	 * queryData and module in the implementation, so check argument order against this
	 * declaration.
	 */
	public ResultMap createThirdRule(String appId, String ruleName, String serviceType, String interfaceNm,
			Long sourceId, Long dataRuleId, ModuleSource sourceModule);

	public ApiConfig findApiConfig(String module);

	public ResultMap showThirdRule(Long jikeThirdRuleId, String sysId);

	public String deleteThirldRule(Long jikeThirdRuleId, String sysId);

	/**
	 * The sixth parameter is a Long named employee here and logId in the implementation, and the
	 * seventh carries the SimpleEmployee; pass them by position.
	 */
	public void createDataMessage(Object data, FormData formBelongToData, FormData oldTempData, ModuleData sourceObj,
			DataRule dataRule, Long employee, SimpleEmployee user);

	/**
	 * The Long log id comes last here, after the SimpleEmployee, unlike in createDataMessage.
	 */
	public void msgRuleMessage(DataRule dataRule, List<Long> users, List<ShareEntry> shareEntryList, String content,
			EntityType entityType, ModuleData sourceObj, SimpleEmployee employee, Long triggerLogId);

	/**
	 * Parameter is named triggerId here and componentId in the implementation.
	 */
	public List<ModuleComponentRelate> searchModuleComponentRelate(String triggerId);

}
