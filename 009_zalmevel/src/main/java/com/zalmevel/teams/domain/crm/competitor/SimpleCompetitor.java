/*
 * Holds one competitor as a flat data object: descriptive fields, the current user's permission
 * flags, and comment and watch state. All of it is set and read through plain accessors with no
 * logic between them. It extends BaseDomainEntity and overrides the manager, comment count and
 * form data id accessors, so calls made through the base type read and write the fields declared
 * here. No order of calls is required, and any field that is never set keeps its Java default.
 */
package com.zalmevel.teams.domain.crm.competitor;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

/**
 * 竞争对手简单列表模式
 *
 */
public class SimpleCompetitor extends BaseDomainEntity {


    /**
     * Fixes the serialization version; changing it makes previously serialized instances fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 9106736864878927856L;

    /**
     * 负责人
     */
    private SimpleEmployee manager;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * 联系地址
     */
    private String contactAddress;

    /**
     * 联系电话
     */
    private String contactTelephone;

    /**
     * 我方优势
     */
    private String goodness;

    /**
     * 我方劣势
     */
    private String weakness;

    /**
     * 应对策略
     */
    private String strategy;

    /**
     * 描述
     */
    private String description;

    /**
     * Exposed through the overridden getFormDataId, which writes it to JSON as a string rather
     * than a number.
     */
    private Long formDataId;

    /**
     * 当前人员是否可编辑竞争对手
     */
    private boolean canUpdate;

    /**
     * 当前人员是否可更新竞争对手负责人
     */
    private boolean canUpdateManager;

    /**
     * 当前人员是否可添加私有标签
     */
    private boolean canAddPrivateTag;

    /**
     * 当前人员是否可评论
     **/
    private boolean canComment;

    /**
     * 当前人员是否可以删除
     **/
    private boolean canDelete;

    /**
     * 当前人员是否可以恢复
     **/
    private boolean canRestore;

    /**
     * 当前人员是否可以彻底删除
     **/
    private boolean canCompleteDelete;

    /**
     * 评论数
     */
    private int commentCount;

    /**
     * 是否已关注
     */
    private boolean watched;

    /**
     * 是否存在新讨论
     */
    private Boolean newComment;

    /**
     * 是否存在新评论
     */
    private boolean newConment;

    /**
     * 是否未处理
     */
    private boolean unread;

    /**
     * 当前人员对竞争对手的权限
     */
    private Integer permission;


    /**
     * 竞争等级名称
     */
    private String competitionLevelName;

    /**
     * Overrides the base accessor, so any caller holding a BaseDomainEntity reaches this class's
     * own manager field through dynamic dispatch.
     */
    @Override
    public SimpleEmployee getManager() {
        return manager;
    }

    @Override
    public void setManager(SimpleEmployee manager) {
        this.manager = manager;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public String getGoodness() {
        return goodness;
    }

    public void setGoodness(String goodness) {
        this.goodness = goodness;
    }

    public String getWeakness() {
        return weakness;
    }

    public void setWeakness(String weakness) {
        this.weakness = weakness;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The flag is a primitive boolean, so an instance whose flag was never set reads false, the
     * same as an explicit denial; the other can flags behave the same way.
     */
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

    /**
     * Overridden like getManager; the primitive int reads 0 until it is set, which cannot be told
     * apart from a real count of zero.
     */
    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    /**
     * Returns a Boolean that stays null until it is set, unlike the primitive newConment flag;
     * unboxing a null result into a boolean throws NullPointerException.
     */
    public Boolean getNewComment() {
        return newComment;
    }

    public void setNewComment(Boolean newComment) {
        this.newComment = newComment;
    }

    /**
     * A separate primitive flag from newComment; setting one never changes the other.
     */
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
     * An Integer that stays null until it is set, so callers must check it before unboxing.
     */
    public Integer getPermission() {
        return permission;
    }

    public void setPermission(Integer permission) {
        this.permission = permission;
    }

    public String getCompetitionLevelName() {
        return competitionLevelName;
    }

    public void setCompetitionLevelName(String competitionLevelName) {
        this.competitionLevelName = competitionLevelName;
    }

    /**
     * ToStringSerializer makes Jackson write the id as a JSON string, so 9007199254740993 becomes
     * "9007199254740993". This keeps ids above 2^53 exact for JavaScript clients, which parse JSON
     * numbers as doubles.
     */
    @Override
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getFormDataId() {
        return formDataId;
    }

    /**
     * Overrides the base setter, so the value lands in this class's field and is read back by the
     * serializing getter above.
     */
    @Override
    public void setFormDataId(Long formDataId) {
        this.formDataId = formDataId;
    }
}
