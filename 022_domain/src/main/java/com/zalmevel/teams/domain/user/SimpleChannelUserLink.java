/*
 * Records one employee's membership in one channel together with per-member state: when they last
 * read it, a chat size count and a sort number. All methods are plain accessors, and chatSize
 * reads 0 and sortNum null until set.
 */
package com.zalmevel.teams.domain.user;

import com.zalmevel.teams.domain.channel.SimpleChannel;
import com.zalmevel.teams.domain.entity.simple.BaseEntity;

import java.util.Date;

public class SimpleChannelUserLink extends BaseEntity {
	/**
	 * Serialization version fixed at 1L; keep it unchanged so stored instances still deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private SimpleChannel channel;
	
	private SimpleEmployee employee;
	
	private Date lastReadTime;

	private int chatSize;
	
	private Long sortNum;
	
	
	

	public Long getSortNum() {
		return sortNum;
	}

	public void setSortNum(Long sortNum) {
		this.sortNum = sortNum;
	}

	public SimpleEmployee getEmployee() {
		return employee;
	}

	public void setEmployee(SimpleEmployee employee) {
		this.employee = employee;
	}

	public Date getLastReadTime() {
		return lastReadTime;
	}

	public void setLastReadTime(Date lastReadTime) {
		this.lastReadTime = lastReadTime;
	}

	public SimpleChannel getChannel() {
		return channel;
	}

	public void setChannel(SimpleChannel channel) {
		this.channel = channel;
	}

	public int getChatSize() {
		return chatSize;
	}

	public void setChatSize(int chatSize) {
		this.chatSize = chatSize;
	}
	
}
