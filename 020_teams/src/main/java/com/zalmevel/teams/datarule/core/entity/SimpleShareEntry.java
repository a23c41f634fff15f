/*
 * Pairs a sid with the EntryType that says what kind of member it refers to; both stay null until
 * set.
 */
package com.zalmevel.teams.datarule.core.entity;

public class SimpleShareEntry {
    private static final long serialVersionUID = 8767587000949007532L;
	private Long sid;
	/**
	 * 类型
	 */
	private EntryType entryType;
	public Long getSid() {
		return sid;
	}
	public void setSid(Long sid) {
		this.sid = sid;
	}
	public EntryType getEntryType() {
		return entryType;
	}
	public void setEntryType(EntryType entryType) {
		this.entryType = entryType;
	}
}
