package com.zalmevel.teams.domain.relevance;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One entry of the tenant's relevance permission settings (JSON): the source module (the type of
 * its first module) and which target modules its relevances open: all, include (only the listed
 * modules) or except (all but the listed modules). A module itself is an entry with a type.
 */
@Data
public class RelevancePermissionEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String type;
	/**
	 * The same type nests: module holds the source, whose first entry's type names it; modules
	 * lists the targets that include or except refers to.
	 */
	private List<RelevancePermissionEntity> module;
	/**
	 * One of all, include or except.
	 */
	private String permissionRange;
	private List<RelevancePermissionEntity> modules;
}
