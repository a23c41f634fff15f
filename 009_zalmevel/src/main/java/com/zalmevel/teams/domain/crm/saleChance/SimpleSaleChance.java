/*
 * Holds one sale chance for the CRM layer: money, win rate, remark, timestamps, manager, customer
 * and end customer, and agencies. It also stores flow dictionary entries for type, stage and
 * source with their display names, plus ids for form data, importance and process. Beside the
 * record data it holds per-viewer state, such as watched, unread, the comment flags and count, and
 * the can* permission flags. A Filter and an Order let it also serve as search criteria. Every
 * method is a plain accessor, and several carry @Override yet keep their value in this class's own
 * field.
 */
package com.zalmevel.teams.domain.crm.saleChance;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.ebuilder.datasource.api.search.Filter;
import com.zalmevel.ebuilder.datasource.api.search.Order;
import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;
import com.zalmevel.teams.domain.crm.SimpleCustomer;
import com.zalmevel.teams.domain.crm.contract.SimpleFlowDictionarySetting;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;

public class SimpleSaleChance extends BaseDomainEntity {
    /**
     * Fixed so that Java serialization keeps accepting stored forms of this class after compatible
     * changes. Changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -8394112998935029906L;

    /**
     * 已售金额
     */
    private Double money;

    /**
     * A wrapper Integer, so null means unset and is distinct from a win rate of 0.
     */
    private Integer winRate;
    /**
     * 备注
     */
    private String remark;
    private Date updateTime;
    /**
     * Kept in this class; the overriding accessors below read and write only this field.
     */
    private SimpleEmployee manager;
    private Date orderTime;
    /**
     * Primitive, so a new instance starts as not deleted.
     */
    private boolean deleted;

    private Long employeeId;

    private Filter filter;
    private Order order;

    private boolean watched;

    /**
     * <是否有新评论>
     */
    private Boolean newComment;

    /**
     * A primitive flag separate from newComment, with its own accessors. Nothing in this class
     * copies one into the other, so code reading one does not see writes to the other.
     */
    private boolean newConment;

    private boolean unread;

    /**
     * <所要操作的实体权限>
     */
    private Integer permission;

    /**
     * Defaults to 0 on a new instance; the overriding accessors use this field.
     */
    private int commentCount;

    /**
     * Like the other can* flags below, this is a primitive that stays false until set. An instance
     * that no permission check has filled in therefore reads as denying each of these actions.
     */
    private boolean canUpdate;

    private boolean canUpdateManager;
    private boolean canAddPrivateTag;
    private boolean canComment;
    private boolean canDelete;
    private boolean canRestore;
    private boolean canCompleteDelete;


    /**
     * Display names kept apart from the type, stage and source objects below; setting one does not
     * fill in the other.
     */
    private String typeName;
    private String stageName;
    private String sourceName;
    private SimpleCustomer customer;
    /**
     * A second customer reference besides customer. The two are independent fields and may point
     * to different records or be null.
     */
    private SimpleCustomer finalCustomer;

    /**
     * <流程实例ID>
     */
    @JsonSerialize(using = ToStringSerializer.class)
    private Long formDataId;

    private SimpleFlowDictionarySetting type;
    private SimpleFlowDictionarySetting stage;
    private SimpleFlowDictionarySetting source;
    private Long importanceId;
    private Long processId;
    /**
     * Holds the list reference exactly as passed to setAgency, and is null when never set.
     */
    private List<SimpleCustomer> agency;

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * @return the value of money
     */
    public Double getMoney() {
        // May be null, so callers doing arithmetic must check before unboxing.
        return money;
    }

    /**
     * @param money the value for money
     */
    public void setMoney(Double money) {
        this.money = money;
    }

    /**
     * Get the value of winRate
     */
    public Integer getWinRate() {
        return winRate;
    }

    /**
     * Set the value of winRate
     *
     * @param winRate the value for winRate
     */
    public void setWinRate(Integer winRate) {
        this.winRate = winRate;
    }

    /**
     * @return the value of remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * @param remark the value for remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public SimpleEmployee getManager() {
        return manager;
    }

    @Override
    public void setManager(SimpleEmployee manager) {
        this.manager = manager;
    }

    @Override
    public Date getOrderTime() {
        return orderTime;
    }

    @Override
    public void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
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

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    @Override
    public Long getEmployeeId() {
        return employeeId;
    }

    @Override
    public void setEmployeeId(Long employeeId) {
        this.employeeId = employeeId;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    /**
     * Boolean wrapper, so the value can be null besides true and false. The get prefix rather than
     * is follows the bean convention for a wrapper type.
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

    public Integer getPermission() {
        return permission;
    }

    public void setPermission(Integer permission) {
        this.permission = permission;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public SimpleCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(SimpleCustomer customer) {
        this.customer = customer;
    }

    /**
     * @return 终端客户
     */
    public SimpleCustomer getFinalCustomer() {
        return finalCustomer;
    }

    /**
     * @param finalCustomer 终端客户
     */
    public void setFinalCustomer(SimpleCustomer finalCustomer) {
        this.finalCustomer = finalCustomer;
    }

    /**
     * @return the value of formDataId
     */
    @Override
    public Long getFormDataId() {
        // The JSON form of formDataId comes from the field's ToStringSerializer. It writes the id
        // as a string, so clients that parse numbers as doubles keep every digit of ids above
        // 2^53.
        return formDataId;
    }

    /**
     * @param formDataId the value for formDataId
     */
    @Override
    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }

    public SimpleFlowDictionarySetting getType() {
        return type;
    }

    public void setType(SimpleFlowDictionarySetting type) {
        this.type = type;
    }

    public SimpleFlowDictionarySetting getStage() {
        return stage;
    }

    public void setStage(SimpleFlowDictionarySetting stage) {
        this.stage = stage;
    }

    public SimpleFlowDictionarySetting getSource() {
        return source;
    }

    public void setSource(SimpleFlowDictionarySetting source) {
        this.source = source;
    }

    public Long getImportanceId() {
        return importanceId;
    }

    public void setImportanceId(Long importanceId) {
        this.importanceId = importanceId;
    }

    public List<SimpleCustomer> getAgency() {
        return agency;
    }

    public void setAgency(List<SimpleCustomer> agency) {
        // Stores the caller's list itself, so later changes to that list show through getAgency.
        this.agency = agency;
    }

    public Long getProcessId() {
        return processId;
    }

    public void setProcessId(Long processId) {
        this.processId = processId;
    }
}
