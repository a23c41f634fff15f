package com.zalmevel.teams.domain;

/**
 * The applications (modules) a tenant can open and an employee can administer.
 */
public enum AppModuleType {
	task, mainline, document, workflow, calendar, workreport, formdatareport, placard, blog,
	crm, hrm, hr, attend, meeting, email, biaoge, ebuilder, datarule, fna, kpi, app;

	/** True when name is exactly the name of a constant. */
	public static boolean contains(String name) {
		// Case-sensitive; null gives false.
		for (AppModuleType type : values()) {
			if (type.name().equals(name)) {
				return true;
			}
		}
		return false;
	}
}
