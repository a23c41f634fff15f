/*
 * Menu sort kinds; the single constant, free, carries one fixed display label.
 */
package com.zalmevel.teams.base.sysmenu;

public enum MenuSort {
	free("自定义");
	
	private String description;
	
	MenuSort(String description){
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
}
