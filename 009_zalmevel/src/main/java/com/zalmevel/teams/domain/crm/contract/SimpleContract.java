/*
 * Holds one contract as a mutable bean that is passed between services and written out as JSON by
 * Jackson. It carries customer and signer data, dates, amounts, dictionary-backed settings,
 * related lists, per-user permission flags, and approval and version data. Accessors store and
 * return values as given, with no computation or validation between them, so amounts and flags
 * hold whatever the caller last set. Several Long ids are serialized as strings so JavaScript
 * clients keep every digit.
 */
package com.zalmevel.teams.domain.crm.contract;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.eteams.file.client.file.FileObj;
import com.zalmevel.project.entity.SimpleMainline;
import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;
import com.zalmevel.blog.share.ShareEntry;
import com.zalmevel.teams.client.doc.domain.SimpleTag;
import com.zalmevel.teams.domain.crm.SimpleCustomer;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseDomainEntity and overrides its manager and form-data id accessors, so those two
 * values are kept in fields of this class.
 */
public class SimpleContract extends BaseDomainEntity {
    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * contracts fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5693279507087265724L;

    private SimpleCustomer customer;

    /**
     * Amounts use boxed Double, so null means no value was set, distinct from 0.0. Nothing here
     * derives one amount from another, so totals and the received or unpaid figures must be kept
     * consistent by whoever sets them.
     */
    private Double totalMoney;

    private Date startTime;

    private Date endTime;

    private String content;

    private String number;

    private String customerSigner;

    private String selfSigner;

    private Date signTime;

    private Double invoiceMoney;
    //已收款金额
    private Double receiveMoney;
    //未收款金额
    private Double nonReceiveMoney;
    //已付款金额
    private Double payMoney;
    //未付款金额
    private Double nonPayMoney;

    private Date updateTime;

    private String description;

    private Double totalAllMoney;
    //已收款总额
    private Double totalReceiveMoney;
    //未收款总额
    private Double totalNonReceiveMoney;
    //付款总额
    private Double totalAllPayMoney;
    //已付款总额
    private Double totalPayMoney;
    //未付款总额
    private Double totalNonPayMoney;

    private String statusName;

    private Date commentTime;

    private SimpleEmployee manager;

    /**
     * The accessors getShareEntrys and setShareEntrys give the bean property this same spelling,
     * shareEntrys.
     */
    private List<ShareEntry> shareEntrys;

    /**
     * Primitive int, so a new contract reads 0 until setDeleteStatus is called.
     */
    private int deleteStatus;

    /**
     * Three pairs of dictionary settings exist side by side: simpleContractStatus with
     * contractStatus, simpleContractType with type, and simpleContractPayMethod with payMethod.
     * Each has its own accessors, and setting one leaves its partner unchanged, so readers must
     * use the same field that the writer filled.
     */
    private SimpleFlowDictionarySetting simpleContractStatus;

    private SimpleFlowDictionarySetting simpleContractType;

    private SimpleFlowDictionarySetting simpleContractPayMethod;

    private SimpleFlowDictionarySetting contractStatus;

    private SimpleFlowDictionarySetting type;

    private SimpleFlowDictionarySetting payMethod;

    private List<SimpleTag> tags;

    private List<SimpleMainline> mainlines;

    private List<SimpleRelevance> relevances;

    private List<FileObj> attachments;

    /**
     * The getters of these lists return the stored list itself, so a caller that adds to or
     * removes from it changes this contract.
     */
    private List<SimpleContractStage> simpleContractStageList;

    private List<SimpleContractReceive> simpleContractReceiveList;

    private List<SimpleContractPay> simpleContractPayList;

    private List<SimpleContractInvoice> simpleContractInvoiceList;

    /**
     * Written to JSON as a string through the annotated getFlowId at the end of the class.
     */
    private Long flowId;

    /**
     * Permission flags are primitive booleans, so each reads false until a setter turns it on.
     */
    private boolean canUpdate;

    private boolean canUpdateManager;

    private boolean canAddPrivateTag;

    private boolean canComment;

    private boolean canDelete;

    private boolean canRestore;

    private boolean canCompleteDelete;

    //当前人员是否关注
    private boolean watched;

    /**
     * Boxed, so it can be null. It is independent of newConment below, which is a primitive
     * boolean with its own accessors. Jackson exposes the two as separate properties named
     * newComment and newConment.
     */
    private Boolean newComment;

    private boolean newConment;
    //是否未读
    private boolean unread;
    /**
     * 权限
     */
    private Integer permission;
    /**
     * Primitive int, unlike permission above, so it reads 0 rather than null when unset.
     */
    private int maxPermission;

    /**
     * 关联产品
     */
    private List<SimpleRelProduction> relProductions;
    /**
     * Jackson applies this field annotation to the formDataId property and writes the id as a JSON
     * string. Without it, an id above 9007199254740991 would lose digits when parsed as a
     * JavaScript number.
     */
    @JsonSerialize(using= ToStringSerializer.class)
    private Long formDataId;
    /**
     * Has no string serializer, so Jackson writes it as a JSON number, unlike formDataId.
     */
    private Long typeFormDataId;

    /**
     * Kept as raw maps, so nothing in this class checks the keys or the value types inside each
     * entry.
     */
    private List<Map<String, Object>> formList;

    /**
     * Boxed Integer that stays null until set; this class never increments or compares it.
     */
    private Integer version;

    private String approverContent;

    private Integer approverStatus;

    private SimpleEmployee operator;

    private Integer canApprover;

    private Long contractVersionId;

    private boolean approver;

    private Date versionTime;


    /**
     * Integer like canApprover, so it may be null as well as any int value.
     */
    private Integer canApproverSub;
    /**
     * Declared with no access modifier, so classes in this package can read and assign it
     * directly, without going through getAllSubordinate and setAllSubordinate.
     */
    List<SimpleEmployee> allSubordinate;

    /**
     * Written to JSON as a string because its getter below carries the string serializer.
     */
    private Long mainFileId;

    /**
     * No string serializer applies to this list, so, unlike mainFileId, its elements are written
     * as JSON numbers.
     */
    private List<Long> contractFile;

    /**
     * The serializer sits on the getter, so the mainFileId property is written as a JSON string
     * although the field itself carries no annotation.
     */
    @JsonSerialize(using= ToStringSerializer.class)
    public Long getMainFileId() {
        return mainFileId;
    }

    public void setMainFileId(Long mainFileId) {
        this.mainFileId = mainFileId;
    }

    public List<Long> getContractFile() {
        return contractFile;
    }

    public void setContractFile(List<Long> contractFile) {
        this.contractFile = contractFile;
    }

    public SimpleCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(SimpleCustomer customer) {
        this.customer = customer;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * Returns the stored Date itself, so a caller that calls setTime on it changes this contract's
     * start time; the other Date getters behave the same way.
     */
    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCustomerSigner() {
        return customerSigner;
    }

    public void setCustomerSigner(String customerSigner) {
        this.customerSigner = customerSigner;
    }

    public String getSelfSigner() {
        return selfSigner;
    }

    public void setSelfSigner(String selfSigner) {
        this.selfSigner = selfSigner;
    }

    public Date getSignTime() {
        return signTime;
    }

    public void setSignTime(Date signTime) {
        this.signTime = signTime;
    }

    public Double getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(Double invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public Double getReceiveMoney() {
        return receiveMoney;
    }

    public void setReceiveMoney(Double receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    public Double getNonReceiveMoney() {
        return nonReceiveMoney;
    }

    public void setNonReceiveMoney(Double nonReceiveMoney) {
        this.nonReceiveMoney = nonReceiveMoney;
    }

    public Double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(Double payMoney) {
        this.payMoney = payMoney;
    }

    public Double getNonPayMoney() {
        return nonPayMoney;
    }

    public void setNonPayMoney(Double nonPayMoney) {
        this.nonPayMoney = nonPayMoney;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Double getTotalAllMoney() {
        return totalAllMoney;
    }

    public void setTotalAllMoney(Double totalAllMoney) {
        this.totalAllMoney = totalAllMoney;
    }

    public Double getTotalReceiveMoney() {
        return totalReceiveMoney;
    }

    public void setTotalReceiveMoney(Double totalReceiveMoney) {
        this.totalReceiveMoney = totalReceiveMoney;
    }

    public Double getTotalNonReceiveMoney() {
        return totalNonReceiveMoney;
    }

    public void setTotalNonReceiveMoney(Double totalNonReceiveMoney) {
        this.totalNonReceiveMoney = totalNonReceiveMoney;
    }

    public Double getTotalAllPayMoney() {
        return totalAllPayMoney;
    }

    public void setTotalAllPayMoney(Double totalAllPayMoney) {
        this.totalAllPayMoney = totalAllPayMoney;
    }

    public Double getTotalPayMoney() {
        return totalPayMoney;
    }

    public void setTotalPayMoney(Double totalPayMoney) {
        this.totalPayMoney = totalPayMoney;
    }

    public Double getTotalNonPayMoney() {
        return totalNonPayMoney;
    }

    public void setTotalNonPayMoney(Double totalNonPayMoney) {
        this.totalNonPayMoney = totalNonPayMoney;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public Date getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(Date commentTime) {
        this.commentTime = commentTime;
    }

    /**
     * Overrides the base class accessor; the manager is read from this class's own field.
     */
    @Override
    public SimpleEmployee getManager() {
        return manager;
    }

    /**
     * Stores only into this class's manager field, which the overriding getter above reads back.
     */
    @Override
    public void setManager(SimpleEmployee manager) {
        this.manager = manager;
    }

    public List<ShareEntry> getShareEntrys() {
        return shareEntrys;
    }

    public void setShareEntrys(List<ShareEntry> shareEntrys) {
        this.shareEntrys = shareEntrys;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public SimpleFlowDictionarySetting getSimpleContractStatus() {
        return simpleContractStatus;
    }

    public void setSimpleContractStatus(SimpleFlowDictionarySetting simpleContractStatus) {
        this.simpleContractStatus = simpleContractStatus;
    }

    public SimpleFlowDictionarySetting getSimpleContractType() {
        return simpleContractType;
    }

    public void setSimpleContractType(SimpleFlowDictionarySetting simpleContractType) {
        this.simpleContractType = simpleContractType;
    }

    public SimpleFlowDictionarySetting getSimpleContractPayMethod() {
        return simpleContractPayMethod;
    }

    public void setSimpleContractPayMethod(SimpleFlowDictionarySetting simpleContractPayMethod) {
        this.simpleContractPayMethod = simpleContractPayMethod;
    }

    public List<SimpleTag> getTags() {
        return tags;
    }

    public void setTags(List<SimpleTag> tags) {
        this.tags = tags;
    }

    public List<SimpleMainline> getMainlines() {
        return mainlines;
    }

    public void setMainlines(List<SimpleMainline> mainlines) {
        this.mainlines = mainlines;
    }

    public List<SimpleRelevance> getRelevances() {
        return relevances;
    }

    public void setRelevances(List<SimpleRelevance> relevances) {
        this.relevances = relevances;
    }

    public List<FileObj> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<FileObj> attachments) {
        this.attachments = attachments;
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

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    /**
     * May return null because the field is boxed; unboxing the result directly throws
     * NullPointerException.
     */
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

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * May return null, since the field is boxed and starts unset.
     */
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

    public List<SimpleRelProduction> getRelProductions() {
        return relProductions;
    }

    public void setRelProductions(List<SimpleRelProduction> relProductions) {
        this.relProductions = relProductions;
    }

    /**
     * Overrides the base accessor; it returns the annotated field above, so the value is
     * serialized as a string.
     */
    @Override
    public Long getFormDataId() {
        return formDataId;
    }
    /**
     * Paired with the override above, it stores only into this class's formDataId field.
     */
    @Override
    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    public List<Map<String, Object>> getFormList() {
        return formList;
    }

    public void setFormList(List<Map<String, Object>> formList) {
        this.formList = formList;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getApproverContent() {
        return approverContent;
    }

    public void setApproverContent(String approverContent) {
        this.approverContent = approverContent;
    }

    public Integer getApproverStatus() {
        return approverStatus;
    }

    public void setApproverStatus(Integer approverStatus) {
        this.approverStatus = approverStatus;
    }

    public SimpleEmployee getOperator() {
        return operator;
    }

    public void setOperator(SimpleEmployee operator) {
        this.operator = operator;
    }

    public Integer getCanApprover() {
        return canApprover;
    }

    public void setCanApprover(Integer canApprover) {
        this.canApprover = canApprover;
    }

    public Long getContractVersionId() {
        return contractVersionId;
    }

    public void setContractVersionId(Long contractVersionId) {
        this.contractVersionId = contractVersionId;
    }

    public boolean isApprover() {
        return approver;
    }

    public void setApprover(boolean approver) {
        this.approver = approver;
    }

    public Date getVersionTime() {
        return versionTime;
    }

    public void setVersionTime(Date versionTime) {
        this.versionTime = versionTime;
    }

    public Integer getCanApproverSub() {
        return canApproverSub;
    }

    public void setCanApproverSub(Integer canApproverSub) {
        this.canApproverSub = canApproverSub;
    }

    /**
     * Returns the stored list itself, which package code can also replace directly through the
     * field.
     */
    public List<SimpleEmployee> getAllSubordinate() {
        return allSubordinate;
    }

    public void setAllSubordinate(List<SimpleEmployee> allSubordinate) {
        this.allSubordinate = allSubordinate;
    }

    public SimpleFlowDictionarySetting getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(SimpleFlowDictionarySetting contractStatus) {
        this.contractStatus = contractStatus;
    }

    public SimpleFlowDictionarySetting getType() {
        return type;
    }

    public void setType(SimpleFlowDictionarySetting type) {
        this.type = type;
    }

    public SimpleFlowDictionarySetting getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(SimpleFlowDictionarySetting payMethod) {
        this.payMethod = payMethod;
    }

    public List<SimpleContractStage> getSimpleContractStageList() {
        return simpleContractStageList;
    }

    public void setSimpleContractStageList(List<SimpleContractStage> simpleContractStageList) {
        this.simpleContractStageList = simpleContractStageList;
    }

    public List<SimpleContractReceive> getSimpleContractReceiveList() {
        return simpleContractReceiveList;
    }

    public void setSimpleContractReceiveList(List<SimpleContractReceive> simpleContractReceiveList) {
        this.simpleContractReceiveList = simpleContractReceiveList;
    }

    public List<SimpleContractPay> getSimpleContractPayList() {
        return simpleContractPayList;
    }

    public void setSimpleContractPayList(List<SimpleContractPay> simpleContractPayList) {
        this.simpleContractPayList = simpleContractPayList;
    }

    public List<SimpleContractInvoice> getSimpleContractInvoiceList() {
        return simpleContractInvoiceList;
    }

    public void setSimpleContractInvoiceList(List<SimpleContractInvoice> simpleContractInvoiceList) {
        this.simpleContractInvoiceList = simpleContractInvoiceList;
    }

    public Long getTypeFormDataId() {
        return typeFormDataId;
    }

    public void setTypeFormDataId(Long typeFormDataId) {
        this.typeFormDataId = typeFormDataId;
    }

    /**
     * String serialization keeps the flow id exact for JavaScript clients, as with formDataId and
     * mainFileId.
     */
    @JsonSerialize(using= ToStringSerializer.class)
    public Long getFlowId() {
        return flowId;
    }

    /**
     * Carries no annotation; the getter's serializer alone decides the JSON form of flowId.
     */
    public void setFlowId(Long flowId) {
        this.flowId = flowId;
    }
}
