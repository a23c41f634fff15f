/*
 * Enumerates kinds of organisation names, each pairing its constant identifier, returned by
 * getName, with a fixed Chinese description, returned by getDescription.
 */
package com.zalmevel.teams.domain.user;

public enum OrgType {
    user("人员名称"),
    department("部门"),
    position("岗位"),
    grade("职级"),
    tenantName("团队名称"),
    module("应用"),
    customFullName("自定义应用全名称"),
    customShortName("自定义应用短名称"),
	appCategory("应用分组");
	
	private String description;

    private OrgType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

	public String getName() {
		return name();
	}
}
