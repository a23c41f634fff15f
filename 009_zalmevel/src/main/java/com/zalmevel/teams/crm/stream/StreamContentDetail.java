package com.zalmevel.teams.crm.stream;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

/**
 * The full text of a stream whose content is too long for the stream itself.
 */
public class StreamContentDetail extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Stored exactly as given. This class puts no length limit on it.
	 */
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
