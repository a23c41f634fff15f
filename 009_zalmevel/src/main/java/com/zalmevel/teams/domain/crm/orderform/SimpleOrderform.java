/*
 * Carries one order form as a flat transfer object: its manager, customers, contract, dictionary
 * settings, money amounts, dates, linked lists, and per-viewer permission and read-state flags.
 * Id, tenant key and several other properties override BaseDomainEntity accessors, with id and
 * tenantKey stored in inherited fields. Every member is a plain getter or setter with no
 * validation or derived values, so any totals or flags must be filled in by whoever builds the
 * object. Several Long ids are written to JSON as strings through Jackson's ToStringSerializer.
 */
package com.zalmevel.teams.domain.crm.orderform;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.eteams.file.client.file.FileObj;
import com.zalmevel.project.entity.SimpleMainline;
import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;
import com.zalmevel.teams.domain.crm.SimpleCustomer;
import com.zalmevel.teams.domain.crm.contract.SimpleContract;
import com.zalmevel.teams.domain.crm.contract.SimpleFlowDictionarySetting;
import com.zalmevel.teams.domain.crm.contract.SimpleRelProduction;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

public class SimpleOrderform extends BaseDomainEntity {

	/**
	 * Fixed stream version for Java serialization; it must stay unchanged for serialized instances
	 * to stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 6177829211136194378L;
	private SimpleEmployee manager;
	/**
	 * Status, type, payMethod and unit share the SimpleFlowDictionarySetting type, so passing one
	 * where another is meant still compiles.
	 */
	private SimpleFlowDictionarySetting status;
	private SimpleCustomer customer;
	private SimpleCustomer finalCustomer;
	private SimpleContract contract;
	private SimpleFlowDictionarySetting type;
	private SimpleFlowDictionarySetting payMethod;
	private String number;
	/**
	 * The money amounts are boxed Double, so each may be null when not loaded, and no setter keeps
	 * them consistent; for example, nonPayMoney is not recomputed from totalMoney and payMoney.
	 */
	private Double totalMoney;
	private Double payMoney;
	private Double receiveMoney;
	private Double nonPayMoney;
	private Double nonReceiveMoney;
	private Double invoiceMoney;
	private SimpleFlowDictionarySetting unit;
	private String description;
	private Long processId;
	private Date createTime;
	private Date updateTime;
	private Date startTime;
	private Date endTime;
	/**
	 * Linked collections stay null until set, so check for null before iterating; the getters
	 * return the stored list itself, so changes made through it show up in this object.
	 */
	private List<SimpleRelProduction> relProductions;
	private List<SimpleMainline> mainlines;
	private List<SimpleRelevance> relevances;
	private List<FileObj> attachments;
	/**
	 * Primitive int, so an unset delete status reads as 0.
	 */
	private int deleteStatus;
	private Long formDataId;
	private Long typeFormDataId;
	/**
	 * The permission flags are primitives that default to false, so each action reads as not
	 * allowed until the builder sets it true.
	 */
	private boolean canUpdate;
	private boolean canUpdateManager;
	private boolean canAddPrivateTag;
	private boolean canComment;
	private boolean canDelete;
	private boolean canRestore;
	private boolean canCompleteDelete;
	/**
	 * Primitive, so an unset count is 0 rather than null.
	 */
	private int commentCount;
	private boolean watched;

	/**
	 * Nullable Boolean: null lets a caller tell "not computed" apart from false.
	 */
	private Boolean newComment;

	/**
	 * A separate primitive flag from newComment, with its own accessors and JSON property name;
	 * setting one does not change the other.
	 */
	private boolean newConment;

	private boolean unread;
	/**
	 * Boxed, so null means no level was set; this class gives its integer values no meaning.
	 */
	private Integer permission;

	/**
	 * Overrides the inherited accessor and writes the id to JSON as a string, so clients that
	 * parse numbers as doubles keep every digit of a large 64-bit id; for example,
	 * 9007199254740993 would otherwise round to 9007199254740992.
	 */
	@Override
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getId() {
		return this.id;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public SimpleEmployee getManager() {
		return this.manager;
	}

	@Override
	public void setManager(SimpleEmployee manager) {
		this.manager = manager;
	}

	public String getNumber() {
		return this.number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public SimpleCustomer getCustomer() {
		return this.customer;
	}

	public void setCustomer(SimpleCustomer customer) {
		this.customer = customer;
	}

	public SimpleCustomer getFinalCustomer() {
		return this.finalCustomer;
	}

	public void setFinalCustomer(SimpleCustomer finalCustomer) {
		this.finalCustomer = finalCustomer;
	}

	public SimpleContract getContract() {
		return this.contract;
	}

	public void setContract(SimpleContract contract) {
		this.contract = contract;
	}

	public Double getTotalMoney() {
		return this.totalMoney;
	}

	public void setTotalMoney(Double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Serialized as a string for the same precision reason as getId.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getProcessId() {
		return this.processId;
	}

	public void setProcessId(Long processId) {
		this.processId = processId;
	}

	@Override
	public Date getCreateTime() {
		return this.createTime;
	}

	@Override
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * Reads and writes the tenantKey field inherited from BaseDomainEntity.
	 */
	@Override
	public String getTenantKey() {
		return this.tenantKey;
	}

	@Override
	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	public int getDeleteStatus() {
		return this.deleteStatus;
	}

	public void setDeleteStatus(int deleteStatus) {
		this.deleteStatus = deleteStatus;
	}

	@Override
	public SimpleFlowDictionarySetting getStatus() {
		return this.status;
	}

	public void setStatus(SimpleFlowDictionarySetting status) {
		this.status = status;
	}

	public SimpleFlowDictionarySetting getType() {
		return this.type;
	}

	public void setType(SimpleFlowDictionarySetting type) {
		this.type = type;
	}

	public SimpleFlowDictionarySetting getPayMethod() {
		return this.payMethod;
	}

	public void setPayMethod(SimpleFlowDictionarySetting payMethod) {
		this.payMethod = payMethod;
	}

	public Double getPayMoney() {
		return this.payMoney;
	}

	public void setPayMoney(Double payMoney) {
		this.payMoney = payMoney;
	}

	public Double getReceiveMoney() {
		return this.receiveMoney;
	}

	public void setReceiveMoney(Double receiveMoney) {
		this.receiveMoney = receiveMoney;
	}

	public Double getNonPayMoney() {
		return this.nonPayMoney;
	}

	public void setNonPayMoney(Double nonPayMoney) {
		this.nonPayMoney = nonPayMoney;
	}

	public Double getNonReceiveMoney() {
		return this.nonReceiveMoney;
	}

	public void setNonReceiveMoney(Double nonReceiveMoney) {
		this.nonReceiveMoney = nonReceiveMoney;
	}

	public Double getInvoiceMoney() {
		return this.invoiceMoney;
	}

	public void setInvoiceMoney(Double invoiceMoney) {
		this.invoiceMoney = invoiceMoney;
	}

	public SimpleFlowDictionarySetting getUnit() {
		return this.unit;
	}

	public void setUnit(SimpleFlowDictionarySetting unit) {
		this.unit = unit;
	}

	public Date getStartTime() {
		return this.startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return this.endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public List<SimpleRelProduction> getRelProductions() {
		return this.relProductions;
	}

	public void setRelProductions(List<SimpleRelProduction> relProductions) {
		this.relProductions = relProductions;
	}

	public List<SimpleMainline> getMainlines() {
		return this.mainlines;
	}

	public void setMainlines(List<SimpleMainline> mainlines) {
		this.mainlines = mainlines;
	}

	public List<SimpleRelevance> getRelevances() {
		return this.relevances;
	}

	public void setRelevances(List<SimpleRelevance> relevances) {
		this.relevances = relevances;
	}

	public List<FileObj> getAttachments() {
		return this.attachments;
	}

	public void setAttachments(List<FileObj> attachments) {
		this.attachments = attachments;
	}

	public boolean isCanUpdate() {
		return this.canUpdate;
	}

	public void setCanUpdate(boolean canUpdate) {
		this.canUpdate = canUpdate;
	}

	public boolean isCanAddPrivateTag() {
		return this.canAddPrivateTag;
	}

	public void setCanAddPrivateTag(boolean canAddPrivateTag) {
		this.canAddPrivateTag = canAddPrivateTag;
	}

	public boolean isCanComment() {
		return this.canComment;
	}

	public void setCanComment(boolean canComment) {
		this.canComment = canComment;
	}

	public boolean isCanDelete() {
		return this.canDelete;
	}

	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}

	public boolean isCanRestore() {
		return this.canRestore;
	}

	public void setCanRestore(boolean canRestore) {
		this.canRestore = canRestore;
	}

	public boolean isCanCompleteDelete() {
		return this.canCompleteDelete;
	}

	public boolean isCanUpdateManager() {
		return this.canUpdateManager;
	}

	public void setCanUpdateManager(boolean canUpdateManager) {
		this.canUpdateManager = canUpdateManager;
	}

	/**
	 * Sets the flag read by isCanCompleteDelete, even though it sits after the manager-flag
	 * accessors.
	 */
	public void setCanCompleteDelete(boolean canCompleteDelete) {
		this.canCompleteDelete = canCompleteDelete;
	}

	@Override
	public int getCommentCount() {
		return this.commentCount;
	}

	@Override
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public Date getUpdateTime() {
		return this.updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public boolean isWatched() {
		return this.watched;
	}

	public void setWatched(boolean watched) {
		this.watched = watched;
	}

	/**
	 * Returns the boxed value as is, so unboxing it into a boolean throws a NullPointerException
	 * when it was never set.
	 */
	public Boolean getNewComment() {
		return this.newComment;
	}

	public void setNewComment(Boolean newComment) {
		this.newComment = newComment;
	}

	/**
	 * Jackson derives the property name newConment from this is-getter, so it is serialized apart
	 * from newComment.
	 */
	public boolean isNewConment() {
		return this.newConment;
	}

	public void setNewConment(boolean newConment) {
		this.newConment = newConment;
	}

	public boolean isUnread() {
		return this.unread;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	/**
	 * May return null; unbox only after a null check.
	 */
	public Integer getPermission() {
		return this.permission;
	}

	public void setPermission(Integer permission) {
		this.permission = permission;
	}

	/**
	 * Overrides the base accessor and, like getId, is written to JSON as a string.
	 */
	@Override
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getFormDataId() {
		return this.formDataId;
	}

	@Override
	public void setFormDataId(Long formDataId) {
		this.formDataId = formDataId;
	}

	/**
	 * Also serialized as a string, but unlike formDataId it does not override a BaseDomainEntity
	 * accessor.
	 */
	@JsonSerialize(using = ToStringSerializer.class)
	public Long getTypeFormDataId() {
		return this.typeFormDataId;
	}

	public void setTypeFormDataId(Long typeFormDataId) {
		this.typeFormDataId = typeFormDataId;
	}
}
