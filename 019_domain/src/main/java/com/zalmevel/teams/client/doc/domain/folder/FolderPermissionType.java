/*
 * Names the folder-level permission kinds, from setting permissions and creating folders or
 * documents to downloading, deleting, copying and moving, plus a folder's default participants.
 */
package com.zalmevel.teams.client.doc.domain.folder;

public enum FolderPermissionType {

	/**
	 * 设置文件夹权限
	 */
	settingPermission,

	/**
	 * 新建文件夹权限
	 */
	newCreateFolderPremisstion,

	/**
	 * 文件夹默认共享人
	 */
	folderDefaultParticipants,

	/**
	 * 新建文档权限
	 */
	newCreateDocPremisstion,

	/**
	 * 下载权限
	 */
	downloadPremisstion,

	/**
	 * 删除文档权限
	 */
	deletePremisstion,

	/**
	 * 复制权限
	 */
	copyPermission,

	/**
	 * 移动权限
	 */
	movePermission;

}
