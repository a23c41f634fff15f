package com.zalmevel.teams.datarule.core.datafactory.source;

/**
 * Plain holder pairing a name with a value of any type; neither field is checked or defaulted, so
 * both start as null.
 */
public class EmumType {
	String emumName;
	Object emumValue;

	public String getEmumName() {
		return this.emumName;
	}

	public void setEmumName(String emumName) {
		this.emumName = emumName;
	}

	public Object getEmumValue() {
		return this.emumValue;
	}

	public void setEmumValue(Object emumValue) {
		this.emumValue = emumValue;
	}
}
