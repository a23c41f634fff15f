package com.zalmevel.teams.base.wechat;

/**
 * What a WeChat Work contact search looks in; the type is the query_type value of the request.
 */
public enum WxAddressBookQueryType {
	/**
	 * The request sends type, not the ordinal, so keep these numbers when reordering.
	 */
	all(0),
	user(1),
	party(2);

	private final int type;

	WxAddressBookQueryType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
