/*
 * Lists the dictionary setting kinds. Each constant holds a fixed label returned by
 * getDescription, while name() returns the identifier, such as householdType.
 */
package com.zalmevel.teams.domain.hr;

public enum DictionarySettingType {
	nation("民族"), householdType("户口类型"), politicsStatus("政治类型"), education("学历"), degree(
			"学位"), personnelStatus("人员状态"), contractStatus("合同状态"), contractType(
			"合同类型"), recruitMode("聘用方式"), birthdayRemind("生日提醒"),bank("银行"),
			maritalStatus("婚姻状态");

	private String description;

	private DictionarySettingType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
