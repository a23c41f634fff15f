/*
 * Serializable bean holding three independent values filled by setters: an attachment-config flag,
 * a Folder and a template-folder flag. No setter checks or links the others, so an unset flag
 * reads false and an unset folder reads null.
 */
package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;

public class AllowAttachmentConfigResult implements Serializable {
	private static final long serialVersionUID = -7853740762940592114L;
	private boolean allowAttachmentConfig;	//是否有上传的权限
	private Folder folder;	//文件夹对象
	private boolean folderTemplate;	//是否是模板文件夹
	
	
	public boolean isAllowAttachmentConfig() {
		return allowAttachmentConfig;
	}
	public void setAllowAttachmentConfig(boolean allowAttachmentConfig) {
		this.allowAttachmentConfig = allowAttachmentConfig;
	}
	public Folder getFolder() {
		return folder;
	}
	public void setFolder(Folder folder) {
		this.folder = folder;
	}
	public boolean isFolderTemplate() {
		return folderTemplate;
	}
	public void setFolderTemplate(boolean folderTemplate) {
		this.folderTemplate = folderTemplate;
	}
	
}
