/*
 * Holds the state of one document subscription as a BaseEntity subclass, with a getter and setter
 * for each field and no other logic. The fields cover the target (a single Document or a list of
 * ids), two employee references, request, approval and expiry dates, text notes, a status code
 * with its display name, folder filters, a query and ordering, and workflow and notification ids.
 * The fields are independent and no call order is required.
 */
package com.zalmevel.teams.client.doc.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.zalmevel.teams.client.doc.base.DocOrder;
import com.zalmevel.teams.client.doc.custom.Query;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DocumentSubscribe extends BaseEntity{
    private static final long serialVersionUID = -8031581249674347140L;

	/**
	 * Nothing here ties this Document to documentIds; callers may fill either or both.
	 */
	private Document document;
	
	private List<Long> documentIds;
	
	private SimpleEmployee employee;
	
	private SimpleEmployee owner;
	
	private Date subscribedate;
	
	private Date approvedate;
	
	private String subscribedesc;
	
	private String getbackdesc;
	
	/**
	 * status and statusName are separate strings; setting one never updates the other.
	 */
	private String status;
	
	private String statusName;
	
	private Long folderId;
	
	private Long msgId;

	@JsonIgnore
	private DocOrder order;
	
	private Query query;

	/**
	 * Nothing here keeps expirydate and expiryDateStamp in sync; each is set on its own.
	 */
	private Date expirydate;

	private Long expiryDateStamp;
	
	private String secLevelName;
	
	/**
	 * Like the other list fields, this list is stored and returned as the same reference, so a
	 * caller who changes the returned list changes this object's state.
	 */
	private List<Long> hideDocumentFolderIds;
	
	private List<Long> folderIds;
	
	/**
	 * Starts at 0, so getDeleteType returns 0 rather than null until it is set;
	 * setDeleteType(null) can still make it null.
	 */
	private Integer deleteType = 0;
	
	private Date updateTime;

	private Long requestId;

	/**
	 * Boxed Integer, so it is null until set and unboxing it unchecked can throw.
	 */
	private Integer triggerWorkflow;

	private Integer triggerNotifyType;

	private Long notifyRequestId;

	private Date triggerNotifyTime;

	private Date renewalExpiryDate;

	private String renewalDesc;

	private Long renewalRequestId;

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getDeleteType() {
		return deleteType;
	}

	public void setDeleteType(Integer deleteType) {
		this.deleteType = deleteType;
	}
	
	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public String getSecLevelName() {
		return secLevelName;
	}

	public void setSecLevelName(String secLevelName) {
		this.secLevelName = secLevelName;
	}

	public Date getExpirydate() {
		return expirydate;
	}

	public void setExpirydate(Date expirydate) {
		this.expirydate = expirydate;
	}

	public Long getMsgId() {
		return msgId;
	}

	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}

	public Query getQuery() {
		return query;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	public DocOrder getOrder() {
		return order;
	}

	public void setOrder(DocOrder order) {
		this.order = order;
	}
	
	public Long getFolderId() {
		return folderId;
	}

	public void setFolderId(Long folderId) {
		this.folderId = folderId;
	}

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public List<Long> getDocumentIds() {
		return documentIds;
	}

	public void setDocumentIds(List<Long> documentIds) {
		this.documentIds = documentIds;
	}

	public SimpleEmployee getEmployee() {
		return employee;
	}

	public void setEmployee(SimpleEmployee employee) {
		this.employee = employee;
	}

	public SimpleEmployee getOwner() {
		return owner;
	}

	public void setOwner(SimpleEmployee owner) {
		this.owner = owner;
	}

	public Date getSubscribedate() {
		return subscribedate;
	}

	public void setSubscribedate(Date subscribedate) {
		this.subscribedate = subscribedate;
	}

	public Date getApprovedate() {
		return approvedate;
	}

	public void setApprovedate(Date approvedate) {
		this.approvedate = approvedate;
	}

	public String getSubscribedesc() {
		return subscribedesc;
	}

	public void setSubscribedesc(String subscribedesc) {
		this.subscribedesc = subscribedesc;
	}

	public String getGetbackdesc() {
		return getbackdesc;
	}

	public void setGetbackdesc(String getbackdesc) {
		this.getbackdesc = getbackdesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<Long> getHideDocumentFolderIds() {
		return hideDocumentFolderIds;
	}

	public void setHideDocumentFolderIds(List<Long> hideDocumentFolderIds) {
		this.hideDocumentFolderIds = hideDocumentFolderIds;
	}

	public List<Long> getFolderIds() {
		return folderIds;
	}

	public void setFolderIds(List<Long> folderIds) {
		this.folderIds = folderIds;
	}

	public Long getRequestId() {
		return requestId;
	}

	public void setRequestId(Long requestId) {
		this.requestId = requestId;
	}

	public Integer getTriggerWorkflow() {
		return triggerWorkflow;
	}

	public void setTriggerWorkflow(Integer triggerWorkflow) {
		this.triggerWorkflow = triggerWorkflow;
	}

	/**
	 * Free-form map, stored and returned by reference; no key is defined here.
	 */
	private Map<String, Object> extra;

	public Map<String, Object> getExtra() {
		return extra;
	}

	public void setExtra(Map<String, Object> extra) {
		this.extra = extra;
	}

	public Integer getTriggerNotifyType() {
		return triggerNotifyType;
	}

	public void setTriggerNotifyType(Integer triggerNotifyType) {
		this.triggerNotifyType = triggerNotifyType;
	}

	public Long getExpiryDateStamp() {
		return expiryDateStamp;
	}

	public void setExpiryDateStamp(Long expiryDateStamp) {
		this.expiryDateStamp = expiryDateStamp;
	}

	public Long getNotifyRequestId() {
		return notifyRequestId;
	}

	public void setNotifyRequestId(Long notifyRequestId) {
		this.notifyRequestId = notifyRequestId;
	}

	public Date getTriggerNotifyTime() {
		return triggerNotifyTime;
	}

	public void setTriggerNotifyTime(Date triggerNotifyTime) {
		this.triggerNotifyTime = triggerNotifyTime;
	}

	public Date getRenewalExpiryDate() {
		return renewalExpiryDate;
	}

	public void setRenewalExpiryDate(Date renewalExpiryDate) {
		this.renewalExpiryDate = renewalExpiryDate;
	}

    public String getRenewalDesc() {
        return renewalDesc;
    }

    public void setRenewalDesc(String renewalDesc) {
        this.renewalDesc = renewalDesc;
    }

    public Long getRenewalRequestId() {
        return renewalRequestId;
    }

    public void setRenewalRequestId(Long renewalRequestId) {
        this.renewalRequestId = renewalRequestId;
    }
}
