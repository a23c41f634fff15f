/*
 * Holds one receipt of money under a contract: amount, time, description and an integer invoice
 * status, linked to a contract and a stage, plus flags for which actions the current viewer may
 * take and read, watch and comment markers. Every method only stores or returns its field, with no
 * validation and no required call order, so agreement between contract, stage and amounts is left
 * to whatever fills the object.
 */
package com.zalmevel.teams.domain.crm.contract;

import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;

import java.util.Date;

public class SimpleContractReceive extends BaseDomainEntity {
	/**
	 * Has the same numeric value as in the invoice and stage classes, which Java allows because
	 * each value applies only to its own class; it must stay fixed for serialized receipts to
	 * remain readable.
	 */
	private static final long serialVersionUID = -5693279507087265724L;
	private SimpleContract contract;
	/**
	 * Nothing here checks that this stage's contract is the same one held in contract.
	 */
	private SimpleContractStage stage;
	/**
	 * A binary double, so 0.1 plus 0.2 gives 0.30000000000000004, and exact comparisons of totals
	 * can fail.
	 */
	private double receiveMoney;
	/**
	 * The getter returns this mutable Date itself rather than a copy.
	 */
	private Date receiveTime;
	private String description;
	/**
	 * Defaults to 0 until set, and no range is enforced.
	 */
	private int invoiceStatus;
	/**
	 * The action flags read false until a setter is called.
	 */
	private boolean canUpdate;
	private boolean canUpdateManager;
	private boolean canAddPrivateTag;
	private boolean canComment;
	private boolean canDelete;
	private boolean canRestore;
	private boolean canCompleteDelete;

	private Boolean watched;

	/**
	 * newComment and newConment are independent: the first can be null, the second defaults to
	 * false, and neither setter touches the other.
	 */
	private Boolean newComment;
	private boolean newConment;

	private Boolean unread;
	/**
	 * Wrapper Integer, so an unset permission reads null, while maxPermission reads 0.
	 */
	private Integer permission;

	private int maxPermission;
	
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

	public SimpleContract getContract() {
		return contract;
	}

	public void setContract(SimpleContract contract) {
		this.contract = contract;
	}

	public SimpleContractStage getStage() {
		return stage;
	}

	public void setStage(SimpleContractStage stage) {
		this.stage = stage;
	}

	public double getReceiveMoney() {
		return receiveMoney;
	}

	public void setReceiveMoney(double receiveMoney) {
		this.receiveMoney = receiveMoney;
	}

	public Date getReceiveTime() {
		return receiveTime;
	}

	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getInvoiceStatus() {
		return invoiceStatus;
	}

	public void setInvoiceStatus(int invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}
	
	/**
	 * Overrides the base accessor and stores the id in this class's own field.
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
