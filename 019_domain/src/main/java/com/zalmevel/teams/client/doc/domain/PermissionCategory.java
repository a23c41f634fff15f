/*
 * Holds nine nullable Boolean flags for document actions. The constructors either leave every flag
 * null or set all of them to one value. validResultByType looks up a flag by its string name, and
 * toString prints the flags as JSON-style text.
 */
package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;

public class PermissionCategory implements Serializable {
	private static final long serialVersionUID = 2885508914286126749L;
	private Boolean upload;// 上传
	private Boolean reupload;// 重新上传
	private Boolean download;// 下载
	private Boolean edit;// 编辑
	private Boolean preview;// 预览
	private Boolean rename;// 重命名
	private Boolean delete;// 删除
	private Boolean print; //打印

	private Boolean copyContent; //复制内容

	
	
	/**
	 * Leaves all nine flags null, so each getter returns null until set.
	 */
	public PermissionCategory() {
		super();
	}

	/**
	 * new PermissionCategory(false) sets all nine flags to false; passing null gives the same
	 * all-null state as the no-arg constructor.
	 */
	public PermissionCategory(Boolean flag) {
		super();
		this.upload = flag;
		this.reupload = flag;
		this.download = flag;
		this.edit = flag;
		this.preview = flag;
		this.rename = flag;
		this.delete = flag;
		this.print = flag;
		this.copyContent = flag;
	}

	/**
	 * Matching is case-sensitive, so "Edit" does not match "edit". A null type throws
	 * NullPointerException in the String switch. A matched flag that was never set returns null,
	 * so callers that unbox the result can throw.
	 */
	public Boolean validResultByType(String type){
		switch (type) {
			case "upload":
				return getUpload();
			case "reupload":
				return getReupload();
			case "download":
				return getDownload();
			case "edit":
				return getEdit();
			case "preview":
				return getPreview();
			case "rename":
				return getRename();
			case "delete":
				return getDelete();
			case "print":
				return getPrint();
			case "copyContent":
				return getCopyContent();
		}
		// Any name not listed above yields true. For example, an unrecognised name returns true
		// regardless of any field.
		return true;
	}

	public Boolean getUpload() {
		return upload;
	}

	public void setUpload(Boolean upload) {
		this.upload = upload;
	}

	public Boolean getReupload() {
		return reupload;
	}

	public void setReupload(Boolean reupload) {
		this.reupload = reupload;
	}

	public Boolean getDownload() {
		return download;
	}

	public void setDownload(Boolean download) {
		this.download = download;
	}

	public Boolean getEdit() {
		return edit;
	}

	public void setEdit(Boolean edit) {
		this.edit = edit;
	}

	public Boolean getPreview() {
		return preview;
	}

	public void setPreview(Boolean preview) {
		this.preview = preview;
	}

	public Boolean getRename() {
		return rename;
	}

	public void setRename(Boolean rename) {
		this.rename = rename;
	}

	public Boolean getDelete() {
		return delete;
	}

	public void setDelete(Boolean delete) {
		this.delete = delete;
	}



	/**
	 * Unset flags print as null, e.g. {"upload":null,...}; the output is built by hand, not by a
	 * JSON library.
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("{");
		sb.append("\"upload\":").append(upload);
		sb.append(",\"reupload\":").append(reupload);
		sb.append(",\"download\":").append(download);
		sb.append(",\"edit\":").append(edit);
		sb.append(",\"preview\":").append(preview);
		sb.append(",\"rename\":").append(rename);
		sb.append(",\"delete\":").append(delete);
		sb.append(",\"print\":").append(print);
		sb.append(",\"copyContent\":").append(copyContent);
		sb.append('}');
		return sb.toString();
	}


	public Boolean getPrint() {
		return print;
	}

	public void setPrint(Boolean print) {
		this.print = print;
	}

	public Boolean getCopyContent() {
		return copyContent;
	}

	public void setCopyContent(Boolean copyContent) {
		this.copyContent = copyContent;
	}
}
