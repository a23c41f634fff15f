/*
 * Holds the per-user capability flags for one document, plus a download count limit. The flags
 * cover editing, deleting, downloading, moving, tagging, quoting, sharing, printing and
 * quick-comment management. Each flag is an independent field with a plain getter and setter, and
 * nothing ties flags together: setting canEditContent does not imply canEditTitle. Callers that
 * set only some flags inherit the defaults for the rest. Most flags start false, while showMyTag,
 * canEditMyTag, remind, messageReceivingSet, canPrint, mattersForward and mattersGroup start true,
 * and maxSize starts at 0.
 */
package com.zalmevel.teams.client.doc.domain;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * The bare annotation names no serializer, so Jackson's usual bean handling applies: boolean
 * properties are named from the is-getters, e.g. isCanEditTitle becomes canEditTitle and isWatched
 * becomes watched.
 */
@JsonSerialize
public class DocumentPermission implements Serializable{
    
    /**
     * Fixed serialization id, so serialized forms stay readable after compatible changes to this
     * class; changing it breaks deserialization of previously serialized instances.
     */
    private static final long serialVersionUID = -1389086081624577109L;
    /**
     * 可以编辑标题
     */
    private boolean canEditTitle;
    /**
     * 可以编辑内容
     */
    private boolean canEditContent;
    /**
     * 可以删除
     */
    private boolean canDelete;
    /**
     * 可以关注取消关注
     */
    private boolean watched;
    /**
     * 可以下载
     */
    private boolean canDownload;
    /**
     * 可以批量手动下载
     */
    private boolean canBatchDown;
    /**
     * 下载最大文件数量
     */
    private int maxSize = 0;
    /**
     * 可以下载Office文档
     */
    private boolean canDownOffice;
    
    /**
     * 可以在线编辑
     */
    private boolean canEditOffice;
    
    /**
     * 可以上传文件
     */
    private boolean canUploadFile;
    /**
     * 可以跨文件夹移动
     */
    private boolean canMove;
    /**
     * 可以被引用
     */
    private boolean canQuote;
    /**
     * 可以显示引用私有知识
     */
    private boolean showQuotePrivate;
    /**
     * 可以显示引用共享知识
     */
    private boolean showQuotePublic;
    /**
     * 可以显示编辑主要关联，相关导图
     */
    private boolean showRelevance;
    /**
     * 可以编辑主要关联，相关导图
     */
    private boolean canEditPrimary;
    /**
     * 可以显示编辑公共标签
     */
    private boolean showPublicTag;
    /**
     * 可以编辑公共标签
     */
    private boolean canEditPublicTag;
    /**
     * 可以显示编辑个人标签
     */
    private boolean showMyTag = true;
    /**
     * 可以编辑个人标签
     */
    private boolean canEditMyTag = true;
    /**
     * 可以删除已共享成员
     */
    private boolean canDelShare;
    /**
     * 可以显示协作人
     */
    private boolean showParticipants;
    /**
     * 可以编辑协作人
     */
    private boolean canEditParticipants;
    /**
     * 是否设置提醒
     */
    private boolean remind = true;
    /**
     * 是否设置消息免打扰
     */
    private boolean messageReceivingSet= true;
    /**
     * 是否可以打印
     */
    private boolean canPrint = true;
    /**
     * 可以流转
     */
    private boolean mattersForward = true;
	/**
	 * 可以编组
	 */
	private boolean mattersGroup = true;
    /**
     * 另存为模板
     */
    private boolean saveAsTemp;
    /**
     * 可以删除个人快捷评论
     */
    boolean deletePrivyQuot = false;
    /**
     * 可以删除共享快捷评论
     */
    boolean deleteCompanyQuot = false;
    /**
     * 可以编辑个人快捷评论
     */
    boolean editPrivyQuot = false;
    /**
     * 可以编辑共享快捷评论
     */
    boolean editCompanyQuot = false;
	public boolean isCanEditTitle() {
		return canEditTitle;
	}
	public void setCanEditTitle(boolean canEditTitle) {
		this.canEditTitle = canEditTitle;
	}
	public boolean isCanEditContent() {
		return canEditContent;
	}
	public void setCanEditContent(boolean canEditContent) {
		this.canEditContent = canEditContent;
	}
	public boolean isCanDelete() {
		return canDelete;
	}
	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}
	/**
	 * The getter is isWatched, so the property is exposed as watched rather than under a can-style
	 * name like its neighbours.
	 */
	public boolean isWatched() {
		return watched;
	}
	public void setWatched(boolean watched) {
		this.watched = watched;
	}
	public boolean isCanDownload() {
		return canDownload;
	}
	public void setCanDownload(boolean canDownload) {
		this.canDownload = canDownload;
	}
	/**
	 * Batch download is a separate flag from canDownload; nothing here keeps the two consistent.
	 */
	public boolean isCanBatchDown() {
		return canBatchDown;
	}
	public void setCanBatchDown(boolean canBatchDown) {
		this.canBatchDown = canBatchDown;
	}
	/**
	 * Plain int with no range check; 0 is the default, and negative values are stored as given.
	 */
	public int getMaxSize() {
		return maxSize;
	}
	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}
	/**
	 * Office download is likewise independent of canDownload and of canEditOffice.
	 */
	public boolean isCanDownOffice() {
		return canDownOffice;
	}
	public void setCanDownOffice(boolean canDownOffice) {
		this.canDownOffice = canDownOffice;
	}
	public boolean isCanEditOffice() {
		return canEditOffice;
	}
	public void setCanEditOffice(boolean canEditOffice) {
		this.canEditOffice = canEditOffice;
	}
	public boolean isCanUploadFile() {
		return canUploadFile;
	}
	public void setCanUploadFile(boolean canUploadFile) {
		this.canUploadFile = canUploadFile;
	}
	public boolean isCanMove() {
		return canMove;
	}
	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}
	public boolean isCanQuote() {
		return canQuote;
	}
	public void setCanQuote(boolean canQuote) {
		this.canQuote = canQuote;
	}
	public boolean isShowQuotePrivate() {
		return showQuotePrivate;
	}
	public void setShowQuotePrivate(boolean showQuotePrivate) {
		this.showQuotePrivate = showQuotePrivate;
	}
	public boolean isShowQuotePublic() {
		return showQuotePublic;
	}
	public void setShowQuotePublic(boolean showQuotePublic) {
		this.showQuotePublic = showQuotePublic;
	}
	public boolean isShowRelevance() {
		return showRelevance;
	}
	public void setShowRelevance(boolean showRelevance) {
		this.showRelevance = showRelevance;
	}
	public boolean isCanEditPrimary() {
		return canEditPrimary;
	}
	public void setCanEditPrimary(boolean canEditPrimary) {
		this.canEditPrimary = canEditPrimary;
	}
	public boolean isShowPublicTag() {
		return showPublicTag;
	}
	public void setShowPublicTag(boolean showPublicTag) {
		this.showPublicTag = showPublicTag;
	}
	public boolean isCanEditPublicTag() {
		return canEditPublicTag;
	}
	public void setCanEditPublicTag(boolean canEditPublicTag) {
		this.canEditPublicTag = canEditPublicTag;
	}
	/**
	 * The personal tag flags start true, unlike the public tag flags, so an object built without
	 * setters shows personal tags and allows editing them, but does neither for public tags.
	 */
	public boolean isShowMyTag() {
		return showMyTag;
	}
	public void setShowMyTag(boolean showMyTag) {
		this.showMyTag = showMyTag;
	}
	public boolean isCanEditMyTag() {
		return canEditMyTag;
	}
	public void setCanEditMyTag(boolean canEditMyTag) {
		this.canEditMyTag = canEditMyTag;
	}
	public boolean isCanDelShare() {
		return canDelShare;
	}
	public void setCanDelShare(boolean canDelShare) {
		this.canDelShare = canDelShare;
	}
	public boolean isShowParticipants() {
		return showParticipants;
	}
	public void setShowParticipants(boolean showParticipants) {
		this.showParticipants = showParticipants;
	}
	public boolean isCanEditParticipants() {
		return canEditParticipants;
	}
	public void setCanEditParticipants(boolean canEditParticipants) {
		this.canEditParticipants = canEditParticipants;
	}
	/**
	 * remind and messageReceivingSet both default to true, so they stay on unless a caller
	 * explicitly clears them.
	 */
	public boolean isRemind() {
		return remind;
	}
	public void setRemind(boolean remind) {
		this.remind = remind;
	}
	public boolean isMessageReceivingSet() {
		return messageReceivingSet;
	}
	public void setMessageReceivingSet(boolean messageReceivingSet) {
		this.messageReceivingSet = messageReceivingSet;
	}
	/**
	 * Printing defaults to allowed; a caller must call setCanPrint(false) to withhold it.
	 */
	public boolean isCanPrint() {
		return canPrint;
	}
	public void setCanPrint(boolean canPrint) {
		this.canPrint = canPrint;
	}
	/**
	 * Forwarding and grouping both start allowed; a caller must turn them off rather than on.
	 */
	public boolean isMattersForward() {
		return mattersForward;
	}
	public void setMattersForward( boolean mattersForward) {
		this.mattersForward = mattersForward;
	}
	public boolean isMattersGroup() {
		return mattersGroup;
	}
	public void setMattersGroup(boolean mattersGroup) {
		this.mattersGroup = mattersGroup;
	}
	/**
	 * saveAsTemp has no initializer and so starts false.
	 */
	public boolean isSaveAsTemp() {
		return saveAsTemp;
	}
	public void setSaveAsTemp(boolean saveAsTemp) {
		this.saveAsTemp = saveAsTemp;
	}
	/**
	 * The four quick-comment fields are package-private rather than private, so code in this
	 * package can read or write them without these accessors; all four start false.
	 */
	public boolean isDeletePrivyQuot() {
		return deletePrivyQuot;
	}
	public void setDeletePrivyQuot(boolean deletePrivyQuot) {
		this.deletePrivyQuot = deletePrivyQuot;
	}
	public boolean isDeleteCompanyQuot() {
		return deleteCompanyQuot;
	}
	public void setDeleteCompanyQuot(boolean deleteCompanyQuot) {
		this.deleteCompanyQuot = deleteCompanyQuot;
	}
	public boolean isEditPrivyQuot() {
		return editPrivyQuot;
	}
	public void setEditPrivyQuot(boolean editPrivyQuot) {
		this.editPrivyQuot = editPrivyQuot;
	}
	public boolean isEditCompanyQuot() {
		return editCompanyQuot;
	}
	public void setEditCompanyQuot(boolean editCompanyQuot) {
		this.editCompanyQuot = editCompanyQuot;
	}
}
