/*
 * Two application scopes, each constant holding a fixed display label returned by getDescription.
 */
package com.zalmevel.teams.base.sysmenu;

public enum ApplicationRange {
	company("团队"),
	cloud("云");
	
	private String description;
	
	ApplicationRange(String description){
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
}
