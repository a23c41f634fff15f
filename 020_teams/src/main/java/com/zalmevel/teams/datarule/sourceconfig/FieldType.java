/*
 * Enum of four form component kinds: text, text area, date component and employee.
 */
package com.zalmevel.teams.datarule.sourceconfig;

public enum FieldType {
	/**
	 * 文本
	 */
	TEXT("Text"), TEXTAREA("TextArea"),

	DATECOMPONENT("DateComponent"), EMPLOYEE("Employee");

	FieldType(String label){
	}
}
