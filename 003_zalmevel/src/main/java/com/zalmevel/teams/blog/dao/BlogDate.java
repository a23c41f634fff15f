/*
 * Holds one blog entry's date, its author, an optional Blog, a work count and boolean flags such
 * as read, disable and recall. The Blog constructor fills date and user from the blog's time and
 * creator, while the other constructors leave them to the caller. getWeek derives the weekday from
 * date, so date must be set first. Jackson omits null fields from JSON, but the primitive flags
 * are always written.
 */
package com.zalmevel.teams.blog.dao;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class BlogDate implements Serializable{
	
	private static final long serialVersionUID = -5953486938263308579L;
	
	private Date date ;
	private String dateStr;
	private Long userId;
	private SimpleEmployee user;
	private Blog blog;
	private String attentionStatus ;
	private Integer sysWorkCount ;
	private boolean  isHaveSysWorkRecord ;

	public String getAttentionStatus() {
		return attentionStatus;
	}

	public void setAttentionStatus(String attentionStatus) {
		this.attentionStatus = attentionStatus;
	}

	public Integer getSysWorkCount() {
		return sysWorkCount;
	}

	public void setSysWorkCount(Integer sysWorkCount) {
		this.sysWorkCount = sysWorkCount;
	}

	public boolean isHaveSysWorkRecord() {
		return isHaveSysWorkRecord;
	}

	public void setHaveSysWorkRecord(boolean haveSysWorkRecord) {
		isHaveSysWorkRecord = haveSysWorkRecord;
	}

	public boolean isRecall() {
		return recall;
	}

	public void setRecall(boolean recall) {
		this.recall = recall;
	}

	private boolean recall ;
	private boolean disable;
	/**
	 * Starts true, so an entry counts as read until setRead(false) is called.
	 */
	private boolean read = true;
	private Integer[] prePagePoint;

	public BlogDate(Date date, SimpleEmployee user) {
		super();
		this.date = date;
		this.user = user;
	}
	
	public BlogDate(){
		
	}
	
	/**
	 * blog must be non-null; date and user are taken from it once, so setting new values on the
	 * blog later does not update this entry.
	 */
	public BlogDate(Blog blog){
		this.blog = blog;
		date = blog.getBlogTime();
		user = blog.getCreator();
	}
	
	public Date getDate() {
		return date;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public SimpleEmployee getUser() {
		return user;
	}
	public void setUser(SimpleEmployee user) {
		this.user = user;
	}
	public Blog getBlog() {
		return blog;
	}
	public void setBlog(Blog blog) {
		this.blog = blog;
	}
	
	/**
	 * Returns Calendar's DAY_OF_WEEK for date in the default time zone, where 1 is Sunday and 7 is
	 * Saturday; a Monday date, for example, gives 2.
	 */
	public Integer getWeek(){
		Calendar cal=Calendar.getInstance();
		cal.setTime(this.getDate());
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	public boolean isDisable() {
		return disable;
	}

	public void setDisable(boolean disable) {
		this.disable = disable;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public String getDateStr() {
		return dateStr;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Returns the stored array itself, so a caller's changes to it show up in this object.
	 */
	public Integer[] getPrePagePoint() {
		return this.prePagePoint;
	}

	public void setPrePagePoint(Integer[] prePagePoint) {
		this.prePagePoint = prePagePoint;
	}
}
