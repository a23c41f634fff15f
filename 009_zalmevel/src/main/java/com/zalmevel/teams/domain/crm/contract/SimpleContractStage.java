/*
 * Holds one stage of a contract's schedule: planned amount and time, description, position index
 * and flags, together with the receive, invoice and pay entries recorded against it and a stored
 * total for each of the three kinds. The totals are plain fields set by callers, and nothing here
 * recomputes them from the lists, so a total matches its list only if whoever set it made it so.
 * Each entry carries its own stage reference, so a stage and its entries can point at each other
 * and form a cycle in the object graph.
 */
package com.zalmevel.teams.domain.crm.contract;

import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;

import java.util.Date;
import java.util.List;

public class SimpleContractStage extends BaseDomainEntity {

	/**
	 * Must stay fixed for serialized stages to keep deserializing.
	 */
	private static final long serialVersionUID = -5693279507087265724L;
	private SimpleContract contract;
	/**
	 * A planned amount stored as a binary double, so it carries the usual rounding: 0.1 plus 0.2
	 * gives 0.30000000000000004.
	 */
	private double explainMoney;
	/**
	 * The getter returns this mutable Date, so changes made by a caller show up in the stage.
	 */
	private Date explainTime;
	private String description;
	/**
	 * Defaults to 0, and nothing here checks that two stages of one contract have different
	 * indexes.
	 */
	private int index;
	/**
	 * The lists are null until set, and each getter returns the held list itself, so adding to or
	 * removing from it changes this stage's entries.
	 */
	private List<SimpleContractReceive> contractReceiveList;
	private List<SimpleContractInvoice> contractInvoiceList;
	private List<SimpleContractPay> contractPayList;
	/**
	 * Independent of the lists: if the receive list holds entries of 100.0 and 50.0 but
	 * setReceiveMoneys is never called, getReceiveMoneys still returns 0.0.
	 */
	private double invoiceMoneys;
	private double receiveMoneys;
	private double payMoneys;
	/**
	 * Defaults to 0, and any integer is accepted.
	 */
	private int flags;

	/**
	 * The action flags read false until set, so an unfilled stage allows no action.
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
	 * Separate from newComment: newConment defaults to false, and setting either one leaves the
	 * other unchanged.
	 */
	private Boolean newComment;
	private boolean newConment;

	private Boolean unread;
	private Integer permission;

	/**
	 * Defaults to 0, while permission stays null until set.
	 */
	private int maxPermission;
	// 是否有审批权限
	private Integer canApprover;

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

	public double getExplainMoney() {
		return explainMoney;
	}

	public void setExplainMoney(double explainMoney) {
		this.explainMoney = explainMoney;
	}

	public Date getExplainTime() {
		return explainTime;
	}

	public void setExplainTime(Date explainTime) {
		this.explainTime = explainTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public List<SimpleContractReceive> getContractReceiveList() {
		return contractReceiveList;
	}

	public void setContractReceiveList(List<SimpleContractReceive> contractReceiveList) {
		this.contractReceiveList = contractReceiveList;
	}

	public List<SimpleContractInvoice> getContractInvoiceList() {
		return contractInvoiceList;
	}

	public void setContractInvoiceList(List<SimpleContractInvoice> contractInvoiceList) {
		this.contractInvoiceList = contractInvoiceList;
	}

	public double getInvoiceMoneys() {
		return invoiceMoneys;
	}

	public void setInvoiceMoneys(double invoiceMoneys) {
		this.invoiceMoneys = invoiceMoneys;
	}

	public double getReceiveMoneys() {
		return receiveMoneys;
	}

	public void setReceiveMoneys(double receiveMoneys) {
		this.receiveMoneys = receiveMoneys;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Wrapper Integer, so an unset value reads null rather than 0.
	 */
	public Integer getCanApprover() {
		return canApprover;
	}

	public void setCanApprover(Integer canApprover) {
		this.canApprover = canApprover;
	}

	public double getPayMoneys() {
		return payMoneys;
	}

	public void setPayMoneys(double payMoneys) {
		this.payMoneys = payMoneys;
	}

	/**
	 * Returns the held list itself, so a caller's changes alter this stage's pay entries but not
	 * payMoneys.
	 */
	public List<SimpleContractPay> getContractPayList() {
		return contractPayList;
	}

	public void setContractPayList(List<SimpleContractPay> contractPayList) {
		this.contractPayList = contractPayList;
	}
}
