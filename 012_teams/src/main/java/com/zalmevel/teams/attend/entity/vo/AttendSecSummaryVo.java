/*
 * Holds monthly tallies of late and early arrivals and departures, each as a count paired with a
 * TimeLength duration, plus an absence count, with no logic beyond accessors. Every field is a
 * boxed Integer or an object, so an unset value stays null; a reader can therefore tell "not set"
 * apart from zero.
 */
package com.zalmevel.teams.attend.entity.vo;

import com.zalmevel.teams.attend.entity.TimeLength;

import java.io.Serializable;

public class AttendSecSummaryVo implements Serializable {

	/**
	 * Fixed value; changing it breaks deserialization of existing serialized instances.
	 */
	private static final long serialVersionUID = 1L;

	private Integer monthLateInCount;
	private TimeLength monthLateInLength;
	private Integer monthLateOutCount;
	private TimeLength monthLateOutLength;
	private Integer monthEarlyInCount;
	private TimeLength monthEarlyInLength;
	private Integer monthEarlyOutCount;
	private TimeLength monthEarlyOutLLength;
	
	/**
	 * Declared apart from the late/early pairs and has no matching duration field.
	 */
	private Integer monthAbsentCountous;

	public Integer getMonthAbsentCountous() {
		return monthAbsentCountous;
	}

	public void setMonthAbsentCountous(Integer monthAbsentCountous) {
		this.monthAbsentCountous = monthAbsentCountous;
	}

	public Integer getMonthLateInCount() {
		return monthLateInCount;
	}

	public void setMonthLateInCount(Integer monthLateInCount) {
		this.monthLateInCount = monthLateInCount;
	}

	public TimeLength getMonthLateInLength() {
		return monthLateInLength;
	}

	public void setMonthLateInLength(TimeLength monthLateInLength) {
		this.monthLateInLength = monthLateInLength;
	}

	public Integer getMonthLateOutCount() {
		return monthLateOutCount;
	}

	public void setMonthLateOutCount(Integer monthLateOutCount) {
		this.monthLateOutCount = monthLateOutCount;
	}

	public TimeLength getMonthLateOutLength() {
		return monthLateOutLength;
	}

	public void setMonthLateOutLength(TimeLength monthLateOutLength) {
		this.monthLateOutLength = monthLateOutLength;
	}

	public Integer getMonthEarlyInCount() {
		return monthEarlyInCount;
	}

	public void setMonthEarlyInCount(Integer monthEarlyInCount) {
		this.monthEarlyInCount = monthEarlyInCount;
	}

	public TimeLength getMonthEarlyInLength() {
		return monthEarlyInLength;
	}

	public void setMonthEarlyInLength(TimeLength monthEarlyInLength) {
		this.monthEarlyInLength = monthEarlyInLength;
	}

	public Integer getMonthEarlyOutCount() {
		return monthEarlyOutCount;
	}

	public void setMonthEarlyOutCount(Integer monthEarlyOutCount) {
		this.monthEarlyOutCount = monthEarlyOutCount;
	}

	/**
	 * The accessor names follow the field name monthEarlyOutLLength exactly, so the bean property
	 * exposed to serializers carries that same spelling.
	 */
	public TimeLength getMonthEarlyOutLLength() {
		return monthEarlyOutLLength;
	}

	public void setMonthEarlyOutLLength(TimeLength monthEarlyOutLLength) {
		this.monthEarlyOutLLength = monthEarlyOutLLength;
	}

}
