/*
 * Holds one invoice issued against a contract: amount, time, content, number and tax number,
 * linked to a contract, a stage and a type setting, plus flags for which actions the current
 * viewer may take and markers for read, watch and comment state. Every method only stores or
 * returns its own field. There are no checks, no derived values and no required order of setter
 * calls, so whatever fills the object decides whether its values agree, for example whether the
 * stage belongs to the same contract.
 */
package com.zalmevel.teams.domain.crm.contract;

import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;

import java.util.Date;

public class SimpleContractInvoice extends BaseDomainEntity {

	/**
	 * Must stay fixed for Java serialization to keep working: if it changes, invoices serialized
	 * earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -5693279507087265724L;
	private SimpleContract contract;
	/**
	 * Contract and stage are independent references, and nothing here checks that
	 * stage.getContract() is the same object as contract.
	 */
	private SimpleContractStage stage;
	private String content;
	/**
	 * Amounts are binary doubles, so adding 0.1 and 0.2 gives 0.30000000000000004 rather than 0.3,
	 * and exact equality tests on sums can fail.
	 */
	private double invoiceMoney;
	/**
	 * Date is mutable and the getter returns this same instance, so a caller that modifies it
	 * changes the invoice's time.
	 */
	private Date invoiceTime;
	private String description;
	private int receiveStatus;
	private String number;
	private SimpleFlowDictionarySetting type;
	/**
	 * The action flags are primitives that read false until a setter is called, so an instance
	 * that was never filled reports every action as not allowed.
	 */
	private boolean canUpdate;
	private boolean canUpdateManager;
	private boolean canAddPrivateTag;
	private boolean canComment;
	private boolean canDelete;
	private boolean canRestore;
	private boolean canCompleteDelete;
	/**
	 * Wrapper Boolean lets watched, unread and newComment be null, meaning never set, which is a
	 * third state next to true and false.
	 */
	private Boolean watched;

	/**
	 * newComment and newConment are separate fields: setting one leaves the other unchanged, and
	 * newComment can be null while newConment defaults to false.
	 */
	private Boolean newComment;
	private boolean newConment;

	private Boolean unread;
	/**
	 * permission may be null, while maxPermission defaults to 0, and no relation between the two
	 * is enforced here.
	 */
	private Integer permission;
	private int maxPermission;
	private String taxNumber;
	
	private Long formDataId;

	public boolean isCanUpdate() {
		return canUpdate;
	}

	public void setCanUpdate(boolean canUpdate) {
		this.canUpdate = canUpdate;
	}

	public boolean isCanUpdateManager() {
		return canUpdateManager;
	}

	public void setCanUpdateManager(boolean canUpdateManager) {
		this.canUpdateManager = canUpdateManager;
	}

	public boolean isCanAddPrivateTag() {
		return canAddPrivateTag;
	}

	public void setCanAddPrivateTag(boolean canAddPrivateTag) {
		this.canAddPrivateTag = canAddPrivateTag;
	}

	public boolean isCanComment() {
		return canComment;
	}

	public void setCanComment(boolean canComment) {
		this.canComment = canComment;
	}

	public boolean isCanDelete() {
		return canDelete;
	}

	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}

	public boolean isCanRestore() {
		return canRestore;
	}

	public void setCanRestore(boolean canRestore) {
		this.canRestore = canRestore;
	}

	public boolean isCanCompleteDelete() {
		return canCompleteDelete;
	}

	public void setCanCompleteDelete(boolean canCompleteDelete) {
		this.canCompleteDelete = canCompleteDelete;
	}

	public Boolean getWatched() {
		return watched;
	}

	public void setWatched(Boolean watched) {
		this.watched = watched;
	}

	public Boolean getNewComment() {
		return newComment;
	}

	public void setNewComment(Boolean newComment) {
		this.newComment = newComment;
	}

	public boolean isNewConment() {
		return newConment;
	}

	public void setNewConment(boolean newConment) {
		this.newConment = newConment;
	}

	public Boolean getUnread() {
		return unread;
	}

	public void setUnread(Boolean unread) {
		this.unread = unread;
	}

	public Integer getPermission() {
		return permission;
	}

	public void setPermission(Integer permission) {
		this.permission = permission;
	}

	public int getMaxPermission() {
		return maxPermission;
	}

	public void setMaxPermission(int maxPermission) {
		this.maxPermission = maxPermission;
	}

	public SimpleContractStage getStage() {
		return stage;
	}

	public void setStage(SimpleContractStage stage) {
		this.stage = stage;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public double getInvoiceMoney() {
		return invoiceMoney;
	}

	public void setInvoiceMoney(double invoiceMoney) {
		this.invoiceMoney = invoiceMoney;
	}

	public Date getInvoiceTime() {
		return invoiceTime;
	}

	public void setInvoiceTime(Date invoiceTime) {
		this.invoiceTime = invoiceTime;
	}

	public int getReceiveStatus() {
		return receiveStatus;
	}

	public void setReceiveStatus(int receiveStatus) {
		this.receiveStatus = receiveStatus;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getTaxNumber() {
		return taxNumber;
	}

	public void setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
	}
	public SimpleContract getContract() {
		return contract;
	}

	public void setContract(SimpleContract contract) {
		this.contract = contract;
	}

	public SimpleFlowDictionarySetting getType() {
		return type;
	}

	public void setType(SimpleFlowDictionarySetting type) {
		this.type = type;
	}
	
	/**
	 * Overrides the base class accessor so the value lives in this class's own field.
	 */
	@Override
	public Long getFormDataId() {
		return formDataId;
	}

	@Override
	public void setFormDataId(Long formDataId) {
		this.formDataId = formDataId;
	}

}
