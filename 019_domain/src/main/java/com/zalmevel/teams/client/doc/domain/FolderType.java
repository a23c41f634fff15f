/*
 * Names twelve folder kinds, from sys to none, with no fields or behaviour.
 */
package com.zalmevel.teams.client.doc.domain;

public enum FolderType {
	sys,
	company,
	privy,
	attachment,
	notes,
	share,
    common,
    all,
    wechat,
    other,

	/**
	 * 自定义文件夹
	 */
	folder,

	none;
}
