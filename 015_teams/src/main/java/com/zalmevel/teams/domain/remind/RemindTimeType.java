/*
 * Lists the units a reminder offset can use, minute, hour or day, and each unit has a display
 * description.
 */
package com.zalmevel.teams.domain.remind;

public enum RemindTimeType {
	minute("分钟"),
	hour("小时"),
	day("天");

	private String desciption;

	RemindTimeType(String desciption){
		this.desciption = desciption;
	}

	public String getDesciption() {
		return desciption;
	}

}
