/*
 * Lists the permission kinds a report-form permission can carry, each constant holding a fixed
 * description text.
 */
package com.zalmevel.teams.formreport.reportFormPermission;

public enum ReportFormPermissionType {
	creator("表单创建者"),
	check("查看权限"),
	write("填写权限"),
	delete("删除"),
	edit("修改"),
	view("查看"),
	export("导出"),
	def_export("默认导出"),
	share("share"),
	maintain("维护权限"),
	goBack("退回权限"),
	apply("提交申请权限"),
	applyManage("填写权限申请处理人"),
	statistics("统计权限");

	private String description;

	ReportFormPermissionType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
	
	/**
	 * Returns the constant identifier, e.g. "def_export", unlike getDescription, which returns the
	 * stored text.
	 */
	public String getName(){
		return this.name();
	}
}
