package com.zalmevel.blog.share;

import java.io.Serializable;

/**
 * A share grant reduced to whom it is given: the target id (sid) and its kind (entryType).
 */
public class SimpleShareEntry implements Serializable {

	/**
	 * Changing it stops copies serialized under the old value from deserializing.
	 */
	private static final long serialVersionUID = 8767587000949007532L;

	private Long sid;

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
