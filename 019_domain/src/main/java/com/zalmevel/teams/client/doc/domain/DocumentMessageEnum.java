/*
 * Pairs each message constant with a string key returned by getKey.
 */
package com.zalmevel.teams.client.doc.domain;

public enum DocumentMessageEnum {
	
	READ_COUNT("readCount");
	
	private String key;
	
	DocumentMessageEnum(String key) {
		this.key = key;
	}
	
	public String getKey() {
		return key;
	}

}
