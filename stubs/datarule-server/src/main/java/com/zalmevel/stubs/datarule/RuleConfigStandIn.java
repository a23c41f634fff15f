/*
 * Stand-in for the data-rule configuration server (the provider of 020's RemoteDataRuleConfigDataService,
 * another program). It keeps what it is given (rules of every type, the modules' API switches, fixed-field
 * configurations and rule configs, linkage rules) and what the rule runs write (execute logs, reminder logs,
 * error logs, linkage details, aggregate timers), and answers the members the rule runs call from them.
 * Every other member (rule editing, third-rule registration, ...) is not served here and throws.
 */
package com.zalmevel.stubs.datarule;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.blog.share.ShareEntry;
import com.zalmevel.common.distribution.genid.IdGenerator;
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
import com.zalmevel.teams.datarule.core.exception.DataRuleRunTimeException;
import com.zalmevel.teams.datarule.core.log.DataRuleExecuteLog;
import com.zalmevel.teams.datarule.core.remote.RemoteDataRuleConfigDataService;
import com.zalmevel.teams.datarule.run.rule.create.CreateMessage;
import com.zalmevel.teams.datarule.utils.ResultMap;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.stereotype.Component;

@Component
public class RuleConfigStandIn implements RemoteDataRuleConfigDataService {

    private final Map<Long, DataRule> rules = new ConcurrentHashMap<>();

    private final Map<String, ApiConfig> apiConfigs = new ConcurrentHashMap<>();

    private final Map<String, String> fixFieldConfigs = new ConcurrentHashMap<>();

    private final Map<String, RuleConfig> ruleConfigs = new ConcurrentHashMap<>();

    private final Map<Long, List<LinkageRule>> linkages = new ConcurrentHashMap<>();

    private final Map<Long, LinkageRuleDetail> linkageDetails = new ConcurrentHashMap<>();

    private final Map<String, DataRuleQuartz> quartzes = new ConcurrentHashMap<>();

    private final List<DataRuleExecuteLog> executeLogs = new CopyOnWriteArrayList<>();

    private final List<String> msgRuleLogs = new CopyOnWriteArrayList<>();

    private final List<String> errorLogs = new CopyOnWriteArrayList<>();

    private static UnsupportedOperationException notServed() {
        return new UnsupportedOperationException("not served by the rule configuration stand-in");
    }

    /** Keeps a rule (a DataRule, or a MsgRule, AggregateRule, ThirdRule or ArchiveRule with its settings). */
    public void putRule(DataRule rule) {
        rules.put(rule.getId(), rule);
    }

    /** Keeps the API switches of a module (ApiConfig.getModule()). */
    public void putApiConfig(ApiConfig apiConfig) {
        apiConfigs.put(apiConfig.getModule(), apiConfig);
    }

    /** Keeps the fixed-field configuration of a module: a JSON array of FixField. */
    public void putFixFieldConfig(String module, String fixFieldsJson) {
        fixFieldConfigs.put(module, fixFieldsJson);
    }

    public void putRuleConfig(RuleConfig ruleConfig) {
        ruleConfigs.put(ruleConfig.getRuleType() + "/" + ruleConfig.getModule(), ruleConfig);
    }

    /** Links a primary rule to its linkage rules. */
    public void putLinkageRules(Long ruleId, List<LinkageRule> linkageRules) {
        linkages.put(ruleId, linkageRules);
    }

    public List<DataRuleExecuteLog> getExecuteLogs() {
        return executeLogs;
    }

    /** One line a reminder rule run: "ruleId receivers: content". */
    public List<String> getMsgRuleLogs() {
        return msgRuleLogs;
    }

    /** One line an error: "ruleId: message". */
    public List<String> getErrorLogs() {
        return errorLogs;
    }

    public List<LinkageRuleDetail> getLinkageDetails() {
        return new ArrayList<>(linkageDetails.values());
    }

    @Override
    public RuleConfig getRuleConfig(RuleType ruleType, ModuleSource module, SimpleEmployee employee) {
        return ruleConfigs.get(ruleType + "/" + module);
    }

    @Override
    public void deleteRuleByTenantBatch(List<Long> tenantKeys, SimpleEmployee employee) {
        throw notServed();
    }

    /** A module without a configuration has no fixed fields. */
    @Override
    public String queryModuleFixFieldConfig(String module) {
        return fixFieldConfigs.getOrDefault(module, "[]");
    }

    @Override
    public List<ServiceUrlConfig> queryApiurl(String module, RuleType ruleType) {
        throw notServed();
    }

    @Override
    public ServiceUrlConfig queryApiUrl(String module, RuleType ruleType, ApiType apiType) {
        throw notServed();
    }

    @Override
    public ServiceUrlConfig queryApiUrl(String module, ServiceType serviceType, ApiType apiType) {
        throw notServed();
    }

    @Override
    public DataRule getDataRule(Long id, SimpleEmployee employee) {
        return rules.get(id);
    }

    @Override
    public DataRule getDataRule(Long id) {
        return rules.get(id);
    }

    @Override
    public MsgRule getMsgRule(Long id, SimpleEmployee employee) {
        DataRule rule = rules.get(id);
        return rule instanceof MsgRule ? (MsgRule) rule : null;
    }

    @Override
    public AggregateRule getAggregateRule(Long ruleId, SimpleEmployee employee) {
        DataRule rule = rules.get(ruleId);
        return rule instanceof AggregateRule ? (AggregateRule) rule : null;
    }

    @Override
    public ThirdRule getThirdRule(Long ruleId, SimpleEmployee employee) {
        DataRule rule = rules.get(ruleId);
        return rule instanceof ThirdRule ? (ThirdRule) rule : null;
    }

    @Override
    public ArchiveRule getArchiveRule(Long ruleId, SimpleEmployee employee) {
        DataRule rule = rules.get(ruleId);
        return rule instanceof ArchiveRule ? (ArchiveRule) rule : null;
    }

    @Override
    public Long saveDataRuleLinkageDetail(LinkageRuleDetail detail) {
        if (detail.getId() == null) {
            detail.setId(IdGenerator.generate());
        }
        linkageDetails.put(detail.getId(), detail);
        return detail.getId();
    }

    @Override
    public DataRuleQuartz getQuartzByRuleId(Long ruleId, Long sourceId) {
        return quartzes.get(ruleId + "/" + sourceId);
    }

    @Override
    public DataRuleQuartz createDataRuleQuartz(DataRuleQuartz quartz) {
        quartzes.put(quartz.getRuleId() + "/" + quartz.getTargetId(), quartz);
        return quartz;
    }

    @Override
    public void updateDataRuleQuartz(DataRuleQuartz quartz) {
        quartzes.put(quartz.getRuleId() + "/" + quartz.getTargetId(), quartz);
    }

    @Override
    public List<LinkageRule> getDataRuleLinkageByRuleId(Long id) {
        return linkages.getOrDefault(id, new ArrayList<>());
    }

    @Override
    public List<LinkageRuleDetail> getLinkageRuleDetailsByLinkageIdAndSourceId(Long linkageId, Long sourceId) {
        List<LinkageRuleDetail> found = new ArrayList<>();
        for (LinkageRuleDetail detail : linkageDetails.values()) {
            if (String.valueOf(linkageId).equals(detail.getLinkageRuleId()) && String.valueOf(sourceId).equals(detail.getSourceId())) {
                found.add(detail);
            }
        }
        return found;
    }

    @Override
    public LinkageRuleDetail getLinkageRuleDetailByLinkageIdAndSourceId(Long linkageId, Long sourceId) {
        List<LinkageRuleDetail> found = getLinkageRuleDetailsByLinkageIdAndSourceId(linkageId, sourceId);
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public List<ArchiveSubFileAndDir> showRuleSubFile(Long ruleId) {
        ArchiveRule rule = getArchiveRule(ruleId, null);
        return rule == null || rule.getArchiveSubFileAndDirs() == null ? new ArrayList<>() : rule.getArchiveSubFileAndDirs();
    }

    @Override
    public List<ArchiveLink> showRuleArchiveLink(Long ruleId) {
        ArchiveRule rule = getArchiveRule(ruleId, null);
        return rule == null || rule.getArchiveLinkList() == null ? new ArrayList<>() : rule.getArchiveLinkList();
    }

    @Override
    public void saveErrorLog(Exception e, ModuleData sourceObj, DataRule rule, SimpleEmployee employee) {
        String message = e instanceof DataRuleRunTimeException ? ((DataRuleRunTimeException) e).getInfo() : e.getMessage();
        errorLogs.add((rule == null ? null : rule.getId()) + ": " + message);
    }

    @Override
    public Long insertExecuteLog(DataRuleExecuteLog log, DataRule dataRule, SimpleEmployee employee, ModuleData targetObj,
            ModuleData sourceObj) {
        if (log.getId() == null) {
            log.setId(IdGenerator.generate());
        }
        log.setDataRule(dataRule);
        executeLogs.add(log);
        return log.getId();
    }

    @Override
    public void insertMsgRuleLog(DataRule dataRule, SimpleEmployee employee, ModuleData sourceObj, String receivers,
            String content) {
        msgRuleLogs.add(dataRule.getId() + " " + receivers + ": " + content);
    }

    @Override
    public void updateExecuteLog(DataRuleExecuteLog log) {
        throw notServed();
    }

    @Override
    public void updateExecLogTarget(JSONObject targetJson) {
        throw notServed();
    }

    @Override
    public void updateRunRuleLog(Long triggerLogId, CreateMessage createMessage) {
        throw notServed();
    }

    @Override
    public DataRuleExecuteLog getDataRuleExecuteLog(Long ruleId, SimpleEmployee employee) {
        throw notServed();
    }

    @Override
    public ResultMap createThirdRule(String appId, String ruleName, String serviceType, String interfaceNm, Long sourceId,
            Long dataRuleId, ModuleSource sourceModule) {
        throw notServed();
    }

    /** A module without a configuration has every switch off: the rules use no module API for it. */
    @Override
    public ApiConfig findApiConfig(String module) {
        ApiConfig config = apiConfigs.get(module);
        if (config == null) {
            config = new ApiConfig();
            config.setModule(module);
        }
        return config;
    }

    @Override
    public ResultMap showThirdRule(Long jikeThirdRuleId, String sysId) {
        throw notServed();
    }

    @Override
    public String deleteThirldRule(Long jikeThirdRuleId, String sysId) {
        throw notServed();
    }

    @Override
    public void createDataMessage(Object data, FormData formBelongToData, FormData oldTempData, ModuleData sourceObj,
            DataRule dataRule, Long employee, SimpleEmployee user) {
        throw notServed();
    }

    @Override
    public void msgRuleMessage(DataRule dataRule, List<Long> users, List<ShareEntry> shareEntryList, String content,
            EntityType entityType, ModuleData sourceObj, SimpleEmployee employee, Long triggerLogId) {
        throw notServed();
    }

    @Override
    public List<ModuleComponentRelate> searchModuleComponentRelate(String triggerId) {
        throw notServed();
    }
}
