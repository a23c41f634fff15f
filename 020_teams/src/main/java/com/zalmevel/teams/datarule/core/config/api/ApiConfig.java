/*
 * A bean of switches and labels for one API configuration. Each boolean, per the comments beside
 * the first ones, says whether a given step should go through a specified interface, and module
 * and title label the configuration. It extends BaseEntity and exposes every instance field
 * through a plain getter and setter with no logic, so values are returned exactly as set.
 */
package com.zalmevel.teams.datarule.core.config.api;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

public class ApiConfig extends BaseEntity{

	/**
	 * Under Java serialization, keeping this value fixed lets stored instances still be read after
	 * fields are added.
	 */
	private static final long serialVersionUID = -5093567211067031941L;

	
	//是否到用指定的接口获取具体的表单数据名称（多表单策略）
	private boolean getFormdata;
	
	//是否到用指定的接口获取具体的表单数据名称 （多表单策略） 传入指定的formid数组 
	private boolean getTypeFormdata;
	
	//是否到用指定的接口获取公共的表单名称（固定字段规则）
	private boolean getCommonFormId;
	
	//是否到用指定的接口获取对应的表单名称
	private boolean transTypeidToFormid;
	
	//是否到用指定的接口构建组件映射集合
	private boolean buildComponentMap;
	
	//是否到用指定的接口创建数据
	private boolean createData;
	
	/**
	 * The flags from here on follow the same pattern without comments; as primitives they start
	 * false, so an unset flag reads as off.
	 */
	private boolean deletData;
	
	private boolean revocerData;
	
	private boolean statByField;
	
	private boolean getModuleData;
	
	private boolean getRelateField;
	
	private boolean updateData;
	
	private boolean relateLink;
	
	private boolean saveShareEntrys;
	
	//接口获取配置表单组件映射表单字段
	private boolean transFormId;
	
	//是否到用指定的接口获取公共的表单字段映射
	private boolean commonFormFields;
	
	//是否到用指定的接口获取数据映射
	private boolean transDataidToFormDataId;
	
	/**
	 * module and title are the only strings and stay null until set.
	 */
	private String module;
	
	private String title;
	
	private boolean getTypeNameById;
	
	private boolean selectRuleField;
	
	private boolean runThirdRule;

	private boolean buildCommonFormData;

	private boolean searchSubForms;

	private boolean getFieldAliasDataMap;

	/**
	 * Boolean accessors use the is prefix, so bean tools see this property as getFormdata, not
	 * formdata; renaming a field or accessor changes the property name that mappers use.
	 */
	public boolean isGetFormdata() {
		return getFormdata;
	}

	/**
	 * Accessors are not kept in field order, so look them up by name rather than by position.
	 */
	public boolean isGetFieldAliasDataMap() {
		return getFieldAliasDataMap;
	}

	public void setGetFieldAliasDataMap(boolean getFieldAliasDataMap) {
		this.getFieldAliasDataMap = getFieldAliasDataMap;
	}

	/**
	 * Setters have no validation or side effects and only store the value.
	 */
	public void setGetFormdata(boolean getFormdata) {
		this.getFormdata = getFormdata;
	}

	public boolean isSearchSubForms() {
		return searchSubForms;
	}

	public void setSearchSubForms(boolean searchSubForms) {
		this.searchSubForms = searchSubForms;
	}

	/**
	 * Returns null when never set.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isRunThirdRule() {
		return runThirdRule;
	}

	public void setRunThirdRule(boolean runThirdRule) {
		this.runThirdRule = runThirdRule;
	}

	public boolean isGetTypeFormdata() {
		return getTypeFormdata;
	}

	public void setGetTypeFormdata(boolean getTypeFormdata) {
		this.getTypeFormdata = getTypeFormdata;
	}

	public boolean isGetCommonFormId() {
		return getCommonFormId;
	}

	public void setGetCommonFormId(boolean getCommonFormId) {
		this.getCommonFormId = getCommonFormId;
	}

	public boolean isTransTypeidToFormid() {
		return transTypeidToFormid;
	}

	public void setTransTypeidToFormid(boolean transTypeidToFormid) {
		this.transTypeidToFormid = transTypeidToFormid;
	}

	public boolean isBuildComponentMap() {
		return buildComponentMap;
	}

	public void setBuildComponentMap(boolean buildComponentMap) {
		this.buildComponentMap = buildComponentMap;
	}

	public boolean isCreateData() {
		return createData;
	}

	public void setCreateData(boolean createData) {
		this.createData = createData;
	}

	public boolean isDeletData() {
		return deletData;
	}

	public void setDeletData(boolean deletData) {
		this.deletData = deletData;
	}

	public boolean isRevocerData() {
		return revocerData;
	}

	public void setRevocerData(boolean revocerData) {
		this.revocerData = revocerData;
	}

	public boolean isStatByField() {
		return statByField;
	}

	public void setStatByField(boolean statByField) {
		this.statByField = statByField;
	}

	public boolean isGetModuleData() {
		return getModuleData;
	}

	public void setGetModuleData(boolean getModuleData) {
		this.getModuleData = getModuleData;
	}

	public boolean isGetRelateField() {
		return getRelateField;
	}

	public void setGetRelateField(boolean getRelateField) {
		this.getRelateField = getRelateField;
	}

	public boolean isUpdateData() {
		return updateData;
	}

	public void setUpdateData(boolean updateData) {
		this.updateData = updateData;
	}

	public boolean isRelateLink() {
		return relateLink;
	}

	public void setRelateLink(boolean relateLink) {
		this.relateLink = relateLink;
	}

	public boolean isSaveShareEntrys() {
		return saveShareEntrys;
	}

	public void setSaveShareEntrys(boolean saveShareEntrys) {
		this.saveShareEntrys = saveShareEntrys;
	}

	public boolean isTransFormId() {
		return transFormId;
	}

	public void setTransFormId(boolean transFormId) {
		this.transFormId = transFormId;
	}

	public boolean isCommonFormFields() {
		return commonFormFields;
	}

	public void setCommonFormFields(boolean commonFormFields) {
		this.commonFormFields = commonFormFields;
	}

	public boolean isTransDataidToFormDataId() {
		return transDataidToFormDataId;
	}

	public void setTransDataidToFormDataId(boolean transDataidToFormDataId) {
		this.transDataidToFormDataId = transDataidToFormDataId;
	}

	/**
	 * Like title, this is null until set.
	 */
	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public boolean isGetTypeNameById() {
		return getTypeNameById;
	}

	public void setGetTypeNameById(boolean getTypeNameById) {
		this.getTypeNameById = getTypeNameById;
	}

	public boolean isSelectRuleField() {
		return selectRuleField;
	}

	/**
	 * This pair sits between the getter of selectRuleField and its setter below.
	 */
	public boolean isBuildCommonFormData() {
		return buildCommonFormData;
	}

	public void setBuildCommonFormData(boolean buildCommonFormData) {
		this.buildCommonFormData = buildCommonFormData;
	}

	public void setSelectRuleField(boolean selectRuleField) {
		this.selectRuleField = selectRuleField;
	}
}
