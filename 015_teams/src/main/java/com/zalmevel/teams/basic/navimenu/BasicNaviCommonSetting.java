/*
 * Holds one set of navigation-bar display options as a serializable bean whose only behaviour is
 * plain get/set access to its fields. The bookkeeping fields (id, times, creator, delete flag,
 * tenant key, client type) carry ElogTransform with ignore=true. Each display-option field instead
 * carries a labelId and a valuesKVPairs map from stored option codes to label ids, and those maps
 * list the codes for these String fields. Jackson writes the id to JSON as a string through
 * ToStringSerializer.
 */
package com.zalmevel.teams.basic.navimenu;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.zalmevel.common.elog.annotation.ElogTransform;

import java.io.Serializable;

/**
 * 导航栏常规设置
 */
public class BasicNaviCommonSetting implements Serializable {

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize into this class.
	 */
	private static final long serialVersionUID = -7304504479779315136L;
	/**
	 * ID
	 */
	@ElogTransform(name="ID",ignore=true)
	@JsonSerialize(using = ToStringSerializer.class)
	private Long id;
	
	/**
	 * 创建时间
	 */
	@ElogTransform(name="创建时间",ignore=true)
	private java.util.Date createTime;
	
	/**
	 * 修改时间
	 */
	@ElogTransform(name="修改时间",ignore=true)
	private java.util.Date updateTime;
	
	/**
	 * 创建人ID
	 */
	@ElogTransform(name="创建人id",ignore=true)
	private Long creator;
	
	/**
	 * 是否删除
	 */
	@ElogTransform(name="是否删除",ignore=true)
	private Integer deleteType;
	
	/**
	 * 租户KEY
	 */
	@ElogTransform(name="租户KEY",ignore=true)
	private String tenantKey;

	/**
	 * 个人信息显示内容
	 */
	@ElogTransform(name="个人信息显示内容",labelId=279484,valuesKVPairs = "{\"org\":\"253609\",\"dept\":\"279485\",\"branch\":\"279486\",\"deptbranch\":\"279487\",\"noshow\":\"127959\"}")
	private String personalInfoShowContent;

	/**
	 * 点击人员头像打开内容
	 */
	@ElogTransform(name="点击人员头像打开内容",labelId=279488,valuesKVPairs = "{\"bigcard\":\"279489\",\"smallcard\":\"279490\",\"closelink\":\"279491\"}")
	private String clickShowContent;

	/**
	 * 导航栏更多菜单展开方式
	 */
	@ElogTransform(name="导航栏更多菜单展开方式",labelId=279492,valuesKVPairs = "{\"moveexpand\":\"279493\",\"clickexpand\":\"279494\"}")
	private String moreNaviShow;

	/**
	 * 外部用户身份列表展开方式
	 */
	@ElogTransform(name="外部用户身份列表展开方式",labelId=279495,valuesKVPairs = "{\"moveexpand\":\"279493\",\"clickexpand\":\"279494\"}")
	private String externalUserListShow;

	/**
	 * 组织切换列表展开方式
	 */
	@ElogTransform(name="组织切换列表展开方式",labelId=279496,valuesKVPairs = "{\"moveexpand\":\"279493\",\"clickexpand\":\"279494\"}")
	private String tenantListShow;
	
	/**
	 * 客户端类型
	 */
	@ElogTransform(name="客户端",ignore=true)
	private String clientType;

	/**
	 * 更多应用展开方式
	 */
	@ElogTransform(name="更多应用展开方式",labelId=284130,valuesKVPairs = "{\"moveexpand\":\"279493\",\"clickexpand\":\"279494\"}")
	private String moreAppShow;

	/**
	 * Returned here as a Long, but Jackson writes this id as a JSON string because of the
	 * ToStringSerializer on the field, so large ids keep full precision in JavaScript clients.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}


	public java.util.Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(java.util.Date createTime) {
		this.createTime = createTime;
	}

	public java.util.Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(java.util.Date updateTime) {
		this.updateTime = updateTime;
	}

	public Long getCreator() {
		return creator;
	}

	public void setCreator(Long creator) {
		this.creator = creator;
	}

	/**
	 * The delete flag is an Integer, so it is null until set, and no range of values is enforced
	 * here.
	 */
	public Integer getDeleteType() {
		return deleteType;
	}

	public void setDeleteType(Integer deleteType) {
		this.deleteType = deleteType;
	}

	public String getTenantKey() {
		return tenantKey;
	}

	public void setTenantKey(String tenantKey) {
		this.tenantKey = tenantKey;
	}

	/**
	 * No check is made that the value matches the codes in the field's valuesKVPairs; any string,
	 * including null, is stored as given.
	 */
	public String getPersonalInfoShowContent() {
		return personalInfoShowContent;
	}

	public void setPersonalInfoShowContent(String personalInfoShowContent) {
		this.personalInfoShowContent = personalInfoShowContent;
	}

	public String getClickShowContent() {
		return clickShowContent;
	}

	public void setClickShowContent(String clickShowContent) {
		this.clickShowContent = clickShowContent;
	}

	/**
	 * The more-menu, external-user list, tenant list and more-app options all list the same two
	 * codes, moveexpand and clickexpand, in their valuesKVPairs.
	 */
	public String getMoreNaviShow() {
		return moreNaviShow;
	}

	public void setMoreNaviShow(String moreNaviShow) {
		this.moreNaviShow = moreNaviShow;
	}

	public String getExternalUserListShow() {
		return externalUserListShow;
	}

	public void setExternalUserListShow(String externalUserListShow) {
		this.externalUserListShow = externalUserListShow;
	}

	public String getTenantListShow() {
		return tenantListShow;
	}

	public void setTenantListShow(String tenantListShow) {
		this.tenantListShow = tenantListShow;
	}

	/**
	 * A free-form String; nothing in this class restricts it to known client kinds.
	 */
	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}
	
	public String getMoreAppShow() {
		return moreAppShow;
	}

	public void setMoreAppShow(String moreAppShow) {
		this.moreAppShow = moreAppShow;
	}
}
