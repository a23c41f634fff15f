/*
 * Names three follow-relation states, each holding a fixed display label that getDisplayName
 * returns.
 */
package com.zalmevel.teams.domain.user.relation;

/**
 * 关注状态
 */
public enum RelationStatus {
	unapproved("已申请"), approved("已关注"), none("无");

	private String displayName;

	private RelationStatus(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
