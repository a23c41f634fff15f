/*
 * Passive bean for one chart row: a sub-category id and name, a document count, and avatar data
 * held both as a plain string and as an HrmAvatarInfos object. docCount defaults to 0 and the
 * other fields to null until set.
 */
package com.zalmevel.teams.client.doc.domain;

import com.zalmevel.teams.domain.user.HrmAvatarInfos;

import java.io.Serializable;

/**
 * 图形报表中的一条数据对应的实体
 * 
 */
public class ChartData implements Serializable {

	/**
	 * Same number as AllowAttachmentConfigResult uses, which is harmless because the value only
	 * guards serialized ChartData compatibility.
	 */
	private static final long serialVersionUID = -7853740762940592114L;
	/**
	 * 子分类ID
	 * 
	 */
	private String subId;
	/**
	 * 子分类NAME
	 * 
	 */
	private String subName;
	/**
	 * 文档子分类下的文档个数
	 * 
	 */
	private int docCount;

	/**
	 * The two avatar fields have separate setters and nothing keeps them in step, so a caller may
	 * fill either, both or neither.
	 */
	private String avatar;
	private HrmAvatarInfos hrmAvatarInfos;

	public String getSubName() {
		return subName;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}

	public int getDocCount() {
		return docCount;
	}

	public void setDocCount(int docCount) {
		this.docCount = docCount;
	}

	public String getSubId() {
		return subId;
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public HrmAvatarInfos getHrmAvatarInfos() {
		return hrmAvatarInfos;
	}

	public void setHrmAvatarInfos(HrmAvatarInfos hrmAvatarInfos) {
		this.hrmAvatarInfos = hrmAvatarInfos;
	}

}
