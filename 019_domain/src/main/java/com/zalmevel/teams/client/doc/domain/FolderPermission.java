/*
 * Carries one permission target: an integer type and a list of ids, plus an optional security
 * level, role levels or post target ids. Each of the four constructors sets a different subset and
 * leaves the other fields null. The setters can fill the rest afterwards.
 */
package com.zalmevel.teams.client.doc.domain;

import java.io.Serializable;
import java.util.List;

public class FolderPermission implements Serializable {
	
	private Integer type;
	
	private List<Long> typeIds;
	
	private Integer secLevel;
	
	private List<Integer> roleLevels;
	
	private List<Long> postTargetIds ;
	
	/**
	 * Sets only type and typeIds; secLevel, roleLevels and postTargetIds stay null.
	 */
	public FolderPermission(Integer type, List<Long> typeIds) {
		this.type = type;
		this.typeIds = typeIds ;
	}
	
	public FolderPermission(Integer type, List<Long> typeIds, Integer secLevel) {
		this.type = type;
		this.typeIds = typeIds ;
		this.secLevel = secLevel;
	}
	
	/**
	 * Sets roleLevels and secLevel; postTargetIds stays null.
	 */
	public FolderPermission(Integer type, List<Long> typeIds, List<Integer> roleLevels, Integer secLevel) {
		this.type = type;
		this.typeIds = typeIds ;
		this.roleLevels = roleLevels;
		this.secLevel = secLevel;
	}
	
	/**
	 * The third parameter here is a List while the three-argument constructor above takes an
	 * Integer, so a call with a literal null third argument matches both and does not compile
	 * unless the null is cast.
	 */
	public FolderPermission(Integer type, List<Long> typeIds, List<Long> postTargetIds) {
		this.type = type;
		this.typeIds = typeIds;
		this.postTargetIds = postTargetIds;
	}
	
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public List<Long> getTypeIds() {
		return typeIds;
	}

	public void setTypeIds(List<Long> typeIds) {
		this.typeIds = typeIds;
	}

	public Integer getSecLevel() {
		return secLevel;
	}

	public void setSecLevel(Integer secLevel) {
		this.secLevel = secLevel;
	}

	public List<Integer> getRoleLevels() {
		return roleLevels;
	}

	public void setRoleLevels(List<Integer> roleLevels) {
		this.roleLevels = roleLevels;
	}

	public List<Long> getPostTargetIds() {
		return postTargetIds;
	}

	public void setPostTargetIds(List<Long> postTargetIds) {
		this.postTargetIds = postTargetIds;
	}
}
