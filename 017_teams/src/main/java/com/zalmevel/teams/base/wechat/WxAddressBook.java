package com.zalmevel.teams.base.wechat;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The answer of one WeChat Work contact search: the word searched and the user and department ids
 * it matched.
 */
@Data
public class WxAddressBook implements Serializable {

	private static final long serialVersionUID = 1L;

	private String queryWord;

	private List<String> userIds;

	/**
	 * Stored as strings even though the answer gives numbers: 3 and 7 become "3" and "7". Null
	 * when the answer has no party part.
	 */
	private List<String> departmentIds;
}
