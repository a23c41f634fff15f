package com.zalmevel.teams.base.wechat;

import java.io.Serializable;

import lombok.Data;

/**
 * One WeChat Work contact search: the word, what to search (users, departments or both), the
 * page (offset, limit) and, for an exact search, the field the word must match whole.
 */
@Data
public class WxAddressBookQuery implements Serializable {

	private static final long serialVersionUID = 1L;

	private String queryWord;

	private WxAddressBookQueryType queryType;

	/**
	 * Boxed, so an unset offset, limit or match field stays null instead of 0.
	 */
	private Integer offset;

	private Integer limit;

	private Integer fullMatchField;
}
