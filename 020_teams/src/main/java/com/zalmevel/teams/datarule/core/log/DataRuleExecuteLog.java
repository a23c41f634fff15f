/*
 * Records one run of a data rule: the rule and its type, the source and target records with their
 * module and name, the operator, the run time, per-field logs and a completion flag. It also keeps
 * separate sources and targets strings. The nine-argument constructor fills the rule, the type,
 * the operator and the source and target triples. Execute time, field logs, complete, sources and
 * targets stay at their defaults until their setters run.
 */
package com.zalmevel.teams.datarule.core.log;

import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

public class DataRuleExecuteLog extends BaseEntity {

	private DataRule dataRule;
	/**
	 * Reached through getDataRuleType and setDataRuleType, so bean-style tools that go by accessor
	 * names see a property called dataRuleType, not ruleType.
	 */
	private String ruleType;
	private String sourceId;
	private ModuleSource sourceModule;
	private String sourceName;
	private String targetId;
	private ModuleSource targetModule;
	private String targetName;
	private Date executeTime;
	private SimpleEmployee operator;
	private List<DataRuleExecuteFieldLog> executeFieldLogs;
	/**
	 * Primitive int, so a log reads 0 until setComplete runs; this class defines no other values
	 * for it.
	 */
	private int complete;
	private String targets;
	private String sources;

	public DataRuleExecuteLog() {

	}

	/**
	 * Operator is the third argument, ahead of the source values. The ids and names are all
	 * Strings, so swapping, for example, the source name with the target id still compiles; each
	 * value must go in its own slot.
	 */
	public DataRuleExecuteLog(DataRule dataRule, String dataRuleType,
							  SimpleEmployee operator, String datasourceId, ModuleSource sourceModule,
							  String datasourceName, String datatargetId, ModuleSource targetModule, String datatargetName) {
		this.dataRule = dataRule;
		this.ruleType = dataRuleType;
		this.sourceId = datasourceId;
		this.sourceModule = sourceModule;
		this.sourceName = datasourceName;
		this.targetId = datatargetId;
		this.targetModule = targetModule;
		this.targetName = datatargetName;
		this.operator = operator;
	}

	public DataRule getDataRule() {
		return dataRule;
	}

	public void setDataRule(DataRule dataRule) {
		this.dataRule = dataRule;
	}

	public String getDataRuleType() {
		return ruleType;
	}

	public void setDataRuleType(String dataRuleType) {
		this.ruleType = dataRuleType;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String datasourceId) {
		this.sourceId = datasourceId;
	}

	public ModuleSource getSourceModule() {
		return sourceModule;
	}

	public void setSourceModule(ModuleSource sourceModule) {
		this.sourceModule = sourceModule;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String datasourceName) {
		this.sourceName = datasourceName;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public ModuleSource getTargetModule() {
		return targetModule;
	}

	public void setTargetModule(ModuleSource targetModule) {
		this.targetModule = targetModule;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public Date getExecuteTime() {
		return executeTime;
	}

	public void setExecuteTime(Date executeTime) {
		this.executeTime = executeTime;
	}

	public SimpleEmployee getOperator() {
		return operator;
	}

	public void setOperator(SimpleEmployee operator) {
		this.operator = operator;
	}

	public List<DataRuleExecuteFieldLog> getExecuteFieldLogs() {
		return executeFieldLogs;
	}

	/**
	 * Stores the caller's list itself, so later additions to that list also show here.
	 */
	public void setExecuteFieldLogs(
			List<DataRuleExecuteFieldLog> executeFieldLogs) {
		this.executeFieldLogs = executeFieldLogs;
	}

	public int getComplete() {
		return complete;
	}

	public void setComplete(int complete) {
		this.complete = complete;
	}

	public String getSources() {
		return sources;
	}

	public void setSources(String sources) {
		this.sources = sources;
	}

	public String getTargets() {
		return targets;
	}

	public void setTargets(String targets) {
		this.targets = targets;
	}
}
