/*
 * Holds the query conditions for one module as a plain serializable bean: the module name, the
 * full condition list, that list split into system-field and custom-field groups, custom
 * conditions further split into equal and not-equal groups with a SQL text for each, type-based
 * custom groups, the table alias used in the query, and a flag for using the form SQL fragment.
 * Every property is a field with a plain getter and setter and no logic. Nothing here checks that
 * the split lists agree with the full list, so code that fills the bean has to keep them
 * consistent.
 */
package com.zalmevel.teams.crm.table;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;

/**
 * With NON_NULL, Jackson leaves any null list or string out of the JSON it writes; the boolean
 * flag is a primitive and so is always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ModuleQueryCondition implements Serializable {
	/**
	 * Fixed serial version, so Java serialization treats instances as compatible across builds;
	 * changing it makes deserializing earlier serialized instances fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8242878546145281223L;

	/**
     * 需要查询的模块名
     */
    String module;
    
    /**
     * 查询条件
     */
    List<Condition> conditions;
    
    /**
     * 系统字段的条件
     */
    private List<Condition> systemConditions;

    /**
     * 自定义字段的条件
     */
    List<Condition> customConditions;
    
    /**
     * 解析方案中自定义字段等于
     */
    private List<Condition> customEqualConditions;
    
    /**
     * 解析方案中自定义字段不等于
     */
    private List<Condition> customNotEqualConditions;
    /**
     * 方案中自定义 字段等于 SQL片段
     */
    private String customEqualSqlFragment;
    /**
     * 方案中自定义 字段不等于 SQL片段
     */
    private String customNotEqualSqlFragment;
    
    /**
     * 自定义字段的类型
     */
    private List<Condition> typeCustomConditions;
    
    /**
     * 自定义字段的类型 等于
     */
    private List<Condition> typeEqualCustomConditions;
    
    /**
     * 自定义字段的类型 不等于
     */
    private List<Condition> typeNotEqualCustomConditions;
    
    
    /**
     * 查询时模块表的别名
     */
    private String moduleTableAlias;
    
    
    /**
     * Primitive flag that starts as false, so it has a definite value even when no setter is ever
     * called.
     */
    private boolean useFormSqlFragment = false;

	/**
	 * The getters and setters pass references straight through. A setter keeps the caller's list
	 * object itself, so later edits to that list by the caller show up here, and a getter returns
	 * null for any property never set.
	 */
	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public List<Condition> getConditions() {
		return conditions;
	}

	public void setConditions(List<Condition> conditions) {
		this.conditions = conditions;
	}

	public List<Condition> getSystemConditions() {
		return systemConditions;
	}

	public void setSystemConditions(List<Condition> systemConditions) {
		this.systemConditions = systemConditions;
	}

	public List<Condition> getCustomConditions() {
		return customConditions;
	}

	public void setCustomConditions(List<Condition> customConditions) {
		this.customConditions = customConditions;
	}

	public List<Condition> getCustomEqualConditions() {
		return customEqualConditions;
	}

	public void setCustomEqualConditions(List<Condition> customEqualConditions) {
		this.customEqualConditions = customEqualConditions;
	}

	public List<Condition> getCustomNotEqualConditions() {
		return customNotEqualConditions;
	}

	public void setCustomNotEqualConditions(List<Condition> customNotEqualConditions) {
		this.customNotEqualConditions = customNotEqualConditions;
	}

	public String getCustomEqualSqlFragment() {
		return customEqualSqlFragment;
	}

	public void setCustomEqualSqlFragment(String customEqualSqlFragment) {
		this.customEqualSqlFragment = customEqualSqlFragment;
	}

	public String getCustomNotEqualSqlFragment() {
		return customNotEqualSqlFragment;
	}

	public void setCustomNotEqualSqlFragment(String customNotEqualSqlFragment) {
		this.customNotEqualSqlFragment = customNotEqualSqlFragment;
	}

	public List<Condition> getTypeCustomConditions() {
		return typeCustomConditions;
	}

	public void setTypeCustomConditions(List<Condition> typeCustomConditions) {
		this.typeCustomConditions = typeCustomConditions;
	}

	public List<Condition> getTypeEqualCustomConditions() {
		return typeEqualCustomConditions;
	}

	public void setTypeEqualCustomConditions(List<Condition> typeEqualCustomConditions) {
		this.typeEqualCustomConditions = typeEqualCustomConditions;
	}

	public List<Condition> getTypeNotEqualCustomConditions() {
		return typeNotEqualCustomConditions;
	}

	public void setTypeNotEqualCustomConditions(List<Condition> typeNotEqualCustomConditions) {
		this.typeNotEqualCustomConditions = typeNotEqualCustomConditions;
	}

	public String getModuleTableAlias() {
		return moduleTableAlias;
	}

	public void setModuleTableAlias(String moduleTableAlias) {
		this.moduleTableAlias = moduleTableAlias;
	}

	public boolean isUseFormSqlFragment() {
		return useFormSqlFragment;
	}

	public void setUseFormSqlFragment(boolean useFormSqlFragment) {
		this.useFormSqlFragment = useFormSqlFragment;
	}

    
}
