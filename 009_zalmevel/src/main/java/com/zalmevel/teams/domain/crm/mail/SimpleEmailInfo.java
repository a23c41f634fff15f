/*
 * Carries one email record between the CRM service layer and its callers. It holds addressing and
 * content fields, the send state, and links to a customer, a contact, a comment and a relevance
 * list. It also holds per-user permission flags that tell a client which actions to offer. It has
 * no logic: every accessor reads or writes its field directly, so list and object fields are
 * shared by reference with whoever set them.
 */
package com.zalmevel.teams.domain.crm.mail;

import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;
import com.zalmevel.teams.domain.comment.Comment;
import com.zalmevel.teams.domain.crm.SimpleCustomer;
import com.zalmevel.teams.domain.crm.contact.SimpleContact;
import com.zalmevel.teams.domain.relevance.SimpleRelevance;

import java.util.Date;
import java.util.List;

public class SimpleEmailInfo extends BaseDomainEntity  {

    private static final long serialVersionUID = -2471707102566550667L;
    private String receiver;// 收件人
    private String theme;// 主题
    private String content;// 邮件内容
    private Date sendTime;// 发件时间
    /**
     * Given the status codes noted here, a freshly built instance reads 0 and so counts as a draft
     * until sendStatus is set.
     */
    private int sendStatus;// 发件状态 0.草稿 1.发送中 2.已发送 -1.发送失败
    private String description;// 备注
    private String sendEmail;//所属人邮箱
    /**
     * Text here, although RemoteEmployeeEmailService takes a receiver id as Long, so passing this
     * value there needs a conversion.
     */
    private String receiverId;//接收人
    private SimpleCustomer customer;
    private String receverName; //客户名称

    /**
     * The values in the note are REPLY, REPLYALL and FORWARD; the setter accepts any string,
     * including null.
     */
    private String operateType;//操作类型  REPLY 回复   REPLYALL    全部回复   FORWARD  转发
    private Comment comment;// 评论
    /**
     * Codes per the note are p, w and c; nothing here rejects other values.
     */
    private String recvType;//接受方类型   p:个人  w:微信公众号 c:企业微信
    private SimpleContact contact;

    private String fromBox;

    private List<SimpleRelevance> relevanceList; // 关系列表

    /**
     * This flag and the can* flags below default to false, so a record whose permissions were
     * never filled in offers no actions.
     */
    private boolean canUpdate;// 可编辑/更新

    private boolean canUpdateManager;// 可编辑/更新负责人

    private boolean canAddPrivateTag;// 可添加私有标签

    private boolean canComment;// 可评论

    private boolean canDelete;// 可删除

    private boolean canRestore;// 可还原

    private boolean canCompleteDelete;// 可彻底删除

    private boolean watched;// 关注记录

    /**
     * Boxed, so it stays null when never set, unlike newConment, which is a primitive and reads
     * false.
     */
    private Boolean newComment;//新的评论

    private boolean newConment;//是否有最新评论

    private boolean unread;//是否已读

    /**
     * Boxed Integer, so getPermission can return null, whereas maxPermission is a primitive that
     * defaults to 0.
     */
    private Integer permission;//权限标识

    private int maxPermission;//最大权限

    private String modules;//模块


    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * Returns the raw code; no mapping to a status name is done here.
     */
    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Primitive booleans use the is prefix, so bean tools map these accessors to properties such
     * as canUpdate.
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

    public boolean isWatched() {
        return watched;
    }

    public void setWatched(boolean watched) {
        this.watched = watched;
    }

    /**
     * Returns null if setNewComment was never called; unboxing the result straight into a boolean
     * would then throw NullPointerException.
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
     * May return null, unlike getMaxPermission, so callers comparing the two must handle the null
     * case.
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

    public String getSendEmail() {
        return sendEmail;
    }

    public void setSendEmail(String sendEmail) {
        this.sendEmail = sendEmail;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public SimpleCustomer getCustomer() {
        return customer;
    }

    public void setCustomer(SimpleCustomer customer) {
        this.customer = customer;
    }

    public String getReceverName() {
        return receverName;
    }

    public void setReceverName(String receverName) {
        this.receverName = receverName;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public String getModules() {
        return modules;
    }

    public void setModules(String modules) {
        this.modules = modules;
    }

    /**
     * Returns the attached comment object itself, so edits to it also change this record's view of
     * the comment.
     */
    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public String getRecvType() {
        return recvType;
    }

    public void setRecvType(String recvType) {
        this.recvType = recvType;
    }

    public SimpleContact getContact() {
        return contact;
    }

    public void setContact(SimpleContact contact) {
        this.contact = contact;
    }

    public String getFromBox() {
        return fromBox;
    }

    public void setFromBox(String fromBox) {
        this.fromBox = fromBox;
    }

    /**
     * Returns the stored list itself, so changes made through it are visible to every holder of
     * this object.
     */
    public List<SimpleRelevance> getRelevanceList() {
        return relevanceList;
    }

    /**
     * Keeps the caller's list without copying and accepts null.
     */
    public void setRelevanceList(List<SimpleRelevance> relevanceList) {
        this.relevanceList = relevanceList;
    }
}
