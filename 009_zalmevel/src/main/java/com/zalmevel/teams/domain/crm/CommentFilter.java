/*
 * Carries the settings of one comment filter: two dates kept as strings, a commenter and a contact
 * held as Long values, and text for visit type, key words and comment type.
 * RemoteCrmCommentService.findCommentCount accepts an instance next to an entity type and a list
 * of ids. Each field starts null and changes only through its setter, which stores the value
 * without any check.
 */
package com.zalmevel.teams.domain.crm;

import com.zalmevel.teams.crm.base.entity.BaseDomainEntity;

public class CommentFilter extends BaseDomainEntity {
	private static final long serialVersionUID = 9106736864878927856L;
	/**
	 * Both date fields are plain strings; nothing here parses or checks their format, so whatever
	 * text a caller sets is passed on as is.
	 */
	private String commentCurrentDate;
	private String commentSelectDate;
    private Long commenter;
    private String commentVisitType;
    private Long commentContact;
    private String commentKeyWords;
    private String commentType;
	public String getCommentCurrentDate() {
		return commentCurrentDate;
	}
	public void setCommentCurrentDate(String commentCurrentDate) {
		this.commentCurrentDate = commentCurrentDate;
	}
	public String getCommentSelectDate() {
		return commentSelectDate;
	}
	public void setCommentSelectDate(String commentSelectDate) {
		this.commentSelectDate = commentSelectDate;
	}
	public Long getCommenter() {
		return commenter;
	}
	public void setCommenter(Long commenter) {
		this.commenter = commenter;
	}
	public String getCommentVisitType() {
		return commentVisitType;
	}
	public void setCommentVisitType(String commentVisitType) {
		this.commentVisitType = commentVisitType;
	}
	public Long getCommentContact() {
		return commentContact;
	}
	public void setCommentContact(Long commentContact) {
		this.commentContact = commentContact;
	}
	public String getCommentKeyWords() {
		return commentKeyWords;
	}
	public void setCommentKeyWords(String commentKeyWords) {
		this.commentKeyWords = commentKeyWords;
	}
	public String getCommentType() {
		return commentType;
	}
	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}
    
}
