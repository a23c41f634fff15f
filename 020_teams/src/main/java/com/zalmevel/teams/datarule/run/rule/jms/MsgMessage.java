/*
 * Holds the data for one message send: receiver ids, share entries, text content, a module type,
 * the employee, a log id, and either a source domain entity or module data. The two seven-argument
 * constructors differ only in the type of their fifth argument, which decides whether sourceObj or
 * moduleData is filled. The other of the two stays null. The data rule is never set by a
 * constructor and can only be attached through its setter.
 */
package com.zalmevel.teams.datarule.run.rule.jms;

import com.zalmevel.blog.share.ShareEntry;
import com.zalmevel.teams.datarule.core.datafactory.ModuleData;
import com.zalmevel.teams.datarule.core.entity.DataRule;
import com.zalmevel.teams.domain.EntityType;
import com.zalmevel.teams.domain.datarule.base.entity.BaseDomainEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

public class MsgMessage {

	private static final long serialVersionUID = 4757341527922529267L;

	/**
	 * Bean name returned by getProcessorName; it is the same for every instance whatever its
	 * fields hold.
	 */
	private static final String PROCESSOR_BEAN_NAME = "msgMessageProcessor";

	private List<Long> receiveIds;

	private List<ShareEntry> shareEntrys;

	private String content;

	private EntityType shareModule;

	private BaseDomainEntity sourceObj;

	private SimpleEmployee employee;
	
	private ModuleData moduleData;
	
	private DataRule dataRule;

	private Long logId;

	/**
	 * Fills sourceObj from the entity argument and leaves moduleData and dataRule null.
	 */
	public MsgMessage(List<Long> receiveIds, List<ShareEntry> shareEntrys,
			String content, EntityType shareModule,
			BaseDomainEntity sourceObj, SimpleEmployee employee, Long logId) {
		super();
		this.receiveIds = receiveIds;
		this.shareEntrys = shareEntrys;
		this.content = content;
		this.shareModule = shareModule;
		this.sourceObj = sourceObj;
		this.employee = employee;
		this.logId = logId;
	}
	
	

	/**
	 * Same arguments as the other constructor, except that the fifth is module data. It goes into
	 * moduleData, so sourceObj stays null here.
	 */
	public MsgMessage(List<Long> receiveIds, List<ShareEntry> shareEntrys,
			String content, EntityType shareModule,
			ModuleData sourceObj, SimpleEmployee employee, Long logId) {
		super();
		this.receiveIds = receiveIds;
		this.shareEntrys = shareEntrys;
		this.content = content;
		this.shareModule = shareModule;
		this.moduleData = sourceObj;
		this.employee = employee;
		this.logId = logId;
	}



	/**
	 * Leaves every field null, so the object must be filled through the setters before use.
	 */
	public MsgMessage() {
		super();
	}

	/**
	 * Returns the constant name rather than anything derived from the message's fields.
	 */
	public String getProcessorName() {
		return PROCESSOR_BEAN_NAME;
	}

	public List<Long> getReceiveIds() {
		return receiveIds;
	}

	public void setReceiveIds(List<Long> receiveIds) {
		this.receiveIds = receiveIds;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public EntityType getShareModule() {
		return shareModule;
	}

	public void setShareModule(EntityType shareModule) {
		this.shareModule = shareModule;
	}

	public BaseDomainEntity getSourceObj() {
		return sourceObj;
	}

	public void setSourceObj(BaseDomainEntity sourceObj) {
		this.sourceObj = sourceObj;
	}

	public SimpleEmployee getEmployee() {
		return employee;
	}

	public void setEmployee(SimpleEmployee employee) {
		this.employee = employee;
	}

	public List<ShareEntry> getShareEntrys() {
		return shareEntrys;
	}

	public void setShareEntrys(List<ShareEntry> shareEntrys) {
		this.shareEntrys = shareEntrys;
	}

	public Long getLogId() {
		return logId;
	}

	public void setLogId(Long logId) {
		this.logId = logId;
	}



	public ModuleData getModuleData() {
		return moduleData;
	}



	public void setModuleData(ModuleData moduleData) {
		this.moduleData = moduleData;
	}



	public DataRule getDataRule() {
		return dataRule;
	}



	/**
	 * Only way to attach a data rule, since no constructor takes one.
	 */
	public void setDataRule(DataRule dataRule) {
		this.dataRule = dataRule;
	}



}
