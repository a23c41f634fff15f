/*
 * Festivals a Festival entry can refer to; each of the nine constants holds a fixed display label
 * read through getDescription.
 */
package com.zalmevel.teams.base.sysmenu;

public enum FestivalType {
	teachers_day("教师节"),
	mid_autumn_festival("中秋节"),
	national_day("国庆节"),
	christmas_day("圣诞节"),
	new_years_day("元旦"),
	spring_festival("春节"),
	qingming_festival("清明"),
	labor_day("劳动节"),
	duanwu_festival("端午节");
	
	private String description;
	
	FestivalType(String description){
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
}
