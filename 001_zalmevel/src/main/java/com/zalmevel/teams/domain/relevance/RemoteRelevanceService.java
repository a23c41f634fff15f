package com.zalmevel.teams.domain.relevance;

import java.util.List;

/**
 * The module servers: the relevances they know, as the current employee of each sees them (the
 * target's name and module data).
 */
public interface RemoteRelevanceService {

	/**
	 * The answer depends on the current employee, not only on the relevances passed in.
	 */
	List<SimpleRelevance> getModuleSimpleRelevance(List<SimpleRelevance> relevances);
}
