/*
 * Holds one payment made under a contract: amount, time, description and an integer invoice
 * status, linked to a contract and a stage, plus flags for which actions the current viewer may
 * take and read, watch and comment markers. Every method only stores or returns its field, so
 * there is no validation and no order in which the setters must be called.
 */
package com.zalmevel.teams.domain.crm.contract;

import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;

import java.util.Date;

public class SimpleContractPay extends BaseDomainEntity {
	/**
	 * Keep this fixed, or payments serialized earlier will no longer deserialize.
	 */
	private static final long serialVersionUID = -7557106027498772915L;
	private SimpleContract contract;
	/**
	 * Nothing here checks that the stage belongs to the contract held in contract.
	 */
	private SimpleContractStage stage;
	/**
	 * A binary double, so sums such as 0.1 plus 0.2 come out as 0.30000000000000004.
	 */
	private double payMoney;
	/**
	 * The getter hands out this mutable Date itself, so changing it changes the payment's time.
	 */
	private Date payTime;
	private String description;
	/**
	 * Defaults to 0 until set, and nothing here limits which integers are accepted.
	 */
	private int invoiceStatus;

	/**
	 * The permission flags read false until set, so a freshly created payment allows nothing.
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
	 * newComment and newConment are separate fields: newComment can be null, newConment defaults
	 * to false, and setting one leaves the other as it was.
	 */
	private Boolean newComment;
	private boolean newConment;

	private Boolean unread;
	/**
	 * Wrapper Integer, so an unset permission is null rather than 0, which is what maxPermission
	 * defaults to.
	 */
	private Integer permission;

	private int maxPermission;
	
	private Long formDataId;
	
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
	
	public double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public Date getPayTime() {
		return payTime;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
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

	/**
	 * Overrides the base accessor and keeps the id in this class's own field.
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
