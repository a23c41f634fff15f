package com.zalmevel.common.hrm.costant.enums;

/**
 * The kinds of HRM records a browser (picker) shows, with the table that holds them and the
 * column of their display name.
 */
public enum HrmBrowserTypeEnums {
	/**
	 * Only RESOURCE names its records by username; every other kind uses the column name.
	 */
	RESOURCE("hrm_employee", "username"),
	DEPARTMENT("hrm_department", "name"),
	POSITION("hrm_position", "name"),
	GRADE("hrm_grade", "name"),
	HRMJOBSET("hrm_jobset", "name"),
	HRMJOBTYPE("hrm_jobtype", "name"),
	HRMJOBCALL("hrm_jobcall", "name"),
	HRMJOBSETLEVEL("hrm_jobset_level", "name"),
	location("hrm_location", "name");

	/**
	 * Both values are put into SQL text as they stand, so they must be plain table and column
	 * names.
	 */
	private final String table;
	private final String nameColumn;

	HrmBrowserTypeEnums(String table, String nameColumn) {
		this.table = table;
		this.nameColumn = nameColumn;
	}

	public String getTable() {
		return table;
	}

	public String getNameColumn() {
		return nameColumn;
	}
}
