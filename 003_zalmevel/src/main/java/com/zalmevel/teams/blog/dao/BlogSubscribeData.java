/*
 * Summary row for one subscription, extending BaseEntity with the subscriber, head counts of
 * total, submitted and unsubmitted people, the subscribed range, and push timing and status; it
 * holds data only and has no behavior of its own.
 */
package com.zalmevel.teams.blog.dao;

import com.zalmevel.teams.domain.entity.simple.BaseEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;

/**
 * 订阅信息数据
 * 
 */
public class BlogSubscribeData extends BaseEntity {

	private static final long serialVersionUID = 1L;
	
	/**订阅人*/
	private SimpleEmployee subscriber;
	/**总人数*/
	private Long total;
	/**提交人数*/
	private Long submit;
	/**未提交人数*/
	private Long unsubmit;
	/**订阅时间*/
	private Date subscribeDate;
	/**订阅对象范围*/
	private String range;
	/**创建时间*/
	private Date createDate;
	/**推送失败时间*/
	private Date pushTime;
	/**0：已推送，1：未推送 */
	private int isPush;
	
	public SimpleEmployee getSubscriber() {
		return subscriber;
	}
	public void setSubscriber(SimpleEmployee subscriber) {
		this.subscriber = subscriber;
	}

	/**
	 * The three counts are separate boxed Longs: nothing here keeps total equal to submit plus
	 * unsubmit, and each is null until set.
	 */
	public Long getTotal() {
		return total;
	}
	public void setTotal(Long total) {
		this.total = total;
	}
	public Long getSubmit() {
		return submit;
	}
	public void setSubmit(Long submit) {
		this.submit = submit;
	}
	public Long getUnsubmit() {
		return unsubmit;
	}
	public void setUnsubmit(Long unsubmit) {
		this.unsubmit = unsubmit;
	}
	public Date getSubscribeDate() {
		return subscribeDate;
	}
	public void setSubscribeDate(Date subscribeDate) {
		this.subscribeDate = subscribeDate;
	}
	public String getRange() {
		return range;
	}
	public void setRange(String range) {
		this.range = range;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public Date getPushTime() {
		return pushTime;
	}
	public void setPushTime(Date pushDate) {
		this.pushTime = pushDate;
	}
	/**
	 * A primitive int, so a new object reads 0, which the field's own note treats as pushed, until
	 * setIsPush changes it.
	 */
	public int getIsPush() {
		return isPush;
	}
	public void setIsPush(int isPush) {
		this.isPush = isPush;
	}




}
