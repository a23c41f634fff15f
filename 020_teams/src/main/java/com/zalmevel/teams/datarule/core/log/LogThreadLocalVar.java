/*
 * Keeps a per-thread record of one data rule run for logging. get() lazily creates an instance and
 * stores it in the static ThreadLocal, and the setters write into the LogCtxVar it holds. The
 * collections inside LogCtxVar (fix contents, created messages, fix details) may be null, so each
 * add creates one when needed and stores it back. Callers fill the record during a run and call
 * removeContext() at the end, because pooled threads otherwise carry the previous run's values
 * into the next task.
 */
package com.zalmevel.teams.datarule.core.log;

import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.teams.datarule.core.entity.DataRuleDetail;
import com.zalmevel.teams.datarule.run.rule.create.CreateMessage;
import com.zalmevel.teams.datarule.run.rule.jms.MsgReceiver;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.datarule.base.entity.BaseDomainEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class LogThreadLocalVar {
	final static String MULTI_SOURCE_DATA_TIMING_TRIGGER = "多来源数据(定时触发)";
	final static String SCHEDULE_OF_THE_FIRST = "明细表第";
	final static String ROW = "行";
	final static String REMIND_THE_OBJECT = "提醒对象";
	final static String REMIND_THE_CONTENT = "提醒内容";
	final static String[] errors = { "mysql", "ibatis", "redis", "MemCached", "weaver" };
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * One instance per thread; reading the ThreadLocal directly returns null until get() has run
	 * on that thread.
	 */
	public static ThreadLocal<LogThreadLocalVar> logCtx = new ThreadLocal<LogThreadLocalVar>();

	/**
	 * Replaced wholesale by setFlowLocalMap, so anyone still holding the old map writes to an
	 * object the context no longer references.
	 */
	private Map<String, Object> flowLocalMap = new HashMap<String, Object>();
	private Map<String, Object> flowUpdateLocalMap = new HashMap<String, Object>();
	/**
	 * Check-then-set touches only the current thread's slot, so no locking is needed; each
	 * thread's instance is built with new, separate from the container-managed bean.
	 */
	public static LogThreadLocalVar get() {
		if (null == logCtx.get()) {
			logCtx.set(new LogThreadLocalVar());
		}
		return logCtx.get();
	}

	public Map<String, Object> getFlowLocalMap() {
		return flowLocalMap;
	}

	public void setFlowLocalMap(Map<String, Object> flowLocalMap) {
		this.flowLocalMap = flowLocalMap;
	}

	/**
	 * Holds the run's log data; it starts as a new LogCtxVar, so getValue() is non-null unless
	 * setValue(null) is called.
	 */
	private LogCtxVar logCtxVar=new LogCtxVar();

	public void setValue(LogCtxVar value) {
		this.logCtxVar=value;
	}
	public LogCtxVar getValue() {
		return this.logCtxVar;
	}


	public void setFixNewContent(DataRuleDetail ruleDetail,String newContent) {

		// Keyed by the detail id as text, so id 15 becomes key "15", and a second call for the
		// same detail replaces the earlier content; ruleDetail and its id must be non-null.
		Map<String,String> contentMap=this.getValue().getUpdateFixNewContents();

		if(contentMap==null) {
			contentMap=new HashMap<String,String>();
		}

		contentMap.put(ruleDetail.getId().toString(),newContent);

		// Stored back because the map may have been created just above.
		this.getValue().setUpdateFixNewContents(contentMap);


	}

	/**
	 * Appends in call order with no duplicate check, creating the list on the first message.
	 */
	public void collectMessage(CreateMessage createMessage) {
		List<CreateMessage> messages=this.getValue().getCreateMessageList();

		if(messages==null) {

			messages=new ArrayList<CreateMessage>();

		}

		messages.add(createMessage);

		this.getValue().setCreateMessageList(messages);

	}

	public void setTargetAndSource(FormData targetData) {

		try {

			// Only the first target recorded in a run is kept and later calls are ignored; any
			// exception is logged and swallowed.
			if (this.getValue().getTargetObject() == null) {
				this.getValue().setTargetObject(targetData);
			}

		} catch (Exception e) {
			logger.error("err", e);
		}

	}

	/**
	 * Unlike the FormData overload, this one always replaces the target, and it writes through
	 * get(), the calling thread's context.
	 */
	public void setTargetAndSource(FormDataOption targetData) {

		try {

			FormData targetFormData = new FormData();
			// optionId must parse as a long; otherwise the NumberFormatException is caught below
			// and logged, and the target stays as it was.
			targetFormData.setId(Long.parseLong(targetData.getOptionId()));
			targetFormData.setModule(targetData.getType());
			targetFormData.setName(targetData.getContent());
			get().getValue().setTargetObject(targetFormData);

		} catch (Exception e) {
			logger.error("err", e);
		}

	}

	/**
	 * The option's type is used as the module; the given module is used only when the option has
	 * no type.
	 */
	public void setTargetAndSource(FormDataOption targetData, ModuleSource targetModule) {

		try {

			FormData targetFormData = new FormData();
			// A non-numeric optionId throws here, is logged below, and leaves any earlier target
			// untouched.
			targetFormData.setId(Long.parseLong(targetData.getOptionId()));
			if (targetData.getType() == null) {
				targetFormData.setModule(targetModule);
			} else {
				targetFormData.setModule(targetData.getType());
			}
			targetFormData.setName(targetData.getContent());
			get().getValue().setTargetObject(targetFormData);

		} catch (Exception e) {
			logger.error("err", e);
		}
	}


	public void setMessageLog( BaseDomainEntity sourceObj, String sourceModule, FormData formData ,List<MsgReceiver> receiveIds, String messageLog) {
		// Case-insensitive match; for ebuilder sources the name becomes the form name plus the id,
		// so form "Orders" with id 42 gives "Orders(42)". sourceModule must be non-null, and in
		// that case formData must be too.
		if (sourceModule.equalsIgnoreCase(ModuleSource.ebuilder.toString())) {
			sourceObj.setName(formData.getName() + "(" + sourceObj.getId() + ")");
		}
		this.getValue().setReceiverList(receiveIds);
		this.getValue().setMessageLog(messageLog);
		this.getValue().setSourceObject(sourceObj);

	}

	/**
	 * Clears only the calling thread's entry; the next get() on this thread starts a fresh record.
	 */
	public void removeContext() {
		logCtx.remove();
	}

	public void setRelateData(List<FormDataDetail> relateData) {
		this.getValue().setRelateData(relateData);
	}

	public void setSourceModule(BaseDomainEntity sourceData, FormData formData, String sourceModule) {
		// Case-sensitive, unlike setMessageLog; formdatareport sources are stored under the biaoge
		// entity type.
		if (sourceModule.equals(ModuleSource.formdatareport.toString())) {
			sourceModule = ModuleSource.biaoge.toString();
		} else if (sourceModule.equals(ModuleSource.ebuilder.toString())) {

			// Falls back to a fixed label when no form data is given, so formData may be null
			// here.
			sourceData.setName((formData != null ? formData.getName() + "(" + sourceData.getId() + ")" : "未知来源"));
		}
		// EntityType.valueOf throws IllegalArgumentException when no constant has this name, and
		// nothing here catches it.
		sourceData.setModule(EntityType.valueOf(sourceModule));
		this.getValue().setSourceObject(sourceData);
	}

	public void addRuleDetail(DataRuleDetail ruleDetail) {

		// Reads and writes through get(), the calling thread's context; details are appended in
		// call order.
		List<DataRuleDetail> dataRuleDetails = get().getValue().getUpdateFixDetails();
		if (null == dataRuleDetails) {
			dataRuleDetails = new ArrayList<DataRuleDetail>();
		}
		dataRuleDetails.add(ruleDetail);
		get().getValue().setUpdateFixDetails(dataRuleDetails);

	}
}
