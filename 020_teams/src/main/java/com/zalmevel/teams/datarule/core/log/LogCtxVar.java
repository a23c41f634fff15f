/*
 * Gathers the working state of one data-rule run in a single mutable object with no logic of its
 * own. Callers fill and read it through setters, getters and a few public fields. It holds the
 * rule log, the execution log and its field logs, create messages, and the source and target
 * objects and module data. It also holds message receivers, update details, archive lines and
 * aggregation values. Five lists start empty: field logs, create messages, target module data,
 * one-to-many logs and target options. Other object fields start null, except that saveLog starts
 * true and messageLog starts as an empty string.
 */
package com.zalmevel.teams.datarule.core.log;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.teams.datarule.core.config.field.FixField;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.datafactory.SourceMapData;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.datarule.core.entity.DataRuleDetail;
import com.zalmevel.teams.datarule.run.rule.create.CreateMessage;
import com.zalmevel.teams.datarule.run.rule.jms.MsgReceiver;
import com.zalmevel.teams.domain.datarule.base.entity.BaseDomainEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 规则日志上下文对象
 *
 */
public class LogCtxVar {

    private DataRuleLog dataRuleLog;

    private DataRuleExecuteLog dataRuleExecuteLog;

    /**
     * Starts empty, so callers can add to getDataRuleExecuteFieldLogList() without a null check.
     * setDataRuleExecuteFieldLogList can still replace it with null.
     */
    private List<DataRuleExecuteFieldLog> dataRuleExecuteFieldLogList = new ArrayList<DataRuleExecuteFieldLog>();
    // 创建消息
    private List<CreateMessage> createMessageList = new ArrayList<CreateMessage>();
    // 创建数据
    private BaseDomainEntity sourceObject;
    // 被创建数据
    private FormData targetObject;
    // 被创建数据
    private BaseDomainEntity targetDataObject;
    // 消息接收人
    private List<MsgReceiver> receiverList;
    // 日志内容
    private String messageLog = "";
    // 更新数据
    private List<DataRuleDetail> updateFixDetails;
    /**
     * Like updateFixDetails, this starts null and stays null until set, so readers must check it
     * before iterating.
     */
    private Map<String, String> updateFixNewContents;

    /**
     * Public and also behind getDataRule and setDataRule; both paths read and write the same
     * field, as do the other public fields below.
     */
    public DataRule dataRule;

    /**
     * Its accessors are isAggSyn() and setAggSyn, so bean tools see a property named aggSyn while
     * code can still reach the field directly.
     */
    public boolean isAggSyn;

    public String aggSourceString;

    /**
     * Boxed Long that stays null until an id is stored; unboxing it to a long before then throws
     * NullPointerException.
     */
    public Long returnDataId;
    
    //归档日志
    public List<String> archiveLogs;
    
    /**
     * Public list that starts null; getRelateData returns null until setRelateData is called.
     */
    public List<FormDataDetail> relateData;
    
    public List<FixField> targetModuleFixFiels;

    // 如果是重试，不保存日志
    public boolean saveLog = true;

    // 触发规则的模块数据对象
    private ModuleData sourceModuleData;

    // 目标模块的数据对象
    private ModuleData targetModuleData;
    
    /**
     * Starts empty and is separate from the single targetModuleData field; nothing here derives
     * one from the other.
     */
    private List<ModuleData> targetModuleDataList=new ArrayList<ModuleData>();
    
    // 源模块和目标模块的映射数据
    private List<SourceMapData> formDataList;
    
    private List<One2ManyLog> one2ManyLogList = new ArrayList<One2ManyLog>();
    
    /**
     * Starts empty; setTargetOptions replaces the list rather than merging into it, and may set it
     * to null.
     */
    private List<FormDataOption> targetOptions = new ArrayList<FormDataOption>();
    
    public List<FormDataOption> getTargetOptions() {
		return targetOptions;
	}

	public void setTargetOptions(List<FormDataOption> targetOptions) {
		this.targetOptions = targetOptions;
	}

    public List<ModuleData> getTargetModuleDataList() {
		return targetModuleDataList;
	}

	public void setTargetModuleDataList(List<ModuleData> targetModuleDataList) {
		this.targetModuleDataList = targetModuleDataList;
	}

	/**
	 * Returns true unless a caller has cleared the flag, because saveLog starts as true.
	 */
	public boolean isSaveLog() {
        return saveLog;
    }

    public void setSaveLog(boolean saveLog) {
        this.saveLog = saveLog;
    }

    public List<One2ManyLog> getOne2ManyLogList() {
		return one2ManyLogList;
	}

	public void setOne2ManyLogList(List<One2ManyLog> one2ManyLogList) {
		this.one2ManyLogList = one2ManyLogList;
	}

	public ModuleData getSourceModuleData() {
        return sourceModuleData;
    }

    public void setSourceModuleData(ModuleData sourceModuleData) {
        this.sourceModuleData = sourceModuleData;
    }

    public ModuleData getTargetModuleData() {
        return targetModuleData;
    }

    public void setTargetModuleData(ModuleData targetModuleData) {
        this.targetModuleData = targetModuleData;
    }


    public List<SourceMapData> getFormDataList() {
        return formDataList;
    }

    public void setFormDataList(List<SourceMapData> formDataList) {
        this.formDataList = formDataList;
    }

    public DataRuleLog getDataRuleLog() {
        return dataRuleLog;
    }

    public void setDataRuleLog(DataRuleLog dataRuleLog) {
        this.dataRuleLog = dataRuleLog;
    }

    public DataRuleExecuteLog getDataRuleExecuteLog() {
        return dataRuleExecuteLog;
    }

    public void setDataRuleExecuteLog(DataRuleExecuteLog dataRuleExecuteLog) {
        this.dataRuleExecuteLog = dataRuleExecuteLog;
    }

    public List<DataRuleExecuteFieldLog> getDataRuleExecuteFieldLogList() {
        return dataRuleExecuteFieldLogList;
    }

    public void setDataRuleExecuteFieldLogList(
            List<DataRuleExecuteFieldLog> dataRuleExecuteFieldLogList) {
        this.dataRuleExecuteFieldLogList = dataRuleExecuteFieldLogList;
    }

    public List<CreateMessage> getCreateMessageList() {
        return createMessageList;
    }

    /**
     * Replacing the list drops whatever was already added to the initial empty one.
     */
    public void setCreateMessageList(List<CreateMessage> createMessageList) {
        this.createMessageList = createMessageList;
    }

    public BaseDomainEntity getSourceObject() {
        return sourceObject;
    }

    public void setSourceObject(BaseDomainEntity sourceObject) {
        this.sourceObject = sourceObject;
    }

    public FormData getTargetObject() {
        return targetObject;
    }

    public void setTargetObject(FormData targetObject) {
        this.targetObject = targetObject;
    }

    public List<MsgReceiver> getReceiverList() {
        return receiverList;
    }

    public void setReceiverList(List<MsgReceiver> receiverList) {
        this.receiverList = receiverList;
    }

    /**
     * Returns an empty string rather than null until another value is set, since messageLog starts
     * as "".
     */
    public String getMessageLog() {
        return messageLog;
    }

    public void setMessageLog(String messageLog) {
        this.messageLog = messageLog;
    }

    public List<DataRuleDetail> getUpdateFixDetails() {
        return updateFixDetails;
    }

    public void setUpdateFixDetails(List<DataRuleDetail> updateFixDetails) {
        this.updateFixDetails = updateFixDetails;
    }

    public Map<String, String> getUpdateFixNewContents() {
        return updateFixNewContents;
    }

    public void setUpdateFixNewContents(Map<String, String> updateFixNewContents) {
        this.updateFixNewContents = updateFixNewContents;
    }

    public DataRule getDataRule() {
        return dataRule;
    }

    public void setDataRule(DataRule dataRule) {
        this.dataRule = dataRule;
    }

    public boolean isAggSyn() {
        return isAggSyn;
    }

    /**
     * Writes the public isAggSyn field; the parameter name drops the is prefix.
     */
    public void setAggSyn(boolean aggSyn) {
        isAggSyn = aggSyn;
    }

    public String getAggSourceString() {
        return aggSourceString;
    }

    public void setAggSourceString(String aggSourceString) {
        this.aggSourceString = aggSourceString;
    }

    public Long getReturnDataId() {
        return returnDataId;
    }

    public void setReturnDataId(Long returnDataId) {
        this.returnDataId = returnDataId;
    }

    public List<String> getArchiveLogs() {
        // Null until setArchiveLogs runs, unlike the lists initialized at declaration, so a list
        // must be set before appending.
        return archiveLogs;
    }

    public void setArchiveLogs(List<String> archiveLogs) {
        this.archiveLogs = archiveLogs;
    }

    public BaseDomainEntity getTargetDataObject() {
        return targetDataObject;
    }

    public void setTargetDataObject(BaseDomainEntity targetDataObject) {
        this.targetDataObject = targetDataObject;
    }

    public List<FormDataDetail> getRelateData() {
        return relateData;
    }

    public void setRelateData(List<FormDataDetail> relateData) {
        this.relateData = relateData;
    }

    public List<FixField> getTargetModuleFixFiels() {
        return targetModuleFixFiels;
    }

    /**
     * Stores the list as given; targetModuleFixFiels starts null.
     */
    public void setTargetModuleFixFiels(List<FixField> targetModuleFixFiels) {
        this.targetModuleFixFiels = targetModuleFixFiels;
    }
    
}
