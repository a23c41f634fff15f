/*
 * Serializable description of one rule component: a component key, a display name and an optional
 * data source type, set through one of four constructors or the setters.
 */
package com.zalmevel.teams.datarule.core.config.field;

import com.zalmevel.teams.datarule.core.config.rule.DataType;

import java.io.Serializable;

/**
 * 该类用于配置规则组件数据
 */
public class RuleComponent implements Serializable {

	private static final long serialVersionUID = 342682054001487321L;
	
	/** 组件名称 */
	private String name;
	/** 控件标识 */
	private String componentKey;
	/** 数据源标识 */
	private String sourceType;
	/** 组件数据类型 */
	private DataType dataType;
	
	/**
	 * The two-argument form takes the key first and the name second; sourceType stays null.
	 */
	public RuleComponent(String componentKey, String name) {
		
		this.componentKey = componentKey;
		this.name = name;
	}
	
	/**
	 * Used for DataSource entries, where several share one component key and only sourceType tells
	 * them apart.
	 */
	public RuleComponent(String componentKey, String sourceType, String name) {
		super();
		this.componentKey = componentKey;
		this.sourceType = sourceType;
		this.name = name;
	}
	
	public RuleComponent(String componentKey) {
		super();
		this.componentKey = componentKey;
	}
	
	public RuleComponent() {
		super();
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComponentKey() {
		return componentKey;
	}

	public void setComponentKey(String componentKey) {
		this.componentKey = componentKey;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

}
