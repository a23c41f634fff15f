package com.zalmevel.teams.crm.stream;

import com.zalmevel.teams.domain.EntityType;

import java.io.Serializable;

/**
 * What a filtered stream query asks for: the module whose log is listed, the user the texts are
 * translated for, and whether the streams' sources are attached.
 */
public class SimpleStreamFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	private EntityType module;

	/**
	 * Boxed, so it stays null when no user is given.
	 */
	private Long currentUserId;

	/**
	 * A primitive, so a filter on which this was never set does not attach sources.
	 */
	private boolean showSource;

	public EntityType getModule() {
		return module;
	}

	public void setModule(EntityType module) {
		this.module = module;
	}

	public Long getCurrentUserId() {
		return currentUserId;
	}

	public void setCurrentUserId(Long currentUserId) {
		this.currentUserId = currentUserId;
	}

	public boolean getShowSource() {
		return showSource;
	}

	public void setShowSource(boolean showSource) {
		this.showSource = showSource;
	}
}
