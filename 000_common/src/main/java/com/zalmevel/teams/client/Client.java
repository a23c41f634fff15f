package com.zalmevel.teams.client;

/**
 * The kind of client a request or login comes from.
 */
public enum Client {
	/**
	 * android and iphone are compared by name with the request's client parameter.
	 */
	pc, pc_client, mac_client, android, iphone, wechat, micro_msg, H5, openAPI
}
