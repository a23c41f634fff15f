package com.zalmevel.teams.domain.user.search;

import java.io.Serializable;

/**
 * Filter of a list query over people's items: whose items (typeFilter) and, for subordinates,
 * which superiors' line (subordinateType).
 */
public class Filter implements Serializable {
	private static final long serialVersionUID = 1L;

	public enum TypeFilter {
		all, mine, mineManager, mineCreate, mineParticipants, watched, shareToMe, subordinates, unRead, deletor
	}

	public enum SubordinateType {
		/**
		 * Used only with TypeFilter.subordinates.
		 */
		senior, othersenior
	}
}
