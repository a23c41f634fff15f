/*
 * Lists the kinds of target a report-form permission can point at, each constant holding a fixed
 * description text returned by getDescription; dept and department carry identical text.
 */
package com.zalmevel.teams.formreport.reportFormPermission;

public enum ReportFormPermTargetType {
	user("用户"),
	dept("部门"),
    department("部门"),
	group("群组"),
	all("所有人"),
	field("字段"),
    subDept("子部门"),
    operatorTrans("创建人交接"),
    role("角色"),
    position("岗位"),
    subcompany("分部"),
    partTime("兼职人员"),
	subDeptPartTime("子部门、兼职人员");

	private String description;

	ReportFormPermTargetType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

}
