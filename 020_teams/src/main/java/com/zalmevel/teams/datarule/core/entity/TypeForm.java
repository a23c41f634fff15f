/*
 * Pairs a type form id with a form id; both are Long, both stay null until set, and the class
 * keeps no other state.
 */
package com.zalmevel.teams.datarule.core.entity;

import com.zalmevel.teams.domain.datarule.base.entity.BaseEntity;

public class TypeForm extends BaseEntity {
	/**
	 * 类型表单Id
	 */
	private Long typeId;
	/**
	 * 表单Id
	 */
	private Long formId;

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	public Long getFormId() {
		return formId;
	}

	public void setFormId(Long formId) {
		this.formId = formId;
	}
}
